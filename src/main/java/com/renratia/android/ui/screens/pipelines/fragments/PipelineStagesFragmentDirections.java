/*
 * Supplies the one argument-free navigation action from pipeline stages to post-creation, wrapping
 * its action id in ActionOnlyNavDirections with an empty Bundle.
 */
package com.renratia.android.ui.screens.pipelines.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.renratia.android.R;

public class PipelineStagesFragmentDirections {

  private PipelineStagesFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionToPipelinePostCreation() {
    return new ActionOnlyNavDirections(R.id.action_to_pipeline_post_creation);
  }
}
