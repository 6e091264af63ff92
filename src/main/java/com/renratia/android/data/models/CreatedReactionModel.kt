/*
 * Gson mapping of a newly created reaction. Top-level id and type sit beside an attributes block
 * and a relationships block. The relationships block nests the reacting company user's own id and
 * type reference.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

data class CreatedReactionModel(
    @SerializedName("id") var id: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("attributes") var attributes: Attributes? = null,
    @SerializedName("relationships") var relationships: Relationships? = null
) {
    data class Attributes(
        @SerializedName("body") var emoji: String? = null,
        @SerializedName("parent_id") var parentId: BigInteger? = null,
        @SerializedName("parent_type") var parentType: Int? = null,
        @SerializedName("created_at") var createdAt: String? = null,
        @SerializedName("updated_at") var updatedAt: String? = null,
    )

    data class Relationships(
        @SerializedName("company_user") var companyUser: CompanyUser? = null,
    ) {
        data class CompanyUser(
            @SerializedName("data") var data: Data? = null,
        ) {
            data class Data(
                @SerializedName("id") var id: String? = null,
                @SerializedName("type") var type: String? = null,
            )
        }
    }
}
