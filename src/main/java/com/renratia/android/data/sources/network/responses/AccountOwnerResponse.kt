/*
 * Holds the account owner from the "data" key of a JSON response, left null when the key is
 * absent.
 */
package com.renratia.android.data.sources.network.responses

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.AccountOwnerModel

class AccountOwnerResponse(
    @SerializedName("data")
    var data: AccountOwnerModel? = null
)
