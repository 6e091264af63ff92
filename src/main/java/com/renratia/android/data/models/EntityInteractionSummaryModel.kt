/*
 * Gson-mapped summary of an interaction count and two timestamps; every field is nullable, so any
 * key missing from the JSON stays null.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName

data class EntityInteractionSummaryModel(
        @SerializedName("interaction_count")
        var interactionCount: Int? = null,

        @SerializedName("last_interaction_timestamp")
        var lastInteractionTimestamp: Long? = null,

        @SerializedName("email_last_scraped_timestamp")
        var emailScrapedTimestamp: Long? = null
) : BaseDataModel()
