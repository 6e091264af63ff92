/*
 * Contract for analytics backends that receive named events with JSON properties.
 */
package com.renratia.android.utils.analytics

import org.json.JSONObject

interface AnalyticsTracker {
    fun initialize()

    /**
     * Omitted properties default to a new empty JSON object on each call.
     */
    fun track(eventName: String, properties: JSONObject = JSONObject())

    fun identify()

    fun signOut()
}
