package com.renratia.android.utils.analytics

import org.json.JSONObject

/**
 * Notification Click event properties
 * Denotes a click on a single notification
 */
internal object NotificationClickProperties : (JSONObject) -> Unit {
    override fun invoke(properties: JSONObject) {
        // This is an integer, unlike the string "all" stored under count elsewhere.
        val providerEvent = "count" to 1

        properties.put(providerEvent.first, providerEvent.second)
    }
}
