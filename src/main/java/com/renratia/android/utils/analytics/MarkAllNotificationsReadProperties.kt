package com.renratia.android.utils.analytics

import org.json.JSONObject

/**
 * Mark All Notifications Read event properties
 * Denotes how many notifications were marked read
 */
internal object MarkAllNotificationsReadProperties : (JSONObject) -> Unit {
    override fun invoke(properties: JSONObject) {
        // Here count holds the string "all", while the click event stores the integer 1.
        val providerEvent = "count" to "all"

        properties.put(providerEvent.first, providerEvent.second)
    }
}
