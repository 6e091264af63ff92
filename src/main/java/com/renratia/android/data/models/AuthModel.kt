/*
 * Holds the sign-in response, with its API key, app context, companies and user details. Getters
 * derive IDs, names, the token expiry and account status from the nested app context and API key,
 * and most return null when those parts are missing.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.interfaces.IHasId
import java.math.BigInteger

class AuthModel() : BaseDataModel(), IHasId {

    @SerializedName("api_key")
    var apiKey: ApiKeyModel? = null

    /**
     * Transient, so Gson neither reads nor writes it; while it is unset, reads fall back to the
     * API key's token.
     */
    @Transient
    var accessToken: String? = null
        get() {
            return field ?: apiKey?.accessToken
        }

    @SerializedName("app_context")
    var appContext: AppContextModel? = null

    constructor(appContext: AppContextModel?) : this() {
        this.appContext = appContext
    }

    @SerializedName("company_account_owner_display_name")
    var accountOwnerName: String? = null

    @SerializedName("companies")
    var companies: List<CompanyModel> = emptyList()

    @SerializedName("user_display_name")
    var companyUserName: String? = null

    @SerializedName("error_code")
    var errorCode: Int? = null

    @SerializedName("id")
    override var id: BigInteger? = null

    /**
     * A serialized email wins; otherwise the company user's email from the app context is used.
     */
    @SerializedName("email")
    var email: String? = null
        get() {
            return field ?: appContext?.companyUser?.email
        }

    fun getUserId(): BigInteger? {
        return appContext?.user?.id
    }

    fun getCompanyId(): BigInteger? {
        return appContext?.companyUser?.companyId
    }

    fun getCompanyName(): String? {
        return appContext?.company?.displayName
    }

    fun getTokenExpirationTimestamp(): Long? {
        return apiKey?.expiresAtTimestamp
    }

    /**
     * Only an account whose enabled flag is explicitly false counts as disabled; a missing
     * context, account or flag gives false.
     */
    fun isDisabled(): Boolean {
        return appContext?.account?.enabled?.not() ?: false
    }

    /**
     * A null app context therefore counts as enabled.
     */
    fun isCompanyAccountEnabled(): Boolean {
        return !isFreeTrialExpired() && !isDisabled()
    }

    /**
     * Reports expired only for an account that is in trial and whose trial timestamp check passes
     * against the current wall-clock time.
     */
    private fun isFreeTrialExpired(): Boolean {
        return appContext?.account?.run {
            inTrial && isTrialTimestampExpired(System.currentTimeMillis())
        } ?: false
    }
}
