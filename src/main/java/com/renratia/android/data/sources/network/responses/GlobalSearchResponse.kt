/*
 * Gson model of global search results, mapping JSON "total" to indexOfLastResult and
 * "results_viewed" to lastIndexFetched.
 */
package com.renratia.android.data.sources.network.responses

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.BaseEntityModel

data class GlobalSearchResponse(

    @SerializedName("documents")
    val searchResults: List<BaseEntityModel>,

    @SerializedName("total")
    val indexOfLastResult: Int,

    @SerializedName("results_viewed")
    val lastIndexFetched: Int

)
