/*
 * Turns the bottom_sheet_ftue layout into typed references to its two MaterialButtons, two
 * TextViews and one ImageView. Inflate builds the tree and hands its root to bind. Bind looks up
 * each child by id in a fixed order and throws on the first one missing. Only when all five are
 * found does it cast the root and build the instance. The root is not kept under a second public
 * name, so getRoot is the only way to reach it.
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

import com.google.android.material.button.MaterialButton;
import com.renratia.android.R;

public final class BottomSheetFtueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionNoButton;

  @NonNull
  public final MaterialButton actionYesButton;

  @NonNull
  public final TextView detailTv;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView titileTv;

  private BottomSheetFtueBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionNoButton, @NonNull MaterialButton actionYesButton,
      @NonNull TextView detailTv, @NonNull ImageView ivIcon, @NonNull TextView titileTv) {
    this.rootView = rootView;
    this.actionNoButton = actionNoButton;
    this.actionYesButton = actionYesButton;
    this.detailTv = detailTv;
    this.ivIcon = ivIcon;
    this.titileTv = titileTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFtueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFtueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root that bind expects. Parent only
    // supplies layout params, and attachToParent true needs a non-null parent because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.bottom_sheet_ftue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFtueBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookup order is no button, yes button, detail text, icon, title. A layout lacking both
      // detail_tv and iv_icon reports only detail_tv.
      id = R.id.action_no_button;
      MaterialButton actionNoButton = ViewBindings.findChildViewById(rootView, id);
      if (actionNoButton == null) {
        break missingId;
      }

      id = R.id.action_yes_button;
      MaterialButton actionYesButton = ViewBindings.findChildViewById(rootView, id);
      if (actionYesButton == null) {
        break missingId;
      }

      id = R.id.detail_tv;
      TextView detailTv = ViewBindings.findChildViewById(rootView, id);
      if (detailTv == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.titile_tv;
      TextView titileTv = ViewBindings.findChildViewById(rootView, id);
      if (titileTv == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup succeeds. A root that is not a
      // ConstraintLayout therefore surfaces as ClassCastException only when all five children
      // exist.
      return new BottomSheetFtueBinding((ConstraintLayout) rootView, actionNoButton, actionYesButton,
          detailTv, ivIcon, titileTv);
    }
    // id holds the failed lookup, and getResourceName turns it into a name such as
    // "package:id/action_yes_button" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
