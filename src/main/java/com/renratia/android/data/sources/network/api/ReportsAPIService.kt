/*
 * Declares one suspend Retrofit call that posts search parameters to get pipeline stage summaries
 * for a company.
 */
package com.renratia.android.data.sources.network.api

import com.renratia.android.data.sources.network.responses.PipelineSummaryResponse
import java.math.BigInteger
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface ReportsAPIService {
    companion object {
        const val PATH: String = "v2/companies/{company_id}/reports"
    }

    @POST("$PATH/pipeline_stage_summaries")
    suspend fun fetchPipelineSummary(@Path("company_id") companyId: BigInteger, @Body params: RequestBody?): Response<PipelineSummaryResponse>
}
