/*
 * Binds the view_auto_suggest_search_view layout, a ConstraintLayout root holding an EditText, two
 * plain divider Views, two ImageViews, an AnimationView and a LinearLayout, into one holder of
 * typed references. Every child is required: bind looks up all seven ids in a fixed order and
 * throws on the first one missing, so a returned binding never has a null field. inflate creates
 * the tree, lets an optional parent supply LayoutParams, attaches it only on request, and then
 * delegates to bind.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.AnimationView;

public final class ViewAutoSuggestSearchViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so a widget of any type under this id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View autoSuggestSearchDividerBottom;

  @NonNull
  public final View autoSuggestSearchDividerTop;

  @NonNull
  public final EditText autoSuggestSearchEt;

  @NonNull
  public final ImageView autoSuggestSearchViewClearButton;

  @NonNull
  public final ImageView autoSuggestSearchViewIv;

  @NonNull
  public final AnimationView autoSuggestSearchViewProgressBar;

  @NonNull
  public final LinearLayout autoSuggestSearchViewRightIconContainer;

  private ViewAutoSuggestSearchViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View autoSuggestSearchDividerBottom, @NonNull View autoSuggestSearchDividerTop,
      @NonNull EditText autoSuggestSearchEt, @NonNull ImageView autoSuggestSearchViewClearButton,
      @NonNull ImageView autoSuggestSearchViewIv,
      @NonNull AnimationView autoSuggestSearchViewProgressBar,
      @NonNull LinearLayout autoSuggestSearchViewRightIconContainer) {
    this.rootView = rootView;
    this.autoSuggestSearchDividerBottom = autoSuggestSearchDividerBottom;
    this.autoSuggestSearchDividerTop = autoSuggestSearchDividerTop;
    this.autoSuggestSearchEt = autoSuggestSearchEt;
    this.autoSuggestSearchViewClearButton = autoSuggestSearchViewClearButton;
    this.autoSuggestSearchViewIv = autoSuggestSearchViewIv;
    this.autoSuggestSearchViewProgressBar = autoSuggestSearchViewProgressBar;
    this.autoSuggestSearchViewRightIconContainer = autoSuggestSearchViewRightIconContainer;
  }

  /**
   * Returns the ConstraintLayout root, which is the view a caller adds to its hierarchy when
   * inflate was told not to attach.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAutoSuggestSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAutoSuggestSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_auto_suggest_search_view, parent, false);
    // Precondition: attachToParent set to true with a null parent throws NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAutoSuggestSearchViewBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that the failure path after it can still read
    // the last id tried.
    int id;
    missingId: {
      // Order of lookups: bottom divider, top divider, text field, clear button, icon, progress
      // bar, icon container. For example, with only the progress bar missing, five lookups
      // succeed, the container is never searched, and the message ends with the progress bar's
      // resource name.
      id = R.id.auto_suggest_search_divider_bottom;
      View autoSuggestSearchDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (autoSuggestSearchDividerBottom == null) {
        break missingId;
      }

      id = R.id.auto_suggest_search_divider_top;
      View autoSuggestSearchDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (autoSuggestSearchDividerTop == null) {
        break missingId;
      }

      id = R.id.auto_suggest_search_et;
      // A view under this id that is not an EditText, such as a plain TextView, fails the
      // assignment with ClassCastException.
      EditText autoSuggestSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (autoSuggestSearchEt == null) {
        break missingId;
      }

      id = R.id.auto_suggest_search_view_clear_button;
      ImageView autoSuggestSearchViewClearButton = ViewBindings.findChildViewById(rootView, id);
      if (autoSuggestSearchViewClearButton == null) {
        break missingId;
      }

      id = R.id.auto_suggest_search_view_iv;
      ImageView autoSuggestSearchViewIv = ViewBindings.findChildViewById(rootView, id);
      if (autoSuggestSearchViewIv == null) {
        break missingId;
      }

      id = R.id.auto_suggest_search_view_progress_bar;
      AnimationView autoSuggestSearchViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (autoSuggestSearchViewProgressBar == null) {
        break missingId;
      }

      id = R.id.auto_suggest_search_view_right_icon_container;
      // The container must be a LinearLayout; any other ViewGroup under this id is rejected by the
      // cast.
      LinearLayout autoSuggestSearchViewRightIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoSuggestSearchViewRightIconContainer == null) {
        break missingId;
      }

      return new ViewAutoSuggestSearchViewBinding((ConstraintLayout) rootView,
          autoSuggestSearchDividerBottom, autoSuggestSearchDividerTop, autoSuggestSearchEt,
          autoSuggestSearchViewClearButton, autoSuggestSearchViewIv,
          autoSuggestSearchViewProgressBar, autoSuggestSearchViewRightIconContainer);
    }
    // The message reads "Missing required view with ID: " followed by the full resource name,
    // which is the app package followed by something like :id/auto_suggest_search_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
