/*
 * Gson maps a body whose "data" array holds related links and whose "meta" object holds a hidden
 * count into this model; a missing array leaves an empty list.
 */
package com.renratia.android.data.sources.network.responses

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.BaseDataModel
import com.renratia.android.data.models.RelatedLinkModel

/**
 * Related Links response class representing server's response parameters
 */

data class RelatedLinksResponse(
        @SerializedName("data")
        val relatedLinkModels: List<RelatedLinkModel> = emptyList(),
        @SerializedName("meta")
        var meta: Meta? = null
) : BaseDataModel() {

    /**
     * Carries "hidden_count" from the "meta" object, read as 0 when that key is absent.
     */
    data class Meta(
            @SerializedName("hidden_count")
            var hiddenCount: Int = 0
    ) : BaseDataModel()
}
