/*
 * Forwards global search, search suggestions and recent-search requests to GlobalSearchAPIManager,
 * passing the inherited companyId with each. Each call first checks isConnected(). When that
 * returns false, the call returns Resource.NetworkError without touching the API.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.Resource
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.sources.network.managers.GlobalSearchAPIManager
import com.renratia.android.data.sources.network.requests.GlobalSearchRequest
import com.renratia.android.data.sources.network.requests.params.GlobalSearchSuggestRequest

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GlobalSearchRepository @Inject constructor(
        private val apiManager: GlobalSearchAPIManager
) : BaseRepository() {

    /**Global Search**/
    suspend fun search(request: GlobalSearchRequest) : Resource<List<BaseEntityModel>> {
        return if (isConnected()) {
            // The manager's Resource is returned as is, whether success or error.
            apiManager.search(companyId, request)
        } else {
            Resource.NetworkError()
        }
    }

    /**Global Search Suggestions**/
    suspend fun getSearchSuggestions(request: GlobalSearchSuggestRequest) : Resource<List<BaseEntityModel>> {
        return if (isConnected()) {
            apiManager.getSearchSuggestions(companyId, request)
        } else {
            Resource.NetworkError()
        }
    }

    /**Recent Search Results**/
    suspend fun getRecentSearchResults() : Resource<List<BaseEntityModel>> {
        return if (isConnected()) {
            // Recent results take no request, so only the company id scopes them.
            apiManager.getRecentSearchResults(companyId)
        } else {
            Resource.NetworkError()
        }
    }

    /**
     * clear() has nothing to reset because this repository keeps no cached state.
     */
    override fun clear() {}

}
