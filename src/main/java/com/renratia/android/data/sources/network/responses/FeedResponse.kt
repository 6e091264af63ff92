/*
 * Gson model of one page of an activity feed: its log entries and a cursor string, null by
 * default, which pages onward.
 */
package com.renratia.android.data.sources.network.responses

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.ActivityLogEntityModel

data class FeedResponse(

    @SerializedName("cursor")
    val cursor: String? = null,

    @SerializedName("logs")
    val feed: List<ActivityLogEntityModel> = emptyList()

)
