/*
 * Maps the fragment_dashboard layout onto typed fields and also exposes the LinearLayout root a
 * second time as mainLayout. inflate creates the tree without attaching it and passes it to bind.
 * bind looks up four child ids in a fixed order and stops at the first missing one with
 * NullPointerException. Only a complete set reaches the private constructor, so no instance holds
 * a null view.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.renratia.android.R;

public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TabLayout dashboardTabLayout;

  @NonNull
  public final ViewPager dashboardViewPager;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  /**
   * Same object as rootView: bind assigns the cast root to both, so mainLayout == getRoot() holds
   * for every instance.
   */
  @NonNull
  public final LinearLayout mainLayout;

  private FragmentDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TabLayout dashboardTabLayout,
      @NonNull ViewPager dashboardViewPager,
      @NonNull FloatingActionButton floatingActionButton, @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.dashboardTabLayout = dashboardTabLayout;
    this.dashboardViewPager = dashboardViewPager;
    this.floatingActionButton = floatingActionButton;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent supplies layout params and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root itself. The manual addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view, keeping its id for the error.
    int id;
    missingId: {
      // Lookups run in declaration order, so the earliest missing id wins the message. With
      // dashboard_tab_layout and floating_action_button both absent, the exception names
      // dashboard_tab_layout.
      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.dashboard_tab_layout;
      TabLayout dashboardTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTabLayout == null) {
        break missingId;
      }

      id = R.id.dashboard_view_pager;
      ViewPager dashboardViewPager = ViewBindings.findChildViewById(rootView, id);
      if (dashboardViewPager == null) {
        break missingId;
      }

      id = R.id.floating_action_button;
      FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      // There is no lookup for mainLayout; the root itself fills that role. A root of another
      // class fails this cast with ClassCastException before the constructor runs.
      LinearLayout mainLayout = (LinearLayout) rootView;

      return new FragmentDashboardBinding((LinearLayout) rootView, coordinatorLayout,
          dashboardTabLayout, dashboardViewPager, floatingActionButton, mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
