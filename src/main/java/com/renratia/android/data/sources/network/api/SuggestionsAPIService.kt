/*
 * Declares suggestion endpoints for a company: per-entity and cross-entity suggest, association
 * suggestions, visibility-aware suggest, email recipient suggestions, and paged system user
 * suggestions with a dismiss call. Most are suspend calls returning Response. suggest_old and
 * suggestEmailRecipients return Call, which sends nothing until executed or enqueued. suggest and
 * suggest_old hit the same URL with the same body and reply type and differ only in how the call
 * is made.
 */
package com.renratia.android.data.sources.network.api

import com.renratia.android.data.models.AutoSuggestModel
import com.renratia.android.data.models.AutoSuggestVisibilitySearchModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.EmailSuggestionModel
import com.renratia.android.data.sources.network.requests.SuggestedContactRequest
import com.renratia.android.data.sources.network.requests.SuggestionRequest
import com.renratia.android.data.sources.network.requests.params.SuggestEmailRecipientRequestParams
import com.renratia.android.data.sources.network.responses.ListResponse
import com.renratia.android.data.sources.network.responses.SystemSuggestionResponse
import java.math.BigInteger
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SuggestionsAPIService {

    /**
     * entity_api_endpoint picks which entity route is searched, and the reply is wrapped in
     * ListResponse.
     */
    @POST("v1/companies/{company_id}/{entity_api_endpoint}/suggest")
    suspend fun suggest(
        @Path("company_id") companyId: BigInteger?,
        @Path("entity_api_endpoint") entityApiEndpoint: String?,
        @Body body: SuggestionRequest
    ): Response<ListResponse<BaseEntityModel>>

    /**
     * Sends the same SuggestionRequest as suggest but to the associations endpoint. The reply is a
     * bare list, not a ListResponse.
     */
    @POST("v1/companies/{company_id}/entity_associations_api/suggest")
    suspend fun suggestAssociations(
        @Path("company_id") companyId: BigInteger?,
        @Body body: SuggestionRequest
    ): Response<List<BaseEntityModel>>

    @Deprecated("Use suggest instead")
    @POST("v1/companies/{company_id}/{entity_api_endpoint}/suggest")
    fun suggest_old(
        @Path("company_id") companyId: BigInteger, @Path("entity_api_endpoint") entityApiEndpoint: String?,
        @Body body: SuggestionRequest
    ): Call<ListResponse<BaseEntityModel>>

    /**
     * Takes an AutoSuggestModel instead of a SuggestionRequest and returns an
     * AutoSuggestVisibilitySearchModel.
     */
    @POST("v1/companies/{company_id}/{entity_api_endpoint}/suggest_with_visibility")
    suspend fun suggestWithVisibility(
        @Path("company_id") companyId: BigInteger?,
        @Path("entity_api_endpoint") entityApiEndpoint: String?,
        @Body autoSuggestModel: AutoSuggestModel
    ): Response<AutoSuggestVisibilitySearchModel>

    /**
     * Uses the fixed entities_api route instead of a caller-chosen endpoint, with the same request
     * and reply types as suggest.
     */
    @POST("v1/companies/{company_id}/entities_api/suggest")
    suspend fun suggestEntities(
        @Path("company_id") companyId: BigInteger?,
        @Body body: SuggestionRequest
    ): Response<ListResponse<BaseEntityModel>>

    @POST("v1/companies/{company_id}/entities_api/suggestions_for_email_recipients")
    fun suggestEmailRecipients(
        @Path("company_id") companyId: BigInteger?,
        @Body params: SuggestEmailRecipientRequestParams
    ): Call<List<EmailSuggestionModel>>

    /**
     * limit comes before offset here, the reverse of getNotifications and getSavedFilters, so
     * positional arguments must follow this order.
     */
    @GET("v1/companies/{company_id}/system_user_suggestions_api/suggest")
    suspend fun getSystemSuggestions(
        @Path("company_id") companyId: BigInteger?,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Response<SystemSuggestionResponse>


    /**
     * The trailing slash is part of the URL sent, so removing it changes the request path.
     */
    @POST("v1/companies/{company_id}/system_user_suggestions_api/dismiss/")
    suspend fun dismissSuggestion(
        @Path("company_id") companyId: BigInteger?,
        @Body body: SuggestedContactRequest
    ): Response<Unit>

    companion object {
        const val PATH = "v1/companies/{company_id}"
    }
}
