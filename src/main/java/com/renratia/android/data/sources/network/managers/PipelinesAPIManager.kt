/*
 * Declares the network operations for pipelines: reading a company's pipeline summary under
 * optional search parameters, and replacing one pipeline's config list, both reporting results as
 * Resource.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.PipelineSummaryModel
import com.renratia.android.data.sources.network.requests.params.SearchParams
import java.math.BigInteger

interface PipelinesAPIManager {

  suspend fun fetchPipelineSummary(
    companyId: BigInteger,
    params: SearchParams?
  ): Resource<PipelineSummaryModel?>

  suspend fun updatePipelineConfig(
    companyId: BigInteger,
    pipelineId: BigInteger?,
    configs: List<String>
  ): Resource<Unit>
}
