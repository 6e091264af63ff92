/*
 * Sends the search phrase under the "phrase" key and a result limit.
 */
package com.renratia.android.data.sources.network.api

import com.google.gson.annotations.SerializedName

data class GetTagsRequestBody(
    @SerializedName("phrase") val query: String,
    @SerializedName("limit") val limit: Int
)
