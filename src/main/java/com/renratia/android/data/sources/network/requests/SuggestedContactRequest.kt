/*
 * Request body carrying one optional e-mail address, sent as email_address.
 */
package com.renratia.android.data.sources.network.requests

import com.google.gson.annotations.SerializedName

data class SuggestedContactRequest(
        @SerializedName("email_address") var emailAddress: String? = null
)
