package com.renratia.android.data.sources.network.requests

import com.google.gson.annotations.SerializedName

/**
 * A POJO class for request
 * sent for updating account details
 */
data class AccountUpdateRequest(
        @SerializedName(value="full_name") val companyUserName: String?=null,
        @SerializedName(value="name") val companyName: String?=null
)
