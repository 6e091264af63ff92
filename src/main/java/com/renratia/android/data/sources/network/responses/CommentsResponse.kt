/*
 * Holds a list of comments from "data" and their related records from "included". Each list is
 * declared to default to empty.
 */
package com.renratia.android.data.sources.network.responses

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.CommentModel
import com.renratia.android.data.models.RelationshipModel

data class CommentsResponse(
    @SerializedName("data")
    val comments: List<CommentModel> = listOf(),
    @SerializedName("included")
    val relationships: List<RelationshipModel> = listOf()
)
