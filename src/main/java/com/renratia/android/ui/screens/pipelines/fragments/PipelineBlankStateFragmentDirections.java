/*
 * Supplies the one argument-free navigation action from the pipeline blank-state screen to the
 * pipeline grid, wrapping its action id in ActionOnlyNavDirections.
 */
package com.renratia.android.ui.screens.pipelines.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.renratia.android.R;

public class PipelineBlankStateFragmentDirections {

  private PipelineBlankStateFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionToPipelineGrid() {
    return new ActionOnlyNavDirections(R.id.action_to_pipeline_grid);
  }
}
