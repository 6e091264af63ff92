/*
 * Holds one related record that Gson reads from JSON: an id and a type tag at the top, with the
 * record's details nested under attributes, and each property filled from the key named in its
 * annotation.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

data class RelationshipModel(
        @SerializedName("id")
        val id: String?,
        @SerializedName("type")
        val type: CommentModel.IncludedDataType?,
        @SerializedName("attributes")
        val attributes: Attributes?
) {
    /**
     * Every field is nullable because Gson leaves absent keys null, and the JSON key body is read
     * into reaction.
     */
    data class Attributes(
            @SerializedName("id")
            val id: BigInteger?,
            @SerializedName("name")
            val name: String?,
            @SerializedName("profile_image_url")
            val imageUrl: String?,
            @SerializedName("body")
            val reaction: String?,
            @SerializedName("company_user_id")
            val companyUserId: BigInteger?,
            @SerializedName("parent_id")
            val parentId: BigInteger?,
            @SerializedName("parent_type")
            val parentType: EntityType?
    )
}
