/*
 * Binds the user-entered details layout, exposing its text view and the frame for bottom floating
 * buttons under a LinearLayout root. The inflate overloads inflate the layout and pass the result
 * to bind, which returns a binding only when both children are found.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ViewActivityLogUserEnteredDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityLogUserEnteredTv;

  @NonNull
  public final FrameLayout viewBottomFloatingButtons;

  private ViewActivityLogUserEnteredDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityLogUserEnteredTv,
      @NonNull FrameLayout viewBottomFloatingButtons) {
    this.rootView = rootView;
    this.activityLogUserEnteredTv = activityLogUserEnteredTv;
    this.viewBottomFloatingButtons = viewBottomFloatingButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityLogUserEnteredDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActivityLogUserEnteredDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false, so the returned view is this layout's own root; the parent, if
    // any, only shapes its layout parameters. addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_activity_log_user_entered_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActivityLogUserEnteredDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The text view is looked up first, so if both children are missing the message names
    // R.id.activity_log_user_entered_tv.
    missingId: {
      id = R.id.activity_log_user_entered_tv;
      TextView activityLogUserEnteredTv = ViewBindings.findChildViewById(rootView, id);
      if (activityLogUserEnteredTv == null) {
        break missingId;
      }

      id = R.id.view_bottom_floating_buttons;
      FrameLayout viewBottomFloatingButtons = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomFloatingButtons == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after both lookups, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new ViewActivityLogUserEnteredDetailsBinding((LinearLayout) rootView,
          activityLogUserEnteredTv, viewBottomFloatingButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
