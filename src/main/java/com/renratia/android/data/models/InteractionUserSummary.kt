/*
 * Holds a short user summary parsed from JSON.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

data class InteractionUserSummary (
    @SerializedName("id") var id: BigInteger? = null,
    @SerializedName("profile_image_url") var profileImageUrl: String? = null,
    @SerializedName(value = "name", alternate = ["full_name"]) var name: String? = null
)
