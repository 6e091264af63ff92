/*
 * Adds target_action start_later to an event's JSON properties; put replaces any target_action
 * already present.
 */
package com.renratia.android.utils.analytics

import org.json.JSONObject

/**
 * Start Later event properties
 */
internal object ContactImportStartLaterProperties : (JSONObject) -> Unit {
    override fun invoke(properties: JSONObject) {
        val providerEvent = "target_action" to "start_later"

        properties.put(providerEvent.first, providerEvent.second)
    }
}
