package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.PipelineSummaryModel
import com.renratia.android.data.sources.network.api.ReportsAPIService
import com.renratia.android.data.sources.network.requests.params.SearchParams
import java.math.BigInteger

/**
 * Sends the parameters as a request body and maps the result: a 2xx response gives
 * Resource.Success, any other status gives Resource.Error with its code, and an exception gives
 * Resource.Error holding it.
 */
class ReportsAPIManagerImp(private val apiService: ReportsAPIService) : ReportsAPIManager {
    override suspend fun fetchPipelineSummary(companyId: BigInteger, params: SearchParams?): Resource<PipelineSummaryModel> {
        return try {
            // A null params becomes a null body, which Retrofit rejects by throwing, so that case
            // ends in the catch below.
            val response = apiService.fetchPipelineSummary(companyId, params?.toBody())
            if (response.isSuccessful) {
                // A missing body or summary gives Success(null), not Error.
                Resource.Success(response.body()?.pipelineSummary)
            } else {
                Resource.Error(response.code(), response.message())
            }
        } catch (e: Exception) {
            Resource.Error(exception = e, message = "fetchPipelineSummary failed. Exception $e")
        }
    }

}
