/*
 * Generic envelope pairing a "data" payload of type D with an "included" list of type I.
 */
package com.renratia.android.data.sources.network.responses

import com.google.gson.annotations.SerializedName

data class DataResponse<D,I>(
    @SerializedName("data")
    var data: D,
    @SerializedName("included")
    var included: List<I>
)
