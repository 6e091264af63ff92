/*
 * Offers the one navigation action from the pipeline record status screen to its completion
 * destination; it carries no arguments, so ActionOnlyNavDirections is enough.
 */
package com.renratia.android.ui.screens.pipelinerecordstatus.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.renratia.android.R;

public class PipelineRecordStatusFragmentDirections {

  private PipelineRecordStatusFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionToPipelineRecordStatusComplete() {
    return new ActionOnlyNavDirections(R.id.action_to_pipeline_record_status_complete);
  }
}
