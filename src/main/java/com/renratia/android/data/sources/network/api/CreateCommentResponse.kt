/*
 * Holds the created comment under "data" plus the "included" RelationshipData entries.
 */
package com.renratia.android.data.sources.network.api

import com.google.gson.annotations.SerializedName

data class CreateCommentResponse(
    @SerializedName("data")
    val comment: Comment,
    @SerializedName("included")
    val relationships: List<RelationshipData>,
)
