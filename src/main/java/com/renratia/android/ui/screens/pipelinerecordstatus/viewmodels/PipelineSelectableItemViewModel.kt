/*
 * Wraps a PipelineModel as a selectable list item, labelled with its displayName, initially
 * unselected, and keeps the pipeline for click handlers.
 */
package com.renratia.android.ui.screens.pipelinerecordstatus.viewmodels

import com.renratia.android.data.models.PipelineModel
import com.renratia.android.ui.screens.base.viewmodels.BaseSelectableItemViewModel

class PipelineSelectableItemViewModel(
    pipeline: PipelineModel,
    onSelectableItemClick: (BaseSelectableItemViewModel) -> Unit = {}
) : BaseSelectableItemViewModel(pipeline.displayName, false, onSelectableItemClick) {
    val pipeline = pipeline
}
