/*
 * Adds target_action relate to an event's JSON properties, replacing any target_action value the
 * object already held.
 */
package com.renratia.android.utils.analytics

import org.json.JSONObject

/**
 * Entity Association event properties
 */
internal object EntityAssociationProperties: (JSONObject) -> Unit {
    override fun invoke(properties: JSONObject) {
        val verificationType = "target_action" to "relate"
        properties.put(verificationType.first, verificationType.second)
    }
}
