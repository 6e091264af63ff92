/*
 * Provides two argument-free navigation actions from the pipeline templates screen, one directly
 * to the pipeline name screen and one to the template preview. Each wraps its action id in
 * ActionOnlyNavDirections with an empty Bundle.
 */
package com.renratia.android.ui.screens.pipelines.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.renratia.android.R;

public class PipelineTemplatesFragmentDirections {

  private PipelineTemplatesFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionToPipelineName() {
    return new ActionOnlyNavDirections(R.id.action_to_pipeline_name);
  }

  @NonNull
  public static NavDirections actionToPipelineTemplatePreview() {
    return new ActionOnlyNavDirections(R.id.action_to_pipeline_template_preview);
  }
}
