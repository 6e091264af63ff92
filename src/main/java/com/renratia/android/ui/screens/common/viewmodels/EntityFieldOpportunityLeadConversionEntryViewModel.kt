/*
 * Represents the deal row shown while a lead is being converted. Tapping it launches the deal edit
 * screen in lead-conversion mode. Clearing it drops the deal and posts a change event for this
 * view model.
 */
package com.renratia.android.ui.screens.common.viewmodels

import android.view.View

import com.renratia.android.PWApp
import com.renratia.android.data.models.DealModel
import com.renratia.android.data.models.LeadModel
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.events.ViewModelChangedEvent
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.constants.EntityFieldSpecifier
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.ViewTypeConstants

class EntityFieldOpportunityLeadConversionEntryViewModel(lead: LeadModel?,
                                                         deal: DealModel?) : BaseItemViewModel() {

    var deal: DealModel? = deal
    /**
     * Always the current `deal`, so clearing it empties the row.
     */
    val entity: DealModel?
        get() = deal
    val entityType: EntityType = EntityType.DEAL
    override val viewType: Int = ViewTypeConstants.ENTITY_ENTRY_ROW
    /**
     * The lead is captured here at construction, and it is used only to seed a new DealModel when
     * no deal is set.
     */
    val onClickListener: View.OnClickListener = View.OnClickListener { onFieldClicked(lead) }
    val onClearClickListener: View.OnClickListener = View.OnClickListener { onFieldCleared() }

    private fun onFieldClicked(lead: LeadModel?) {
        // Edits the existing deal if one is set, and otherwise a DealModel built from the lead.
        val intentBuilder = IntentRouter.buildEntityEditActivity(deal ?: DealModel(lead), false)
                .setEntityFieldSpecifier(EntityFieldSpecifier.LEAD_CONVERSION)
        val busByActivity = PWApp.get().activityBus
        busByActivity.post(LaunchActivityEvent(intentBuilder))
    }

    private fun onFieldCleared() {
        // Nulling the deal also empties entity, and a later click starts again from the lead.
        deal = null
        PWApp.get().activityBus.post(ViewModelChangedEvent(this))
    }

}
