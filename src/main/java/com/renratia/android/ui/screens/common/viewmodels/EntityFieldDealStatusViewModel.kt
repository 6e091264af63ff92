/*
 * Shows a deal's status as a clickable field whose text comes from the DealModel's raw status
 * value and its isRevenue flag. A click does not edit anything in place; it posts a
 * PipelineRecordStatusSelectedEvent on the activity bus. The chosen status comes back through
 * updateStatus, which writes the value into the shared model and runs onValueInitialized again.
 */
package com.renratia.android.ui.screens.common.viewmodels

import android.view.View
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.DealModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.events.PipelineRecordStatusSelectedEvent
import com.renratia.android.utils.constants.DealStatus
import com.renratia.android.utils.constants.EntityFieldsViewState

/**
 * View model for the DealStatus field of entities (i.e. an enum).
 */
class EntityFieldDealStatusViewModel(
    fieldDefinitionModel: EntityFieldDefinitionModel?,
    viewState: EntityFieldsViewState?,
    val model: DealModel
) : EntityFieldSelectableViewModel(fieldDefinitionModel, viewState) {

    override val text: String?
        get() {
            // If fromValue returns null for the stored value, the field text is null.
            val dealStatus = DealStatus.fromValue(model.status)
            return dealStatus?.getDisplayName(model.isRevenue)
        }
    /**
     * Clickable in every view state, unlike the date and dropdown fields.
     */
    override val isClickable: Boolean
        get() = true

    override val icon: Int
        get() = R.drawable.ic_arrow_up_and_down

    init {
        onValueInitialized()
        onClickListener = View.OnClickListener { PWApp.get().activityBus.post(PipelineRecordStatusSelectedEvent(model)) }
    }

    fun updateStatus(dealStatus: DealStatus) {
        model.status = dealStatus.value
        onValueInitialized()
    }
}
