/*
 * Backs global search, entity suggestions, recent entities, and lookups for tags, cities, states
 * and postal codes. All are suspend calls under a company. recent_entities is the only GET and is
 * bounded by a query limit. The four lookups take a SearchRequest and return
 * ListResponse<SearchResultModel>; they differ only in path.
 */
package com.renratia.android.data.sources.network.api

import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.SearchResultModel
import com.renratia.android.data.sources.network.requests.GlobalSearchRequest
import com.renratia.android.data.sources.network.requests.SearchRequest
import com.renratia.android.data.sources.network.requests.params.GlobalSearchSuggestRequest
import com.renratia.android.data.sources.network.responses.GlobalSearchResponse
import com.renratia.android.data.sources.network.responses.ListResponse
import com.renratia.android.data.sources.network.responses.fetch.RecentEntitiesResponse
import java.math.BigInteger
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SearchAPIService {

    /**
     * The path is written out in full, but it equals PATH_V1 plus /global_search_api/search.
     */
    @POST("v1/companies/{company_id}/global_search_api/search")
    suspend fun search(
        @Path("company_id") companyId: BigInteger,
        @Body body: GlobalSearchRequest?
    ): Response<GlobalSearchResponse>

    /**
     * Unlike the lookups, suggestions come back as a bare list, not wrapped in ListResponse.
     */
    @POST("$PATH_V1/global_search_api/suggest")
    suspend fun getEntitySuggestions(
        @Path("company_id") companyId: BigInteger,
        @Body body: GlobalSearchSuggestRequest?
    ): Response<List<BaseEntityModel>>

    /**
     * Recent entities come from the v2 prefix. When pageSize is omitted, limit=8 is sent.
     */
    @GET("$PATH_V2/recent_entities")
    suspend fun getRecentSearchResults(
        @Path("company_id") companyId: BigInteger,
        @Query("limit") pageSize: Int = 8
    ): Response<RecentEntitiesResponse>

    @POST("$PATH_V1/tags_api/search")
    suspend fun getTags(
        @Path("company_id") companyId: BigInteger,
        @Body request: SearchRequest
    ): Response<ListResponse<SearchResultModel>>

    @POST("$PATH_V1/search/cities")
    suspend fun getCities(
        @Path("company_id") companyId: BigInteger,
        @Body request: SearchRequest
    ): Response<ListResponse<SearchResultModel>>

    @POST("$PATH_V1/search/states")
    suspend fun getStates(
        @Path("company_id") companyId: BigInteger,
        @Body request: SearchRequest
    ): Response<ListResponse<SearchResultModel>>

    @POST("$PATH_V1/search/postal_codes")
    suspend fun getPostals(
        @Path("company_id") companyId: BigInteger,
        @Body request: SearchRequest
    ): Response<ListResponse<SearchResultModel>>

    companion object {
        const val PATH_V1 = "v1/companies/{company_id}"
        const val PATH_V2 = "v2/companies/{company_id}"
    }
}
