/*
 * Describes a comment resource that Gson reads by its @SerializedName keys. The resource has an id
 * and type, an attributes block and a relationships block. The relationships block points to the
 * author and the reactions only through id and IncludedDataType pairs.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

data class CommentModel(@SerializedName("id") val id: String,
                        @SerializedName("type") val type: String,
                        @SerializedName("attributes") val attributes: Attributes,
                        @SerializedName("relationships") val relationship: Relationship) {
    /**
     * parent_id is read as a BigInteger, so ids larger than Long can still be parsed.
     */
    data class Attributes(@SerializedName("body") val body: String,
                          @SerializedName("created_at") val createdAt: String,
                          @SerializedName("updated_at") val updatedAt: String,
                          @SerializedName("parent_id") val parentId: BigInteger,
                          @SerializedName("parent_type") val parentType: Int)

    enum class IncludedDataType(val value: String) {
        @SerializedName("company_users")
        COMPANY_USERS("company_users"),

        @SerializedName("reactions")
        REACTIONS("reactions")
    }

    /**
     * The JSON key "relationships" is mapped to the singular property relationship.
     */
    data class Relationship(@SerializedName("company_user") val companyUser: CompanyUser,
                            @SerializedName("reactions") val reactions: Reactions) {

        data class CompanyUser(@SerializedName("data") val data: Data)

        /**
         * The author and every reaction entry share this id and type pair.
         */
        data class Data(@SerializedName("id") val id: String, @SerializedName("type") val type: IncludedDataType)

        data class Reactions(@SerializedName("data") val data: List<Data>)
    }
}
