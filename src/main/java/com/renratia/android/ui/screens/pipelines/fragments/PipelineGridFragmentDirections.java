/*
 * Supplies the one argument-free navigation action from the pipeline grid to the blank-state
 * screen, wrapping its action id in ActionOnlyNavDirections with an empty Bundle.
 */
package com.renratia.android.ui.screens.pipelines.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.renratia.android.R;

public class PipelineGridFragmentDirections {

  private PipelineGridFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionToPipelineBlankState() {
    return new ActionOnlyNavDirections(R.id.action_to_pipeline_blank_state);
  }
}
