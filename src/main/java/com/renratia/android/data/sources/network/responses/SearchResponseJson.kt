/*
 * Gson fills items from the JSON "documents" array, typed by T.
 */
package com.renratia.android.data.sources.network.responses

import com.google.gson.annotations.SerializedName

data class SearchResponseJson<T>(@SerializedName("documents") val items : List<T>)
