/*
 * Fetches pipeline stage summaries and replaces a pipeline's configuration. The summary route
 * lives under v2 and the config route under v1, which is why there are two prefixes.
 */
package com.renratia.android.data.sources.network.api

import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.sources.network.requests.PipelineConfigRequest
import com.renratia.android.data.sources.network.responses.PipelineSummaryResponse
import java.math.BigInteger
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface PipelinesAPIService {
    /**
     * The body is a caller-built RequestBody sent without conversion, so the caller sets its
     * content type.
     */
    @POST("$PATH_V2/reports/pipeline_stage_summaries")
    suspend fun fetchPipelineSummary(
        @Path("company_id") companyId: BigInteger, @Body params: RequestBody?
    ): Response<PipelineSummaryResponse>

    @PUT("$PATH_V1/pipelines_api/{pipeline_id}/config")
    suspend fun updatePipelineConfig(
        @Path("company_id") companyId: BigInteger,
        @Path("pipeline_id") pipelineId: BigInteger?,
        @Body config: PipelineConfigRequest
    ): Response<BaseEntityModel>

    companion object {
        const val PATH_V1 = "v1/companies/{company_id}"
        const val PATH_V2 = "v2/companies/{company_id}"
    }
}
