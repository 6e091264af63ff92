/*
 * Maps the error type names that the server returns to constants when Gson reads a response. A
 * name with no matching annotation deserializes to null rather than failing.
 */
package com.renratia.android.utils.constants

import com.google.gson.annotations.SerializedName

enum class ServerErrorType {
    @SerializedName("AccountExpiredError")
    ACCOUNT_EXPIRED_ERROR,

    @SerializedName("AccountOwnerRestrictedError")
    ACCOUNT_OWNER_RESTRICTED_ERROR,

    @SerializedName("AdminRestrictedError")
    ADMIN_RESTRICTED_ERROR,

    @SerializedName("CapabilityRestrictedError")
    CAPABILITY_RESTRICTED_ERROR,

    @SerializedName(value = "GroupPermissionError")
    GROUP_PERMISSION_ERROR,

    @SerializedName("IntegrityError")
    INTEGRITY_ERROR,

    @SerializedName("PermissionError")
    PERMISSION_ERROR,

    /**
     * Record-not-found responses arrive under this namespaced name and map to DOES_NOT_EXIST.
     */
    @SerializedName("ActiveRecord::RecordNotFound")
    DOES_NOT_EXIST,

    @SerializedName("ContactNotVisibleError")
    CONTACT_NOT_VISIBLE_ERROR,

    @SerializedName("DuplicateEmailError")
    DUPLICATE_EMAIL_ERROR,

    @SerializedName("OrganizationEmailDomainError")
    ORGANIZATION_EMAIL_DOMAIN_ERROR,

    @SerializedName("InvitationLimitReachedError")
    USER_INVITES_LIMIT_REACHED,

    /**
     * Gson reads either name into this constant, but writes it back out as
     * BillingSeatsTierLimitError.
     */
    @SerializedName(value = "BillingSeatsTierLimitError", alternate = ["BillingSeatsUsageError"])
    USER_INVITES_NO_ENOUGH_SEATS,

    @SerializedName("UserTrials::CompanyUserIneligibleForTrialError")
    USER_INELIGIBLE_FOR_TRIAL,

    // Handles a very generic exception. Can be anything on the server.
    @SerializedName("NoMethodError")
    GENERAL_ERROR

}
