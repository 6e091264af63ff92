/*
 * Declares Retrofit suggestion searches under v1/companies/{company_id}. Some go to a caller-given
 * entity endpoint and others to the fixed entities_api or entity_associations_api routes.
 * suggest_old and suggest hit the same URL: the deprecated one returns a Call, while its
 * replacement suspends and returns a Response.
 */
package com.renratia.android.data.sources.network.api

import com.renratia.android.data.models.AutoSuggestModel
import com.renratia.android.data.models.AutoSuggestVisibilitySearchModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.EmailRecipientSuggestionModel
import com.renratia.android.data.sources.network.requests.params.SuggestEmailRecipientRequestParams
import com.renratia.android.data.sources.network.responses.SearchResponseJson
import java.math.BigInteger
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface AutoSuggestAPI {
  @Deprecated(message = "Use suggest instead")
  @POST("$PATH/{entity_api_endpoint}/suggest")
  fun suggest_old(
    @Path("company_id") companyId: BigInteger,
    @Path("entity_api_endpoint") entityApiEndpoint: String,
    @Body body: SuggestBody
  ): Call<SearchResponseJson<BaseEntityModel>>

  /**
   * The endpoint is nullable but still fills a path segment, so it must be non-null when called.
   */
  @POST("$PATH/{entity_api_endpoint}/suggest")
  suspend fun suggest(
    @Path("company_id") companyId: BigInteger,
    @Path("entity_api_endpoint") entityApiEndpoint: String?,
    @Body body: SuggestBody
  ): Response<SearchResponseJson<BaseEntityModel>>

  @POST("$PATH/entities_api/suggest")
  fun suggestEntities(
    @Path("company_id") companyId: BigInteger,
    @Body body: SuggestEntitiesBody
  ): Call<SearchResponseJson<BaseEntityModel>>

  /**
   * Returns a plain list rather than the SearchResponseJson wrapper that the other suggest calls
   * use.
   */
  @POST("$PATH/entity_associations_api/suggest")
  suspend fun suggestAssociations(
    @Path("company_id") companyId: BigInteger,
    @Body body: SuggestAssociationsBody
  ): Response<List<BaseEntityModel>>

  @POST("$PATH/{entity_api_endpoint}/suggest_with_visibility")
  fun suggestWithVisibility(
    @Path("company_id") companyId: BigInteger,
    @Path("entity_api_endpoint") entityApiEndpoint: String,
    @Body autoSuggestModel: AutoSuggestModel
  ): Call<AutoSuggestVisibilitySearchModel>

  /**
   * Unlike the searches above, this posts request params and returns a bare list of recipient
   * suggestions.
   */
  @POST("$PATH/entities_api/suggestions_for_email_recipients")
  fun suggestEmailRecipients(
    @Path("company_id") companyId: BigInteger,
    @Body params: SuggestEmailRecipientRequestParams
  ): Call<List<EmailRecipientSuggestionModel>>

  companion object {
    const val PATH = "v1/companies/{company_id}"
  }
}
