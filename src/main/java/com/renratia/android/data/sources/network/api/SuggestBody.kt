/*
 * Suggestion request body that sends query under the JSON key phrase.
 */
package com.renratia.android.data.sources.network.api

import com.google.gson.annotations.SerializedName

data class SuggestBody(
    @SerializedName("limit") val limit: Int,
    @SerializedName("phrase") val query: String
)
