/*
 * Gson-mapped response that holds related links under "data" and a "meta" block carrying
 * hidden_count.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName

data class RelatedLinkJsonApiModel(
    @SerializedName("data")
    val relatedLinkModels: List<RelatedLinkModel> = listOf(),

    @SerializedName("meta")
    var meta: Meta? = null
) : BaseDataModel() {

    data class Meta(
        @SerializedName("hidden_count")
        var hiddenCount: Int = 0
    ) : BaseDataModel()

}
