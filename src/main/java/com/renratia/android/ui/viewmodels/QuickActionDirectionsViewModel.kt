/*
 * Quick action that launches directions to an entity's address. update stores the formatted
 * address, and the button is enabled only while that string is not blank.
 */
package com.renratia.android.ui.viewmodels

import android.content.Context

import com.renratia.android.data.models.interfaces.IHasAddress
import com.renratia.android.ui.viewmodels.clicklisteners.OpenLocationIntentClickListener
import com.renratia.android.utils.analytics.AnalyticsTracker
import com.renratia.android.utils.analytics.DirectionsTracker
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.QuickActionType

class QuickActionDirectionsViewModel(
    private val entityType: EntityType,
    private val analyticsTracker: AnalyticsTracker
) : QuickActionViewModel<IHasAddress?>(QuickActionType.DIRECTIONS) {

    /**
     * Kept as a string rather than null so that isEnabled and the listener need no null checks; a
     * null entity or a null address both become "" through orEmpty.
     */
    private var address = ""

    override val isEnabled: Boolean
        get() = address.isNotBlank()

    override fun update(data: IHasAddress?) {
        address = data?.address?.toFormattedAddress().orEmpty()
    }

    override fun getOnClickListener(context: Context): OpenLocationIntentClickListener {
        // A new listener is built on each call and captures the address as it stands at that
        // moment, with "quick_action" as the analytics source.
        return OpenLocationIntentClickListener(
            locationQuery = address,
            directions = true,
            tracker = DirectionsTracker(entityType, analyticsTracker, "quick_action")
        )
    }
}
