/*
 * Retrofit interface for company-scoped global search: suggestions, full search and recent
 * entities. Every path fills company_id from a @Path parameter. The suspend methods return a
 * Response whose success the caller must check, while the older method returns a Call that runs
 * only when executed or enqueued.
 */
package com.renratia.android.data.sources.network.api

import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.SearchResultsModel
import com.renratia.android.data.sources.network.requests.GlobalSearchRequest
import com.renratia.android.data.sources.network.requests.params.GlobalSearchSuggestRequest
import com.renratia.android.data.sources.network.responses.GlobalSearchResponse
import com.renratia.android.data.sources.network.responses.fetch.RecentEntitiesResponse
import java.math.BigInteger
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface GlobalSearchAPIService {

    /**
     * Path prefixes with a {company_id} placeholder; v2 is used only for recent entities.
     */
    companion object {
        const val PATH_V1 = "v1/companies/{company_id}"
        const val PATH_V2 = "v2/companies/{company_id}"
    }

    /**
     * Marked deprecated with an empty message; it posts to global_suggest, while
     * getEntitySuggestions posts the same request type to suggest.
     */
    @POST("$PATH_V1/global_search_api/global_suggest")
    @Deprecated("")
    fun getSearchSuggestions_old(
        @Path("company_id") companyId: BigInteger,
        @Body globalSearchSuggestRequest: GlobalSearchSuggestRequest
    ): Call<SearchResultsModel>

    @POST("$PATH_V1/global_search_api/suggest")
    suspend fun getEntitySuggestions(
        @Path("company_id") companyId: BigInteger?,
        @Body body: GlobalSearchSuggestRequest?
    ): Response<List<BaseEntityModel>>

    @POST("$PATH_V1/global_search_api/search")
    suspend fun search(
        @Path("company_id") companyId: BigInteger?,
        @Body body: GlobalSearchRequest?
    ): Response<GlobalSearchResponse>

    /**
     * Kotlin callers that omit pageSize get the default of 8, sent as the limit query parameter.
     */
    @GET("$PATH_V2/recent_entities")
    suspend fun getRecentSearchResults(
        @Path("company_id") companyId: BigInteger?,
        @Query("limit") pageSize: Int = 8
    ): Response<RecentEntitiesResponse>
}
