/*
 * Gson models of one JSON:API relationship resource.
 */
package com.renratia.android.data.sources.network.api

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

// A JSON:API resource whose `attributes` object holds the company user.
data class RelationshipData(
        @SerializedName("id") val id: String,
        @SerializedName("type") val type: String,
        @SerializedName("attributes") val companyUser: CompanyUser
) {
    /**
     * Filled from the attributes object; id is a BigInteger, so large numeric ids parse without
     * overflow.
     */
    data class CompanyUser(
            @SerializedName("id") val id: BigInteger,
            @SerializedName("name") val name: String,
            @SerializedName("profile_image_url") val imageUrl: String
    )
}
