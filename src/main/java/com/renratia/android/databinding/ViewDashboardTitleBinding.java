/*
 * Binds the view_dashboard_title layout, a FrameLayout root with a Spinner and a TextView. inflate
 * builds the layout, and bind looks up both children, throwing with the missing child's resource
 * name if either is absent.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ViewDashboardTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Spinner dashboardTitleSpinner;

  @NonNull
  public final TextView dashboardTitleTv;

  private ViewDashboardTitleBinding(@NonNull FrameLayout rootView,
      @NonNull Spinner dashboardTitleSpinner, @NonNull TextView dashboardTitleTv) {
    this.rootView = rootView;
    this.dashboardTitleSpinner = dashboardTitleSpinner;
    this.dashboardTitleTv = dashboardTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDashboardTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView; otherwise
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.view_dashboard_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDashboardTitleBinding bind(@NonNull View rootView) {
    // The spinner is checked first. If both children are missing, only dashboard_title_spinner is
    // reported, because the block exits at the first null.
    int id;
    missingId: {
      id = R.id.dashboard_title_spinner;
      Spinner dashboardTitleSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTitleSpinner == null) {
        break missingId;
      }

      id = R.id.dashboard_title_tv;
      TextView dashboardTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTitleTv == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // wrong root type could raise ClassCastException.
      return new ViewDashboardTitleBinding((FrameLayout) rootView, dashboardTitleSpinner,
          dashboardTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
