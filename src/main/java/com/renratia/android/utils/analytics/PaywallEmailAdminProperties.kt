/*
 * Sets target_action to email_admin in an event's JSON properties, overwriting any target_action
 * entry already there.
 */
package com.renratia.android.utils.analytics

import org.json.JSONObject

/**
 * Paywall Email Admin event properties
 */
internal object PaywallEmailAdminProperties : (JSONObject) -> Unit {
    override fun invoke(properties: JSONObject) {
        val targetAction = "target_action" to "email_admin"

        properties.put(targetAction.first, targetAction.second)
    }
}
