/*
 * Parses the comment list under "data" and the "included" RelationshipData entries from
 * getComments.
 */
package com.renratia.android.data.sources.network.api

import com.google.gson.annotations.SerializedName

data class GetCommentsResponse(
    @SerializedName("data")
    val comments: List<Comment>,
    @SerializedName("included")
    val relationships: List<RelationshipData>,
)
