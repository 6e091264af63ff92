/*
 * Implements the search calls by forwarding each one to the matching API service method and
 * turning the response into a Resource. All three methods follow one pattern: read the body,
 * report Success only when the response is successful and the body is non-null, and report an
 * Error otherwise. Any exception caught during the call also becomes an Error, and its message
 * includes the exception's text.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.sources.network.api.GlobalSearchAPIService
import com.renratia.android.data.sources.network.requests.GlobalSearchRequest
import com.renratia.android.data.sources.network.requests.params.GlobalSearchSuggestRequest
import java.math.BigInteger

class GlobalSearchAPIManagerImp(private val apiService: GlobalSearchAPIService) : GlobalSearchAPIManager {

    override suspend fun search(companyId: BigInteger?, request: GlobalSearchRequest?): Resource<List<BaseEntityModel>> {
        return try {
            val globalSearchResultsData = apiService.search(companyId, request)
            val results = globalSearchResultsData.body()
            // Unlike the field collection manager, a successful response with a null body is
            // treated here as a failure rather than as an empty result.
            if (globalSearchResultsData.isSuccessful && results != null) {
                // The body is unwrapped to its searchResults list.
                Resource.Success(results.searchResults)
            } else {
                Resource.Error(message = "Global search failed")
            }
        } catch (e: Exception) {
            Resource.Error(message = "Global search failed. Exception $e")
        }
    }

    override suspend fun getSearchSuggestions(
        companyId: BigInteger?,
        request: GlobalSearchSuggestRequest?
    ): Resource<List<BaseEntityModel>> {
        return try {
            val entitySuggestionsListData = apiService.getEntitySuggestions(companyId, request)
            val results = entitySuggestionsListData.body()
            if (entitySuggestionsListData.isSuccessful && results != null) {
                // The suggestions body is already the list, so it is returned as it is, without
                // unwrapping.
                Resource.Success(results)
            } else {
                Resource.Error(message = "Search suggestions failed")
            }
        } catch (e: Exception) {
            Resource.Error(message = "Search suggestions failed. Exception $e")
        }
    }

    override suspend fun getRecentSearchResults(
        companyId: BigInteger?
    ): Resource<List<BaseEntityModel>> {
        return try {
            val recentSearchResultsData = apiService.getRecentSearchResults(companyId)
            val results = recentSearchResultsData.body()
            if (recentSearchResultsData.isSuccessful && results != null) {
                // Recent results come from the body's recentEntities list.
                Resource.Success(results.recentEntities)
            } else {
                Resource.Error(message = "getRecentSearchResults failed")
            }
        } catch (e: Exception) {
            Resource.Error(message = "getRecentSearchResults failed. Exception $e")
        }
    }
}
