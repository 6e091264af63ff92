/*
 * Implements the pipeline network operations over the API service. Each call turns its arguments
 * into request data, runs the service call, and maps a successful response to Resource.Success. It
 * maps a failed response to Resource.Error with its status code and message, and a thrown
 * Exception to Resource.Error holding it.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.PipelineSummaryModel
import com.renratia.android.data.sources.network.api.PipelinesAPIService
import com.renratia.android.data.sources.network.requests.PipelineConfigRequest
import com.renratia.android.data.sources.network.requests.params.SearchParams
import java.math.BigInteger

class PipelinesAPIManagerImp constructor(
  private val apiService: PipelinesAPIService,
) : PipelinesAPIManager {

  override suspend fun updatePipelineConfig(
    companyId: BigInteger,
    pipelineId: BigInteger?,
    configs: List<String>
  ): Resource<Unit> {
    return try {
      // The configs list becomes the request body; the pipelineId, which may be null, goes to the
      // service unchanged.
      val body = PipelineConfigRequest(configs)
      val response = apiService.updatePipelineConfig(companyId, pipelineId, body)
      if (response.isSuccessful) {
        Resource.Success(data = Unit)
      } else {
        Resource.Error(statusCode = response.code(), message = response.message())
      }
    } catch (e: Exception) {
      Resource.Error(message = "updatePipelineConfig failed. Exception $e", exception = e)
    }
  }

  override suspend fun fetchPipelineSummary(
    companyId: BigInteger,
    params: SearchParams?
  ): Resource<PipelineSummaryModel?> {
    return try {
      // A null params sends null; otherwise the params are turned into their body form first.
      val response = apiService.fetchPipelineSummary(companyId, params = params?.toBody())
      if (response.isSuccessful) {
        // Success can hold null when the body is missing or has no pipelineSummary, so callers
        // must treat Success(null) apart from Error.
        Resource.Success(data = response.body()?.pipelineSummary)
      } else {
        Resource.Error(statusCode = response.code(), message = response.message())
      }
    } catch (e: Exception) {
      Resource.Error(message = "fetchPipelineSummary failed. Exception $e", exception = e)
    }
  }
}
