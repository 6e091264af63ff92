/*
 * Sets target_action to resend_email in an event's JSON properties, overwriting any target_action
 * entry already there.
 */
package com.renratia.android.utils.analytics

import org.json.JSONObject

/**
 * Paywall Resend Email event properties
 */
internal object PaywallResendEmailProperties : (JSONObject) -> Unit {
    override fun invoke(properties: JSONObject) {
        val targetAction = "target_action" to "resend_email"

        properties.put(targetAction.first, targetAction.second)
    }
}
