/*
 * Holds the plan name, billing cycle, annual flag and tier that Gson maps from JSON, defaulting to
 * empty strings and a new tier.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName

data class AccountPlanModel(
        @SerializedName("name")
        var name: String = "",
        @SerializedName("cycle")
        var cycle: String = "",
        @SerializedName("is_annual")
        var isAnnual: Boolean = false,
        @SerializedName("tier")
        var tier: AccountPlanTierModel = AccountPlanTierModel()
) : BaseDataModel()
