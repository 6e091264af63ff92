/*
 * Holds typed references to the views of the view_auto_suggest_search layout: a ConstraintLayout
 * root with a search EditText, a clear button, a left icon, an avatar, a progress animation, a
 * right-icon container and two dividers. Callers either inflate the layout through one of the
 * inflate overloads, which both end in bind, or pass an already inflated root straight to bind.
 * bind resolves every child by id under the root and builds the holder only when all eight are
 * found; otherwise it throws. Every field is final and set once in the private constructor.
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
import com.renratia.android.ui.views.AvatarView;

public final class ViewAutoSuggestSearchBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, returned by getRoot; bind casts the given root to
   * ConstraintLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final AnimationView progressBar;

  @NonNull
  public final LinearLayout rightIconContainer;

  @NonNull
  public final View topDivider;

  private ViewAutoSuggestSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull ImageView btnClear, @NonNull EditText etSearch,
      @NonNull AvatarView ivAvatar, @NonNull ImageView ivLeftIcon,
      @NonNull AnimationView progressBar, @NonNull LinearLayout rightIconContainer,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.btnClear = btnClear;
    this.etSearch = etSearch;
    this.ivAvatar = ivAvatar;
    this.ivLeftIcon = ivLeftIcon;
    this.progressBar = progressBar;
    this.rightIconContainer = rightIconContainer;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAutoSuggestSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAutoSuggestSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches separately, so the returned view is
    // the layout's own top view rather than the parent; parent still supplies layout params, and
    // when attachToParent is true parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.view_auto_suggest_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAutoSuggestSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // The labelled block lets any failed lookup jump past the constructor to the error path with
    // id still holding the id that failed; for example, if bottom_divider and btn_clear are found
    // but et_search is absent, id equals R.id.et_search and the message names that resource.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_left_icon;
      ImageView ivLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      AnimationView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.right_icon_container;
      LinearLayout rightIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightIconContainer == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the layout's top view to
      // be a ConstraintLayout.
      return new ViewAutoSuggestSearchBinding((ConstraintLayout) rootView, bottomDivider, btnClear,
          etSearch, ivAvatar, ivLeftIcon, progressBar, rightIconContainer, topDivider);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
