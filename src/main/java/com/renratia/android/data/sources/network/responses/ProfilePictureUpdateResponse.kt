package com.renratia.android.data.sources.network.responses

import com.google.gson.annotations.SerializedName

/**
 * Profile Picture update response class representing server's response parameters
 */
data class ProfilePictureUpdateResponse(
        @SerializedName("url")
        var url: String? = null
) : SuccessResponse()
