/*
 * Binds the view_bottom_sheet_header layout, a ConstraintLayout root with a cancel icon, a clear
 * text button, a pull bar icon and a title. Both inflate overloads end in bind, which checks the
 * four ids in that order and builds the holder only when all are present. The first absent id is
 * turned into its resource name and thrown in a NullPointerException.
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

public final class ViewBottomSheetHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelButtonIv;

  @NonNull
  public final TextView clearButtonTv;

  @NonNull
  public final ImageView pullUpDownBarIv;

  @NonNull
  public final TextView titleTv;

  private ViewBottomSheetHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancelButtonIv, @NonNull TextView clearButtonTv,
      @NonNull ImageView pullUpDownBarIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelButtonIv = cancelButtonIv;
    this.clearButtonTv = clearButtonTv;
    this.pullUpDownBarIv = pullUpDownBarIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomSheetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomSheetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout params, but attaching is done by addView below, so the
    // binding's root is the header itself; passing true with a null parent throws.
    View root = inflater.inflate(R.layout.view_bottom_sheet_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomSheetHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // For example, a layout missing only pull_up_down_bar_iv passes the first two checks, then
    // breaks out with id set to that id, and title_tv is never looked up.
    missingId: {
      id = R.id.cancel_button_iv;
      ImageView cancelButtonIv = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonIv == null) {
        break missingId;
      }

      id = R.id.clear_button_tv;
      TextView clearButtonTv = ViewBindings.findChildViewById(rootView, id);
      if (clearButtonTv == null) {
        break missingId;
      }

      id = R.id.pull_up_down_bar_iv;
      ImageView pullUpDownBarIv = ViewBindings.findChildViewById(rootView, id);
      if (pullUpDownBarIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Casts the root only after all children are found; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ViewBottomSheetHeaderBinding((ConstraintLayout) rootView, cancelButtonIv,
          clearButtonTv, pullUpDownBarIv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
