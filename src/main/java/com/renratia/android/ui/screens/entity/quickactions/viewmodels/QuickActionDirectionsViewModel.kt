package com.renratia.android.ui.screens.entity.quickactions.viewmodels

import android.content.Context
import com.renratia.android.clicklisteners.OpenLocationIntentClickListener
import com.renratia.android.data.models.interfaces.IHasAddress
import com.renratia.android.utils.analytics.AnalyticsTracker
import com.renratia.android.utils.analytics.DirectionsTracker
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.QuickActionType

/**
 *  ViewModel for the QuickAction to direct to web or supported native apps only if a single typed address property exists.
 *  Handles action availability and when the action is triggered.
 */
class QuickActionDirectionsViewModel(
    private val entityType: EntityType,
    private val analyticsTracker: AnalyticsTracker
) : BaseQuickActionViewModel<IHasAddress>(QuickActionType.DIRECTIONS) {

    private var address = ""

    /**
     * The address stays empty until update supplies one, and a blank address disables the action.
     */
    override fun isEnabled(): Boolean = address.isNotBlank()

    override fun update(data: IHasAddress?) {
        // A null entity or a null address both collapse to an empty string, which disables the
        // action.
        address = data?.address?.toFormattedAddress().orEmpty()
    }

    override fun getOnClickListener(context: Context): OpenLocationIntentClickListener {
        // The address is captured when the listener is built, so the listener must be fetched
        // again after update. Clicks are tracked with the source "quick_action".
        return OpenLocationIntentClickListener(
            address,
            true,
            DirectionsTracker(entityType, analyticsTracker, "quick_action")
        )
    }
}
