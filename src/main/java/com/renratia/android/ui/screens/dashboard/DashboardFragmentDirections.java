/*
 * Supplies navigation directions from the dashboard. The private constructor blocks instances, and
 * the single factory returns an argument-free action for the global search action id.
 */
package com.renratia.android.ui.screens.dashboard;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.renratia.android.R;

public class DashboardFragmentDirections {
  private DashboardFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionDashboardToGlobalSearchFragment() {
    return new ActionOnlyNavDirections(R.id.action_dashboard_to_global_search_fragment);
  }
}
