package com.renratia.android.data.sources.network.requests

import com.google.gson.annotations.SerializedName

/**
 * JSON request body used to retrieve a server access token from an e-mail
 * address and an auth code.
 */
data class ServerTokenRenewalRequest(
        @SerializedName("email") val email: String?,
        @SerializedName("code") val authCode: String?
)
