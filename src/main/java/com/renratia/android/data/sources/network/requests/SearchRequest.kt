/*
 * Search request body: the query text is sent as phrase, along with a result limit.
 */
package com.renratia.android.data.sources.network.requests

import com.google.gson.annotations.SerializedName

data class SearchRequest(
    @SerializedName("phrase") var query: String?,
    @SerializedName("limit") var limit: Int
)
