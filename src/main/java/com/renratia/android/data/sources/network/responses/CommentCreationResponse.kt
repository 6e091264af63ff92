/*
 * Pairs a newly created comment from "data" with the related records in "included". Both fields
 * are non-null in Kotlin.
 */
package com.renratia.android.data.sources.network.responses

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.CommentModel
import com.renratia.android.data.models.RelationshipModel

data class CommentCreationResponse(
    @SerializedName("data")
    val comment: CommentModel,
    @SerializedName("included")
    val relationships: List<RelationshipModel>
)
