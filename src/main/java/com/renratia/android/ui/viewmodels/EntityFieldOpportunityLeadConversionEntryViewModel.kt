/*
 * A row in lead conversion that stands for the deal to be created from a lead. Tapping it makes a
 * DealModel from the lead if none exists yet, then posts an event that opens the entity editor in
 * lead-conversion mode. The clear button drops the deal.
 */
package com.renratia.android.ui.viewmodels

import android.view.View
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.DealModel
import com.renratia.android.data.models.LeadModel
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.events.ViewModelChangedEvent
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.constants.EntityFieldSpecifier
import com.renratia.android.utils.constants.EntityType

class EntityFieldOpportunityLeadConversionEntryViewModel(lead: LeadModel, deal: DealModel?) : BaseItemViewModel() {

    var deal: DealModel? = null

    // Always reflects the current deal
    val entity: DealModel?
        get() = deal

    val entityType = EntityType.DEAL

    override val viewType: Int = R.layout.row_entity_entry

    /**
     * Captures the constructor's lead, so every tap refers to the same lead.
     */
    val onClickListener = View.OnClickListener {
        onFieldClicked(lead)
    }

    val onClearClickListener = View.OnClickListener {
        onFieldCleared()
    }

    init {
        // Copies the constructor argument into the property, which shares its name.
        this.deal = deal
    }

    private fun onFieldClicked(lead: LeadModel) {
        if (this@EntityFieldOpportunityLeadConversionEntryViewModel.deal == null) {
            this@EntityFieldOpportunityLeadConversionEntryViewModel.deal = DealModel(lead)
        }

        // deal is not null here, since the block above fills it when it is empty.
        val builder = IntentRouter.buildEntityEditActivity(deal!!, false)
                .setEntityFieldSpecifier(EntityFieldSpecifier.LEAD_CONVERSION)

        PWApp.get().activityBus.post(LaunchActivityEvent(builder))
    }

    /**
     * entity follows deal, so it is empty after clearing; the event lets the row redraw
     * without one.
     */
    private fun onFieldCleared() {
        deal = null

        PWApp.get().activityBus.post(ViewModelChangedEvent(this))
    }
}
