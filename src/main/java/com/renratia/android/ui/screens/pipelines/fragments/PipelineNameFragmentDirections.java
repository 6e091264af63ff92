/*
 * Supplies the one argument-free navigation action from the pipeline name screen to pipeline
 * settings, wrapping its action id in ActionOnlyNavDirections.
 */
package com.renratia.android.ui.screens.pipelines.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.renratia.android.R;

public class PipelineNameFragmentDirections {

  private PipelineNameFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionToPipelineSettings() {
    return new ActionOnlyNavDirections(R.id.action_to_pipeline_settings);
  }
}
