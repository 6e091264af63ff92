/*
 * Holds an access token and its expiry timestamp, read from JSON by Gson.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName

data class ApiKeyModel(
        @SerializedName("access_token")
        var accessToken: String? = null,
        @SerializedName("expires_at_timestamp")
        var expiresAtTimestamp: Long? = null
): BaseDataModel()
