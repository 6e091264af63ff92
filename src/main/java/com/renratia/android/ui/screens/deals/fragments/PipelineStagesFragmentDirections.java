/*
 * Provides one static factory for an argument-free navigation action with id
 * R.id.action_to_pipeline_post_creation; the private constructor keeps the class from being
 * instantiated.
 */
package com.renratia.android.ui.screens.deals.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.renratia.android.R;

@SuppressWarnings("ALL")
public class PipelineStagesFragmentDirections {
  private PipelineStagesFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionToPipelinePostCreation() {
    return new ActionOnlyNavDirections(R.id.action_to_pipeline_post_creation);
  }
}
