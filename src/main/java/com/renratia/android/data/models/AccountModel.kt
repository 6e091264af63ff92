/*
 * Holds account state that Gson maps from the JSON keys in each @SerializedName: trial flags, seat
 * counts and a nested plan. From these fields it derives the spare seats and whether the trial has
 * expired. The trial expiry is stored in seconds, while callers pass milliseconds.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.interfaces.IHasId
import java.math.BigInteger

data class AccountModel(
        @SerializedName("id")
        override var id: BigInteger? = null,
        @SerializedName("enabled")
        var enabled: Boolean = false,
        @SerializedName("provisioned")
        var provisioned: Boolean = false,
        @SerializedName("in_trial")
        var inTrial: Boolean = false,
        @SerializedName("is_trial_extendable")
        var isTrialExtendable: Boolean = false,
        @SerializedName("mobile_paywall_email_sent")
        var isPaywallEmailSent: Boolean = false,
        @SerializedName("mobile_invite_paywall_email_sent")
        var invitePaywallEmailSent: Boolean = false,
        @SerializedName("expires_timestamp")
        var trialExpirationTimestampInSeconds: Long = 0,
        @SerializedName("seats")
        var seats: Int = 0,
        @SerializedName("seats_used")
        var seatsUsed: Int = 0,
        @SerializedName("current_seats")
        var numberOfSeats: Int = 0,
        @SerializedName("plan")
        var plan: AccountPlanModel = AccountPlanModel()
) : BaseDataModel(), IHasId {
    /**
     * There is no clamping: 10 seats with 7 used gives 3, and 5 seats with 7 used gives -2.
     */
    val availableSeats: Int
        get() = seats - seatsUsed

    /**
     * The expiry is converted to milliseconds and compared strictly, so 1,700,000,000 becomes
     * 1,700,000,000,000, and that exact instant is not expired. With the default expiry of 0, any
     * positive time counts as expired.
     */
    fun isTrialTimestampExpired(timestampInMillis: Long): Boolean = timestampInMillis > (trialExpirationTimestampInSeconds * 1000L)
}
