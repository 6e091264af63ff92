/*
 * Forwards search, suggestion, recent-result and lookup calls to SearchAPIManager, adding the
 * getCompanyId() value to each call. The postal, city, state and tag lookups wrap the query and a
 * result limit in a SearchRequest. The class holds no state, so clear is empty.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.sources.network.managers.SearchAPIManager
import com.renratia.android.data.sources.network.requests.GlobalSearchRequest
import com.renratia.android.data.sources.network.requests.SearchRequest
import com.renratia.android.data.sources.network.requests.params.GlobalSearchSuggestRequest
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SearchRepository @Inject constructor(
    private val apiManager: SearchAPIManager
) : BaseRepository() {

    override fun clear() {
    }

    suspend fun search(request: GlobalSearchRequest?) = apiManager.search(getCompanyId(), request)

    suspend fun getSearchSuggestions(request: GlobalSearchSuggestRequest?) =
        apiManager.getSearchSuggestions(getCompanyId(), request)

    suspend fun getRecentSearchResults() = apiManager.getRecentSearchResults(getCompanyId())

    /**
     * The limit defaults to 20 for postals, cities and states and to 100 for tags. A caller's
     * value is passed on as given, with no bounds check here.
     */
    suspend fun getPostals(query: String?, limit: Int = 20) = apiManager.getPostals(
        getCompanyId(),
        SearchRequest(query, limit)
    )

    suspend fun getCities(query: String?, limit: Int = 20) = apiManager.getCities(
        getCompanyId(),
        SearchRequest(query, limit)
    )

    suspend fun getStates(query: String?, limit: Int = 20) = apiManager.getStates(
        getCompanyId(),
        SearchRequest(query, limit)
    )

    suspend fun getTags(query: String?, limit: Int = 100) = apiManager.getTags(
        getCompanyId(),
        SearchRequest(query, limit)
    )
}
