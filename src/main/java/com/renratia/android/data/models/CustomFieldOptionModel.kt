package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.interfaces.IHasId
import java.math.BigInteger

data class CustomFieldOptionModel(
        @SerializedName("id")
        override var id: BigInteger? = null,
        @SerializedName("custom_field_definition_id")
        var customFieldId: BigInteger? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("rank")
        var rank: Int? = null
) : BaseDataModel(), IHasId, Comparable<CustomFieldOptionModel> {

    /**
     * Ranked options order by rank ascending; options with a null rank sort before ranked ones
     * and compare equal to each other.
     */
    override fun compareTo(other: CustomFieldOptionModel): Int {
        val otherRank = other.rank
        if (otherRank != null) {
            return this.rank?.compareTo(otherRank) ?: -1
        } else {
            return if (this.rank != null) 1 else 0
        }
    }
}
