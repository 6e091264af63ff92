package com.renratia.android.data.sources.network.responses

import com.google.gson.annotations.SerializedName

/**
 * Suggested contacts count response class representing server's response parameters
 */
data class SuggestedContactsCountResponse(
        @SerializedName("count")
        var count: Int = 0
)
