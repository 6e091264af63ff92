/*
 * Backs one editable stage row with its label, delete-button flag and error state. Position is
 * mutable so that the label and delete callbacks report the row's current index after rows move.
 */
package com.renratia.android.ui.screens.pipelines.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renratia.android.data.models.DealStageModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class PipelineStageItemViewModel(var position: Int, val stage: DealStageModel, private val onStageLabelSet: (position: Int, label: String) -> Unit, private val onStageDeleted: (Int) -> Unit): BaseItemViewModel() {

    private val _showError = MutableLiveData(false)
    val showError: LiveData<Boolean> = _showError

    /**
     * Starts as the stage name, or empty when the stage has none.
     */
    var stageLabel: String = stage.name ?: ""
    var hideDeleteButton: Boolean = false

    /**
     * A label made only of whitespace counts as blank. setLabel clears the error again.
     */
    fun validate(): Boolean {
        _showError.value = stageLabel.isBlank()
        return !stageLabel.isBlank()
    }

    override val viewType: Int = ViewTypeConstants.PIPELINE_STAGE

    fun setLabel(label: String) {
        stageLabel = label
        _showError.value = false
        onStageLabelSet.invoke(position, label)
    }

    fun updatePosition(position: Int) {
        this.position = position
    }

    fun onDeleted() {
        onStageDeleted.invoke(position)
    }
}
