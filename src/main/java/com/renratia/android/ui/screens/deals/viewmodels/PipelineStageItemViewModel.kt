/*
 * Holds the editable label and error flag for one stage row in the pipeline creation form. The row
 * reports every label edit to its owner with its current position. The owner must call
 * updatePosition when rows move. The row chooses a hint from its starting position.
 */
package com.renratia.android.ui.screens.deals.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.renratia.android.R
import com.renratia.android.data.models.DealStageModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

class PipelineStageItemViewModel(var position: Int, val stage: DealStageModel, isNew: Boolean, private val onStageLabelSet: (Int, String) -> Unit) : BaseItemViewModel() {

    var stageLabel: String = stage.name.orEmpty()

    private val _showError = MutableLiveData(false)
    val showError: LiveData<Boolean> = _showError
    var defaultHintRes = R.string.pipelines_creation_stage_input_hint

    private val viewType = R.layout.view_pipeline_stage

    override fun getViewType(): Int = viewType

    /**
     * When isNew is false, positions 0–3 get their own hints and any later row keeps the generic
     * one. The hint is not recalculated by updatePosition.
     */
    init {
        if (!isNew) defaultHintRes = when (position) {
            0 -> R.string.pipelines_creation_first_stage_hint
            1 -> R.string.pipelines_creation_second_stage_hint
            2 -> R.string.pipelines_creation_third_stage_hint
            3 -> R.string.pipelines_creation_forth_stage_hint
            else -> R.string.pipelines_creation_stage_input_hint
        }
    }

    /**
     * A blank or whitespace-only label fails and turns the error on.
     */
    fun validate(): Boolean {
        val isValid = stageLabel.isNotBlank()
        _showError.value = !isValid
        return isValid
    }

    /**
     * Typing clears any error shown by validate, before the owner is told of the new label.
     */
    fun setLabel(label: String) {
        stageLabel = label
        _showError.value = false
        onStageLabelSet(position, label)
    }

    fun updatePosition(position: Int) {
        this.position = position
    }
}
