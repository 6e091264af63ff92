/*
 * Declares the search operations for a company. Global search, suggestions and recent results
 * return BaseEntityModel lists. The city, state, postal and tag lookups each take a SearchRequest
 * and return SearchResultModel lists.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.SearchResultModel
import com.renratia.android.data.sources.network.requests.GlobalSearchRequest
import com.renratia.android.data.sources.network.requests.SearchRequest
import com.renratia.android.data.sources.network.requests.params.GlobalSearchSuggestRequest
import java.math.BigInteger

interface SearchAPIManager {

    /**
     * The global search and suggestion requests are nullable, unlike the SearchRequest required by
     * the lookup methods.
     */
    suspend fun search(
        companyId: BigInteger,
        request: GlobalSearchRequest?
    ): Resource<List<BaseEntityModel>>

    suspend fun getSearchSuggestions(
        companyId: BigInteger,
        request: GlobalSearchSuggestRequest?
    ): Resource<List<BaseEntityModel>>

    /**
     * Recent results take only the company id, with no request to filter them.
     */
    suspend fun getRecentSearchResults(companyId: BigInteger): Resource<List<BaseEntityModel>>

    suspend fun getCities(
        companyId: BigInteger,
        request: SearchRequest
    ): Resource<List<SearchResultModel>>

    suspend fun getStates(
        companyId: BigInteger,
        request: SearchRequest
    ): Resource<List<SearchResultModel>>

    suspend fun getPostals(
        companyId: BigInteger,
        request: SearchRequest
    ): Resource<List<SearchResultModel>>

    suspend fun getTags(
        companyId: BigInteger,
        request: SearchRequest
    ): Resource<List<SearchResultModel>>
}
