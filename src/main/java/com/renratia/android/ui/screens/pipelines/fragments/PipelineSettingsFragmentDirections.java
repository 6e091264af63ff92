/*
 * Supplies the one argument-free navigation action from pipeline settings to pipeline stages,
 * wrapping its action id in ActionOnlyNavDirections.
 */
package com.renratia.android.ui.screens.pipelines.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.renratia.android.R;

public class PipelineSettingsFragmentDirections {

  private PipelineSettingsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionToPipelineStages() {
    return new ActionOnlyNavDirections(R.id.action_to_pipeline_stages);
  }
}
