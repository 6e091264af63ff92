/*
 * Asks the server to send paywall and trial-limit emails for a company. Each is a bodyless POST
 * under the v2 prefix, and companyId is passed as text rather than BigInteger.
 */
package com.renratia.android.data.sources.network.api

import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PaywallAPIService {

    @POST("$PATH/invitations/mobile_manage_seats_mailer")
    suspend fun sendAdminRetrialEmail(@Path("company_id") companyId: String): Response<Unit>

    @POST("$PATH/account/send_mobile_invite_paywall_email")
    suspend fun sendAdditionalUserSeatsEmail(@Path("company_id") companyId: String): Response<Unit>

    /**
     * Retrofit repeats the query key once per list element. Ids "a" and "b" become
     * expired_company_user_ids[]=a&expired_company_user_ids[]=b, and an empty list adds no
     * parameter.
     */
    @POST("$PATH/invitations/mobile_cannot_assign_seats_mailer")
    suspend fun sendNonAdminRetrialEmail(
        @Path("company_id") companyId: String,
        @Query("expired_company_user_ids[]") userIds: List<String>
    ): Response<Unit>

    @POST("$PATH/account/send_mobile_paywall_email")
    suspend fun sendCompanyTrialEmail(@Path("company_id") companyId: String): Response<Unit>

    @POST("$PATH/invitations/mobile_non_converting_trial_limit_mailer")
    suspend fun sendNonConvertingTrialLimitEmail(@Path("company_id") companyId: String): Response<Unit>

    @POST("$PATH/invitations/mobile_concurrent_trial_limits_mailer")
    suspend fun sendConcurrentTrialLimitEmail(@Path("company_id") companyId: String): Response<Unit>

    companion object {
        // Being private and const lets it be spliced into the annotation strings above at compile
        // time.
        private const val PATH = "v2/companies/{company_id}"
    }
}
