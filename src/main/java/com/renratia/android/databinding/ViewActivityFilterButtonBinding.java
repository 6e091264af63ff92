/*
 * Binds a filter button built as a ConstraintLayout holding an icon and a label. The root is
 * exposed as filterButton as well as through getRoot(). inflate hands the new root to bind, which
 * checks the icon and then the label, throwing on the first one missing.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ViewActivityFilterButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, filled from the same cast in bind.
   */
  @NonNull
  public final ConstraintLayout filterButton;

  @NonNull
  public final ImageView filterButtonIv;

  @NonNull
  public final TextView filterButtonTv;

  private ViewActivityFilterButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout filterButton, @NonNull ImageView filterButtonIv,
      @NonNull TextView filterButtonTv) {
    this.rootView = rootView;
    this.filterButton = filterButton;
    this.filterButtonIv = filterButtonIv;
    this.filterButtonTv = filterButtonTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityFilterButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActivityFilterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_activity_filter_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActivityFilterButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Taken by a cast because the child search in bind does not match the root's own id. A root
      // of another type fails with ClassCastException before either child is looked up.
      ConstraintLayout filterButton = (ConstraintLayout) rootView;

      id = R.id.filter_button_iv;
      ImageView filterButtonIv = ViewBindings.findChildViewById(rootView, id);
      if (filterButtonIv == null) {
        break missingId;
      }

      id = R.id.filter_button_tv;
      TextView filterButtonTv = ViewBindings.findChildViewById(rootView, id);
      if (filterButtonTv == null) {
        break missingId;
      }

      return new ViewActivityFilterButtonBinding((ConstraintLayout) rootView, filterButton,
          filterButtonIv, filterButtonTv);
    }
    // id names the failed lookup. With the icon present and the label missing, it holds
    // R.id.filter_button_tv and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
