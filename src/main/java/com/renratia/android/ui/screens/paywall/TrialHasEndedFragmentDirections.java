/*
 * Provides a single factory for the argument-free navigation action to the trial extension
 * destination, wrapped in an ActionOnlyNavDirections.
 */
package com.renratia.android.ui.screens.paywall;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.renratia.android.R;

public class TrialHasEndedFragmentDirections {
  private TrialHasEndedFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionToTrialExtension() {
    return new ActionOnlyNavDirections(R.id.action_to_trial_extension);
  }
}
