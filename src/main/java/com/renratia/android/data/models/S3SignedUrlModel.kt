/*
 * Holds signed S3 request details that Gson reads from JSON: url, object key, access key id,
 * policy and signature, each mutable and null until set.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName

data class S3SignedUrlModel(
        @SerializedName("key")
        var key: String? = null,
        @SerializedName("access_key_id")
        var accessKeyId: String? = null,
        @SerializedName("url")
        var url: String? = null,
        @SerializedName("policy")
        var policy: String? = null,
        @SerializedName("signature")
        var signature: String? = null
)
