/*
 * Retrofit calls for in-app email under one company: sending a composed message, listing templates
 * and merge fields, and looking up open-tracking impressions. All of them build on PATH, so every
 * call needs the company id.
 */
package com.renratia.android.data.sources.network.api

import com.renratia.android.data.sources.network.requests.EmailComposeRequest
import com.renratia.android.data.sources.network.responses.EmailComposeResponse
import com.renratia.android.data.sources.network.responses.EmailMergeFieldsResponse
import com.renratia.android.data.sources.network.responses.EmailTemplatesResponse
import com.renratia.android.data.sources.network.responses.EmailTrackerResponse
import java.math.BigInteger
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface EmailAPIService {

    @POST("$PATH/in_app_email_api/send")
    suspend fun sendEmail(
        @Path("company_id") companyId: BigInteger,
        @Body body: EmailComposeRequest
    ): Response<EmailComposeResponse>

    @GET(PATH + "/in_app_email_api/templates")
    suspend fun getEmailTemplates(
        @Path("company_id") companyId: BigInteger,
        @Query("include_templates_with_deal_merge_fields") includeTemplatesWithMergeFields: Boolean = true
    ): Response<EmailTemplatesResponse>

    @GET("$PATH/in_app_email_api/merge_fields")
    suspend fun getMergeFields(
        @Path("company_id") companyId: BigInteger,
        @Query("filter[entity_id]") entityId: String,
        @Query("filter[entity_type]") entityType: Int,
        @Query("relevant_deal_id") dealId: BigInteger? = null,
        @Query("filter[entityLookup]") lookUp: Boolean = true
    ): Response<EmailMergeFieldsResponse>

    @GET(PATH + "/email_open_tracking_api/lookup")
    suspend fun getEmailTrackerImpressions(
        @Path("company_id") companyId: BigInteger,
        @Query("tracker_id") trackerId: String,
        @Query("system_activity_type_ids[]") systemActivityTypeIds: List<Int>
    ): Response<EmailTrackerResponse>

    companion object {
        const val PATH = "v1/companies/{company_id}"
    }
}
