/*
 * Wraps a row whose FrameLayout root holds a MaterialButton and an AnimationView. inflate builds
 * the row from its layout and hands the root to bind. bind looks up the button and then the
 * animation view, and throws a NullPointerException naming the first of the two that is missing.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.renratia.android.R;
import com.renratia.android.ui.views.AnimationView;

public final class ViewShowMoreItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnShowMore;

  /**
   * Found under the id dot_progress_bar but typed as AnimationView; the lookup casts to that type,
   * so a view of another type under that id throws ClassCastException.
   */
  @NonNull
  public final AnimationView dotProgressBar;

  private ViewShowMoreItemBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnShowMore, @NonNull AnimationView dotProgressBar) {
    this.rootView = rootView;
    this.btnShowMore = btnShowMore;
    this.dotProgressBar = dotProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the attach happens in addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_show_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowMoreItemBinding bind(@NonNull View rootView) {
    int id;
    // The button is checked first, so if both views are missing the error names btn_show_more.
    missingId: {
      id = R.id.btn_show_more;
      MaterialButton btnShowMore = ViewBindings.findChildViewById(rootView, id);
      if (btnShowMore == null) {
        break missingId;
      }

      id = R.id.dot_progress_bar;
      AnimationView dotProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dotProgressBar == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws even after both lookups have passed.
      return new ViewShowMoreItemBinding((FrameLayout) rootView, btnShowMore, dotProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
