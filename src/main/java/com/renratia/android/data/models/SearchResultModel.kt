/*
 * Holds one search result's id and name as Gson reads them. Equality, hashing and toString use
 * only these two values, so the isSelected flag has no effect on them.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName

data class SearchResultModel(

        @SerializedName("id")
        var id: String? = null,

        @SerializedName("name")
        var name: String? = null) {

    /**
     * Because this flag is declared outside the constructor, copy() leaves it false. Since the
     * field is transient, Gson skips it.
     */
    @Transient
    var isSelected: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SearchResultModel) return false

        if (id != other.id) return false

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0

        result = 31 * result + (name?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "SearchResultModel(id=$id, name=$name)"
    }

}
