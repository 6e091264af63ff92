/*
 * Declares the Retrofit endpoints for search filters under a company. One GET reads the filter
 * schema for an entity endpoint, and the rest list, create, replace and delete saved filters.
 * There are two route families. The list_filters routes put a filter id under list_filters. The
 * activity-log routes address saved_searches_api/{filter_id} directly and use PATCH instead of
 * PUT, and their delete returns SavedFilterModel rather than SavedFilterResponse. Each method is
 * suspend and returns a Response, so HTTP error codes come back as data for the caller to check.
 */
package com.renratia.android.data.sources.network.api

import com.renratia.android.data.models.FiltersSchemaResult
import com.renratia.android.data.models.SavedFilterModel
import com.renratia.android.data.sources.network.responses.SavedFilterResponse
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface FiltersAPIService {

    /**
     * The filter text is sent as a query parameter. entity_api_endpoint fills a whole path
     * segment, so one method serves whichever entity endpoint the caller names.
     */
    @GET("v1/companies/{company_id}/{entity_api_endpoint}/search_filters/")
    suspend fun getFilterSchema(@Path("company_id") companyId: BigInteger,
                             @Path("entity_api_endpoint") entityApiEndpoint: String?,
                             @Query("filter") filter: String): Response<FiltersSchemaResult>

    /**
     * Results are paged by offset and limit. Retrofit leaves a null pipelineId out of the query
     * string, so only the other values are sent.
     */
    @GET("v1/companies/{company_id}/saved_searches_api/list_filters")
    suspend fun getSavedFilters(@Path("company_id") companyId: BigInteger,
                                   @Query("search_entity_type") entityType: EntityType,
                                   @Query("pipeline_id") pipelineId: BigInteger?,
                                   @Query("offset") offset: Int,
                                   @Query("limit") limit: Int): Response<SavedFilterResponse>


    /**
     * Creation posts to the same URL that getSavedFilters reads from; only the HTTP method
     * differs.
     */
    @POST("v1/companies/{company_id}/saved_searches_api/list_filters")
    suspend fun createSavedFilter(@Path("company_id") companyId: BigInteger,
                                  @Body body: SavedFilterModel): Response<SavedFilterResponse>

    @PUT("v1/companies/{company_id}/saved_searches_api/list_filters/{filter_id}")
    suspend fun updateEntitySavedFilter(@Path("company_id") companyId: BigInteger,
                                           @Path("filter_id") filterId: BigInteger?,
                                           @Body body: SavedFilterModel): Response<SavedFilterResponse>

    @DELETE("v1/companies/{company_id}/saved_searches_api/list_filters/{filter_id}")
    suspend fun deleteEntitySavedFilter(@Path("company_id") companyId: BigInteger,
                                           @Path("filter_id") filterId: BigInteger): Response<SavedFilterResponse>

    @DELETE("v1/companies/{company_id}/saved_searches_api/{filter_id}")
    suspend fun deleteActivityLogSavedFilter(@Path("company_id") companyId: BigInteger,
                                                @Path("filter_id") filterId: BigInteger): Response<SavedFilterModel>

    @PATCH("v1/companies/{company_id}/saved_searches_api/{filter_id}")
    suspend fun updateActivityLogSavedFilter(@Path("company_id") companyId: BigInteger,
                                                @Path("filter_id") filterId: BigInteger?,
                                                @Body body: SavedFilterModel): Response<SavedFilterResponse>

    companion object {
        // These prefixes keep the {company_id} placeholder. It is filled only where a template
        // appears in a Retrofit path annotation beside a matching @Path parameter.
        const val PATH = "v1/companies/{company_id}"
        const val ENTITY_PATH = "v1/companies/{company_id}/{entity_api_endpoint}"
    }
}
