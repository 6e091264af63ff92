/*
 * Generic, open wrapper for any response whose "data" key holds a list.
 */
package com.renratia.android.data.sources.network.responses

import com.google.gson.annotations.SerializedName

open class CommonListResponse<T>(
    @SerializedName("data")
    val data: List<T>
)
