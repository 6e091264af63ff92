/*
 * Builds a Gson reaction body shaped as data.attributes plus data.type, in which an emoji is
 * attached to a parent entity identified by its id and a numeric type.
 */
package com.renratia.android.data.sources.network.requests

import com.google.gson.annotations.SerializedName
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

data class ReactionRequest(
    @SerializedName(value = "data")
    var data: Data
) {

    companion object {
        /**
         * Null arguments pass through as null attributes; entityTyp is reduced to its value, so a
         * null type gives a null parent_type.
         */
        fun createInstance(
            emoji: String?,
            entityId: BigInteger?,
            entityTyp: EntityType?
        ): ReactionRequest =
            ReactionRequest(
                Data(
                    Data.Attributes(
                        emoji = emoji,
                        entityId = entityId,
                        entityType = entityTyp?.value
                    )
                )
            )
    }

    /**
     * type defaults to "reactions" unless a caller sets another value.
     */
    data class Data(
        @SerializedName(value = "attributes")
        var attributes: Attributes? = null,

        @SerializedName(value = "type")
        var type: String? = "reactions"
    ) {

        data class Attributes(
            @SerializedName(value = "body")
            var emoji: String? = null,

            @SerializedName(value = "parent_id")
            var entityId: BigInteger? = null,

            @SerializedName(value = "parent_type")
            var entityType: Int? = null
        )

    }

}
