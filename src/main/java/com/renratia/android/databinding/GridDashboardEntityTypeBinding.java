/*
 * Binds a layout with a LinearLayout root that holds a GridView and a TextView, named as a
 * bottom-sheet grid and its title. bind looks up the grid and then the title. It returns a binding
 * with both, or throws a NullPointerException naming the first id it could not find.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class GridDashboardEntityTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView dashboardBottomSheetGrid;

  @NonNull
  public final TextView dashboardBottomSheetTitle;

  /**
   * Private, so instances are built only by bind once both children are found.
   */
  private GridDashboardEntityTypeBinding(@NonNull LinearLayout rootView,
      @NonNull GridView dashboardBottomSheetGrid, @NonNull TextView dashboardBottomSheetTitle) {
    this.rootView = rootView;
    this.dashboardBottomSheetGrid = dashboardBottomSheetGrid;
    this.dashboardBottomSheetTitle = dashboardBottomSheetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridDashboardEntityTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridDashboardEntityTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the LinearLayout root. The parent, if given, only
    // supplies layout params until the branch below adds the root to it.
    View root = inflater.inflate(R.layout.grid_dashboard_entity_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridDashboardEntityTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.dashboard_bottom_sheet_grid;
      GridView dashboardBottomSheetGrid = ViewBindings.findChildViewById(rootView, id);
      if (dashboardBottomSheetGrid == null) {
        break missingId;
      }

      id = R.id.dashboard_bottom_sheet_title;
      TextView dashboardBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (dashboardBottomSheetTitle == null) {
        break missingId;
      }

      // Unlike the card bindings, the root is cast to LinearLayout; a layout with a different root
      // type fails here with ClassCastException.
      return new GridDashboardEntityTypeBinding((LinearLayout) rootView, dashboardBottomSheetGrid,
          dashboardBottomSheetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
