/*
 * Holds a tag's id and name from JSON, plus a local icon resource that Gson leaves out.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.R

data class TagModel(
    @SerializedName("id") var id: String? = null,
    @SerializedName("name") var value: String? = null,
    @Transient var icon: Int = R.drawable.ic_local_offer_white_24dp
)
