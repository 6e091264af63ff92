/*
 * Provides one static factory for an argument-free navigation action with id
 * R.id.action_to_pipeline_name; the private constructor keeps the class from being instantiated.
 */
package com.renratia.android.ui.screens.deals.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.renratia.android.R;

@SuppressWarnings("ALL")
public class PipelineBlankStateFragmentDirections {
  private PipelineBlankStateFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionToPipelineName() {
    return new ActionOnlyNavDirections(R.id.action_to_pipeline_name);
  }
}
