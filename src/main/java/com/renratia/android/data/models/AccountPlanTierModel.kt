/*
 * Holds an account's plan tier read by Gson from snake_case JSON keys; the name defaults to empty
 * and every feature flag to false, so a missing key means the feature is off. The four tier checks
 * compare the name exactly against the companion constants.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName

data class AccountPlanTierModel(
    @SerializedName("name")
    var name: String = "",
    @SerializedName("team_permissions_enabled")
    var isTeamPermissionsEnabled: Boolean = false,
    @SerializedName("ring_central_enabled")
    var isRingCentralEnabled: Boolean = false,
    @SerializedName("pipelines_enabled")
    var isPipelinesEnabled: Boolean = false,
    @SerializedName("pipeline_revenue_tracking_enabled")
    var isPipelineRevenueTrackingEnabled: Boolean = false,
    @SerializedName("email_open_tracking_enabled")
    var isEmailTrackingEnabled: Boolean = false
) : BaseDataModel() {

    /**
     * The match is case-sensitive, so an empty, unknown or differently cased name makes all four
     * checks false.
     */
    val isBasic: Boolean
        get() = name == BASIC

    val isBusiness: Boolean
        get() = name == BUSINESS

    val isStandard: Boolean
        get() = name == STANDARD

    val isProfessional: Boolean
        get() = name == PROFESSIONAL

    companion object {

        const val BASIC = "basic"
        const val BUSINESS = "business"
        const val PROFESSIONAL = "professional"
        const val STANDARD = "standard"
    }
}
