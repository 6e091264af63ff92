package com.renratia.android.data.sources.network.responses

import com.google.gson.annotations.SerializedName

/**
 * Success response class representing server's success boolean in parameters
 */
open class SuccessResponse {
    /**
     * Stays false when the "success" key is absent from the response.
     */
    @SerializedName("success")
    var isSuccess: Boolean = false
}
