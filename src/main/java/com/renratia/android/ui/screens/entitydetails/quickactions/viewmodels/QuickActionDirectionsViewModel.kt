/*
 * Quick action offering directions to the address of the last data passed to update, with clicks
 * tracked under the quick_action source.
 */
package com.renratia.android.ui.screens.entitydetails.quickactions.viewmodels

import android.content.Context
import com.renratia.android.clicklisteners.OpenLocationIntentClickListener
import com.renratia.android.data.models.interfaces.IHasAddress
import com.renratia.android.utils.analytics.AnalyticsTracker
import com.renratia.android.utils.analytics.DirectionsTracker
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.QuickActionType

class QuickActionDirectionsViewModel(private val entityType: EntityType, private val analyticsTracker: AnalyticsTracker)
    : BaseQuickActionViewModel<IHasAddress>(QuickActionType.DIRECTIONS) {

    /**
     * Holds the formatted address; a blank value means there is no address, which disables the
     * action.
     */
    private var address = ""

    override fun isEnabled(): Boolean {
        return address.isNotBlank()
    }

    override fun update(data: IHasAddress?) {
        address = data?.address?.toFormattedAddress() ?: ""
    }

    /**
     * Unlike note creation, the address is captured when the listener is built, so a listener made
     * before an update keeps the old address.
     */
    override fun getOnClickListener(context: Context): OpenLocationIntentClickListener {
        return OpenLocationIntentClickListener(address, true, DirectionsTracker(entityType, analyticsTracker, "quick_action"))
    }
}
