package com.renratia.android.data.sources.network.requests

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

/**
 * A request data class that nests children
 * classes and can be passed over network to
 * create a new comment.
 */
data class CommentCreationRequest(
        @SerializedName(value = "data") val data: Data
) {
    /**
     * Wraps attributes under a type tag that defaults to "comments", so callers normally build
     * only the attributes.
     */
    data class Data(
            @SerializedName(value = "type") val type: String = "comments",
            @SerializedName(value = "attributes") val attributes: Attributes
    ) {
        /**
         * parentType must be given, while parentId and body may be null.
         */
        data class Attributes(
                @SerializedName(value = "parent_id") val parentId: BigInteger?,
                @SerializedName(value = "parent_type") val parentType: Int,
                @SerializedName(value = "body") val body: String?
        )
    }
}
