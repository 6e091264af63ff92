/*
 * Holds a Gson-mapped entry that pairs an id and a type string with an InteractionUserSummary read
 * from the attributes key.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName

data class ReactionMetaDataModel(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("attributes")
    var attributes: InteractionUserSummary? = null,
)
