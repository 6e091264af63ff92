/*
 * Wraps each search call on the injected SearchAPIService so that callers get a Resource rather
 * than a raw HTTP response or a thrown exception. Every method takes the same path. It calls the
 * service with the company id and any request. On a success status it unwraps a list from the
 * body, treating a missing body or list as empty. On any other status it returns an Error carrying
 * the status code and message. Any exception becomes an Error whose message names the method. The
 * class holds no state besides the service, so calls need no particular order.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.SearchResultModel
import com.renratia.android.data.sources.network.api.SearchAPIService
import com.renratia.android.data.sources.network.requests.GlobalSearchRequest
import com.renratia.android.data.sources.network.requests.SearchRequest
import com.renratia.android.data.sources.network.requests.params.GlobalSearchSuggestRequest
import java.math.BigInteger

class SearchAPIManagerImp(
    private val apiService: SearchAPIService,
) : SearchAPIManager {

    /**
     * Returns the body's searchResults, so a success status with a null body, or with a null
     * searchResults, still yields Success with an empty list.
     */
    override suspend fun search(
        companyId: BigInteger,
        request: GlobalSearchRequest?
    ): Resource<List<BaseEntityModel>> {
        try {
            val response = apiService.search(companyId, request)
            // The body is read before the status check, but it is only used on the success branch.
            val responseBody = response.body()
            if (response.isSuccessful) {
                return Resource.Success(responseBody?.searchResults.orEmpty())
            }
            // A non-success status, for example 404, reaches this line and returns Error with 404
            // and the response message instead of Success.
            return Resource.Error(response.code(), response.message())
        } catch (e: Exception) {
            return Resource.Error(message = "search failed. Exception $e", exception = e)
        }
    }

    /**
     * Unlike the other methods, the body here is the list itself rather than a wrapper object, so
     * orEmpty applies directly to it.
     */
    override suspend fun getSearchSuggestions(
        companyId: BigInteger,
        request: GlobalSearchSuggestRequest?
    ): Resource<List<BaseEntityModel>> {
        try {
            val response = apiService.getEntitySuggestions(companyId, request)
            val responseBody = response.body()
            // A when over a Boolean that covers both true and false is exhaustive, so its value
            // can be returned without an else branch.
            return when (response.isSuccessful) {
                true -> {
                    Resource.Success(responseBody.orEmpty())
                }
                false -> {
                    Resource.Error(response.code(), response.message())
                }
            }
        } catch (e: Exception) {
            return Resource.Error(message = "getSearchSuggestions failed. Exception $e", exception = e)
        }
    }

    /**
     * Takes only the company id with no request object, and unwraps the body's recentEntities
     * field.
     */
    override suspend fun getRecentSearchResults(companyId: BigInteger): Resource<List<BaseEntityModel>> {
        try {
            val response = apiService.getRecentSearchResults(companyId)
            val responseBody = response.body()
            if (response.isSuccessful) {
                return Resource.Success(responseBody?.recentEntities.orEmpty())
            }
            return Resource.Error(response.code(), response.message())
        } catch (e: Exception) {
            return Resource.Error(message = "getRecentSearchResults failed. Exception $e", exception = e)

        }
    }

    /**
     * This method and the three after it share the SearchRequest type and unwrap an items field
     * into SearchResultModel lists rather than BaseEntityModel lists.
     */
    override suspend fun getPostals(companyId: BigInteger, request: SearchRequest): Resource<List<SearchResultModel>> {
        try {
            val response = apiService.getPostals(companyId, request)
            val responseBody = response.body()
            if (response.isSuccessful) {
                return Resource.Success(responseBody?.items.orEmpty())
            }
            return Resource.Error(response.code(), response.message())
        } catch (e: Exception) {
            return Resource.Error(message = "getPostals failed. Exception $e", exception = e)
        }
    }

    override suspend fun getCities(companyId: BigInteger, request: SearchRequest): Resource<List<SearchResultModel>> {
        try {
            val response = apiService.getCities(companyId, request)
            val responseBody = response.body()
            if (response.isSuccessful) {
                return Resource.Success(responseBody?.items.orEmpty())
            }
            return Resource.Error(response.code(), response.message())
        } catch (e: Exception) {
            return Resource.Error(message = "getCities failed. Exception $e", exception = e)
        }
    }

    /**
     * Same pattern as getCities, but it calls the service's getStates endpoint.
     */
    override suspend fun getStates(companyId: BigInteger, request: SearchRequest): Resource<List<SearchResultModel>> {
        try {
            val response = apiService.getStates(companyId, request)
            val responseBody = response.body()
            if (response.isSuccessful) {
                return Resource.Success(responseBody?.items.orEmpty())
            }
            return Resource.Error(response.code(), response.message())
        } catch (e: Exception) {
            return Resource.Error(message = "getStates failed. Exception $e", exception = e)
        }
    }

    /**
     * Same pattern again for tags; its exception message names getTags.
     */
    override suspend fun getTags(companyId: BigInteger, request: SearchRequest): Resource<List<SearchResultModel>> {
        try {
            val response = apiService.getTags(companyId, request)
            val responseBody = response.body()
            if (response.isSuccessful) {
                return Resource.Success(responseBody?.items.orEmpty())
            }
            return Resource.Error(response.code(), response.message())
        } catch (e: Exception) {
            return Resource.Error(message = "getTags failed. Exception $e", exception = e)
        }
    }
}
