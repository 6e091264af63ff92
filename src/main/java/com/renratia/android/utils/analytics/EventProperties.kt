/*
 * Defines event properties as functions that edit a JSONObject, with a default that adds nothing.
 */
package com.renratia.android.utils.analytics

import org.json.JSONObject

internal typealias EventProperties = (JSONObject) -> Unit

/**
 * Default event properties; adds nothing
 */
internal object EmptyEventProperties : EventProperties {
    override fun invoke(it: JSONObject) {
    }
}
