/*
 * Builds the JSON body for CommentAPI.createComment, with the fields nested under data and then
 * attributes.
 */
package com.renratia.android.data.sources.network.api

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

data class CreateCommentRequestBody(
    @SerializedName("data")
    val data: Data
) {
    data class Data(
        @SerializedName("type")
        val type: String = "comments",
        @SerializedName("attributes")
        val attributes: Attributes
    ) {
        /**
         * parentId and parentType name what the new comment attaches to.
         */
        data class Attributes(
            @SerializedName("parent_id")
            val parentId: BigInteger,
            @SerializedName("parent_type")
            val parentType: Int,
            @SerializedName("body")
            val body: String,
        )
    }
}
