/*
 * Turns the bottom_sheet_item_view_medium layout, a single row, into typed references to its icon
 * and title under a LinearLayout root. Inflate builds the row and bind requires both children,
 * throwing on the first missing id. The steps match the large and small item bindings, which
 * differ only in layout resource.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class BottomSheetItemViewMediumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind fills both from one cast of the root.
   */
  @NonNull
  public final LinearLayout bottomSheetRowContainer;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  private BottomSheetItemViewMediumBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetRowContainer, @NonNull ImageView ivIcon,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomSheetRowContainer = bottomSheetRowContainer;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetItemViewMediumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetItemViewMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the row root that bind expects, while parent still
    // supplies layout params. attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_item_view_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetItemViewMediumBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Casting first means a root of another type fails with ClassCastException before any
      // lookup.
      LinearLayout bottomSheetRowContainer = (LinearLayout) rootView;

      // Icon is looked up before title. With both absent, only iv_icon is named in the error.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BottomSheetItemViewMediumBinding((LinearLayout) rootView, bottomSheetRowContainer,
          ivIcon, tvTitle);
    }
    // The message ends in the failed id's full name, for example "package:id/iv_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
