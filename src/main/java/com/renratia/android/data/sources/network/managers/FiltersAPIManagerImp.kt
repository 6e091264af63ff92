/*
 * Wraps each saved-filter and filter-schema call on the injected service in a suspend function
 * that turns the HTTP response into a Resource. A successful status gives Resource.Success with
 * the body or a fallback value, and a failing status gives Resource.Error carrying the status code
 * and message. Any thrown exception gives Resource.Error with code 0 and the exception attached.
 * The methods share no state besides the service, so they can be called in any order.
 */
package com.renratia.android.data.sources.network.managers

import com.google.gson.Gson
import com.renratia.android.data.Resource
import com.renratia.android.data.models.FiltersSchemaResult
import com.renratia.android.data.models.SavedFilterModel
import com.renratia.android.data.sources.network.api.FiltersAPIService
import com.renratia.android.data.sources.network.responses.SavedFilterResponse
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

class FiltersAPIManagerImp(private val apiService: FiltersAPIService) : FiltersAPIManager {

  override suspend fun getSavedFilters(
    companyId: BigInteger,
    entityType: EntityType,
    pipelineId: BigInteger?,
    offset: Int,
    limit: Int
  ): Resource<List<SavedFilterModel>?> {
    try {
      val response = apiService.getSavedFilters(companyId, entityType, pipelineId, offset, limit)
      return if (response.isSuccessful) {
        // A successful response with no body or no list yields Success with an empty list rather
        // than null.
        val result = response.body()?.savedSearchModels ?: listOf()
        Resource.Success(result)
      } else {
        Resource.Error(response.code(), response.message())
      }
    } catch (e: Exception) {
      // Code 0 marks a failure that produced no HTTP status, which keeps it apart from server
      // error codes.
      return Resource.Error(0, "getSavedFilters failed. Exception $e", null, null, e)
    }
  }

  override suspend fun createSavedFilter(
    companyId: BigInteger,
    filter: SavedFilterModel
  ): Resource<SavedFilterModel?> {
    try {
      val response = apiService.createSavedFilter(companyId, filter)
      return if (response.isSuccessful) {
        // Starts from the filter that was sent, so a success whose body is null or holds an empty
        // list still returns the caller's filter; otherwise the first model the server returned
        // replaces it.
        var result = filter
        response.body()?.let {
          it.savedSearchModels?.firstOrNull()?.let {
            result = it
          }
        }
        Resource.Success(result)
      } else {
        Resource.Error(response.code(), response.message())
      }
    } catch (e: Exception) {
      return Resource.Error(0, "createSavedFilter failed. Exception $e", null, null, e)
    }
  }

  override suspend fun updateSavedFilter(
    companyId: BigInteger,
    entityType: EntityType,
    filter: SavedFilterModel
  ): Resource<SavedFilterModel?> {
    try {
      // Activity-log filters go to their own update endpoint and every other entity type uses the
      // entity one; both receive filter.id as the target id.
      val response = if (entityType == EntityType.ACTIVITY_LOG)
        apiService.updateActivityLogSavedFilter(companyId, filter.id, filter)
      else
        apiService.updateEntitySavedFilter(companyId, filter.id, filter)

      return if (response.isSuccessful) {
        var result = filter
        response.body()?.let {
          it.savedSearchModels?.firstOrNull()?.let {
            result = it
          }
        }
        Resource.Success(result)
      } else {
        Resource.Error(response.code(), response.message())
      }
    } catch (e: Exception) {
      return Resource.Error(0, "updateSavedFilters failed. Exception $e", null, null, e)
    }
  }

  override suspend fun deleteEntitySavedFilter(
    companyId: BigInteger,
    entityType: EntityType,
    filterId: BigInteger
  ): Resource<SavedFilterResponse> {
    try {
      val response = apiService.deleteEntitySavedFilter(companyId, filterId)
      return if (response.isSuccessful) {
        Resource.Success(response.body())
      } else {
        Resource.Error(response.code(), response.message())
      }
    } catch (e: Exception) {
      return Resource.Error(0, "deleteEntitySavedFilter failed. Exception $e", null, null, e)
    }
  }

  override suspend fun deleteActivitySavedFilter(
    companyId: BigInteger,
    entityType: EntityType,
    filterId: BigInteger
  ): Resource<SavedFilterModel?> {
    try {
      val response = apiService.deleteActivityLogSavedFilter(companyId, filterId)
      return if (response.isSuccessful) {
        Resource.Success(response.body())
      } else {
        Resource.Error(response.code(), response.message())
      }
    } catch (e: Exception) {
      return Resource.Error(0, "deleteActivitySavedFilter failed. Exception $e", null, null, e)
    }
  }

  override suspend fun getFilterSchema(
    companyId: BigInteger,
    entityType: EntityType?,
    pipelineId: BigInteger?,
    savedFilter: SavedFilterModel?
  ): Resource<FiltersSchemaResult> {
    try {
      // Uses the saved filter's params when present, otherwise an empty map; the schema flag below
      // is added in either case.
      val params: HashMap<String, Any> = savedFilter?.params?.let { it } ?: hashMapOf()
      params["filter_schema_v2"] = "true"
      // The pipeline id is sent only for deals with a known pipeline; for example, DEAL with
      // pipelineId 7 serialises to a JSON object holding filter_schema_v2 "true" and pipeline_id
      // 7.
      if (entityType == EntityType.DEAL && pipelineId != null) {
        params["pipeline_id"] = pipelineId
      }

      // A null entityType gives a null endpoint, which is passed to the service unchanged.
      val url = entityType?.apiEndpoint
      val filters = Gson().toJson(params)
      val response = apiService.getFilterSchema(companyId, url, filters)

      return if (response.isSuccessful) {
        Resource.Success(response.body())
      } else {
        Resource.Error(response.code(), response.message())
      }
    } catch (e: Exception) {
      return Resource.Error(0, "getFilterSchema failed. Exception $e", null, null, e)
    }
  }
}
