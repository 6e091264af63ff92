/*
 * Generic Gson list wrapper that reads items from either "documents" or "data"; out T makes it
 * covariant.
 */
package com.renratia.android.data.sources.network.responses

import com.google.gson.annotations.SerializedName

data class ListResponse<out T>(

    @SerializedName(value = "documents", alternate = ["data"])
    val items: List<T>

)
