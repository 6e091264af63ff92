/*
 * Holds an option's id and name, which Gson fills from JSON keys of the same names.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName

data class EntityFieldOptionDefinition(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("name")
        var name: String? = null) : BaseDataModel()
