/*
 * Supplies the one argument-free navigation action from the template preview to the pipeline name
 * screen, wrapping its action id in ActionOnlyNavDirections.
 */
package com.renratia.android.ui.screens.pipelines.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.renratia.android.R;

public class PipelineTemplatePreviewFragmentDirections {

  private PipelineTemplatePreviewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionToPipelineName() {
    return new ActionOnlyNavDirections(R.id.action_to_pipeline_name);
  }
}
