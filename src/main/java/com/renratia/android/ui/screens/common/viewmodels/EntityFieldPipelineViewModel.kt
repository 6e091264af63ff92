/*
 * Shows a deal's pipeline as a dropdown and writes the chosen pipeline back to the DealModel. The
 * init block runs in a fixed order: it fills in the default pipeline if the deal has none, loads
 * the session's pipelines, sets the selected position from the deal's id, fills in option titles,
 * and then marks the value as initialized. When the user picks an item, the listener writes the
 * pipeline id and subtype to the deal and posts a PipelineSelectionEvent carrying the old id and
 * the new pipeline. After that it calls onValueChanged.
 */
package com.renratia.android.ui.screens.common.viewmodels

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.DealModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.PipelineModel
import com.renratia.android.events.PipelineSelectionEvent
import com.renratia.android.session.Session
import com.renratia.android.utils.PipelineUtil
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.constants.ViewTypeConstants

class EntityFieldPipelineViewModel(fieldDefinitionModel: EntityFieldDefinitionModel,
                                   viewState: EntityFieldsViewState,
                                   private val model: DealModel
) : EntityFieldDropdownViewModel(fieldDefinitionModel, viewState) {

    override val isClickable: Boolean = true

    /**
     * VIEW state uses the display-only dropdown layout and every other state uses the editable
     * one.
     */
    override val viewType: Int get() {
        return if (viewState === EntityFieldsViewState.VIEW) {
            ViewTypeConstants.ENTITY_FIELD_DISPLAY_DROPDOWN
        } else {
            ViewTypeConstants.ENTITY_FIELD_DROPDOWN
        }
    }

    override val icon: Int
        get() = R.drawable.ic_linear_scale_white_24dp
    override val textColor: Int
        get() = R.color.black_3

    /**
     * The session list is captured once in init. Both the initial index lookup and later
     * selections index into this same snapshot.
     */
    private var pipelines: List<PipelineModel> = emptyList()

    init {
        // Fills in a default only when the deal has no pipeline. If the session has no default,
        // both id and subtype stay null.
        if (model.pipelineId == null) {
            model.pipelineId = Session.getDefaultPipeline()?.id
            model.pipelineSubtype = Session.getDefaultPipeline()?.subtype
        }

        pipelines = Session.getPipelines()

        // Must run after the default is applied, so a new deal opens with the default pipeline
        // preselected.
        selectedItemPosition = PipelineUtil.getPipelineIndexFromId(pipelines, model.pipelineId)

        setDropdownOptions(PipelineUtil.getAvailablePipelineTitles(pipelines))

        onValueInitialized()

        // Installed after onValueInitialized, and it reads positions against the pipelines
        // snapshot taken above.
        onItemSelectedListener = object : EntityFieldDropdownViewModel.IDropdownItemSelectedListener {
            override fun onItemSelected(position: Int) {
                // Captured before the model is overwritten, so the event can report both the
                // previous id and the new selection.
                val oldPipelineId = model.pipelineId
                val selectedPipeline = PipelineUtil.getPipelineFromIndex(pipelines, position)
                // If the index resolves to no pipeline, both id and subtype are set to null.
                model.pipelineId = selectedPipeline?.id
                model.pipelineSubtype = selectedPipeline?.subtype

                PWApp.get().activityBus.post(PipelineSelectionEvent(oldPipelineId, selectedPipeline))

                onValueChanged()
            }
        }
    }
}
