/*
 * Gson reads the response's "documents" array into items, which is null when absent.
 */
package com.renratia.android.data.sources.network.api

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.TagModel

data class GetTagsResponse(
    @SerializedName("documents") val items: MutableList<TagModel>?
)
