/*
 * Provides the two argument-free navigation actions from the completed pipeline-record-status
 * screen, one toward the loss-reason destination and one toward pipeline selection. Each is
 * wrapped in ActionOnlyNavDirections, so its argument Bundle is empty.
 */
package com.renratia.android.ui.screens.pipelinerecordstatus.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.renratia.android.R;

public class PipelineRecordStatusCompleteFragmentDirections {

  private PipelineRecordStatusCompleteFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionToPipelineRecordStatusLossReason() {
    return new ActionOnlyNavDirections(R.id.action_to_pipeline_record_status_loss_reason);
  }

  @NonNull
  public static NavDirections actionToPipelineSelection() {
    return new ActionOnlyNavDirections(R.id.action_to_pipeline_selection);
  }
}
