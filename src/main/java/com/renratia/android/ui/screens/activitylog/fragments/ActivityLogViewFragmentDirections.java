/*
 * Offers a navigation action, with no arguments, from the activity log view fragment to the edit
 * fragment. The class exposes only static members.
 */
package com.renratia.android.ui.screens.activitylog.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.renratia.android.R;

public class ActivityLogViewFragmentDirections {
  private ActivityLogViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionViewFragmentToEditFragment() {
    return new ActionOnlyNavDirections(R.id.action_viewFragment_to_editFragment);
  }
}
