/*
 * Binds a toolbar layout whose root is a LinearLayout containing a MaterialButton used as an
 * activity-type filter. bind finds the button by id and, if it is present, builds a binding. In
 * that binding the root appears twice: once as the root and once as the dashboardBottomToolbar
 * field.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.renratia.android.R;

public final class ViewDashboardActivityFilterBottomToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bottomToolbarActivityTypeFilterBtn;

  /**
   * Refers to the same object as the root, so changes made through this field and through getRoot
   * apply to one view.
   */
  @NonNull
  public final LinearLayout dashboardBottomToolbar;

  private ViewDashboardActivityFilterBottomToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bottomToolbarActivityTypeFilterBtn,
      @NonNull LinearLayout dashboardBottomToolbar) {
    this.rootView = rootView;
    this.bottomToolbarActivityTypeFilterBtn = bottomToolbarActivityTypeFilterBtn;
    this.dashboardBottomToolbar = dashboardBottomToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardActivityFilterBottomToolbarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDashboardActivityFilterBottomToolbarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root itself comes back for bind. When attachToParent is true, the
    // root is added below, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.view_dashboard_activity_filter_bottom_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDashboardActivityFilterBottomToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bottom_toolbar_activity_type_filter_btn;
      MaterialButton bottomToolbarActivityTypeFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbarActivityTypeFilterBtn == null) {
        break missingId;
      }

      // Taken from rootView by a cast instead of a lookup, so it needs no null check, and only the
      // button's id can be reported as missing.
      LinearLayout dashboardBottomToolbar = (LinearLayout) rootView;

      return new ViewDashboardActivityFilterBottomToolbarBinding((LinearLayout) rootView,
          bottomToolbarActivityTypeFilterBtn, dashboardBottomToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
