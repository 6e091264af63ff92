package com.renratia.android.utils.analytics

import org.json.JSONObject

/**
 * Dismiss Contact Import Progress event properties
 * Marks the status as dismissed from the dashboard
 */
internal object ContactImportDismissProgressProperties : (JSONObject) -> Unit {
    override fun invoke(properties: JSONObject) {
        val providerEvent = "target_action" to "dismiss_status"
        val sourceEvent = "source" to "dashboard"

        // Both keys are written into the caller's object, and put replaces any values already
        // stored under them.
        properties.put(providerEvent.first, providerEvent.second)
        properties.put(sourceEvent.first, sourceEvent.second)
    }
}
