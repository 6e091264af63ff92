/*
 * Forwards pipeline configuration updates and summary lookups to PipelinesAPIManager, adding the
 * inherited companyId to each call and returning its Resource unchanged.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.Resource
import com.renratia.android.data.models.PipelineSummaryModel
import com.renratia.android.data.sources.network.managers.PipelinesAPIManager
import com.renratia.android.data.sources.network.requests.params.SearchParams
import java.math.BigInteger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PipelinesRepository @Inject constructor(
    private val apiManager: PipelinesAPIManager
) : BaseRepository() {

    /**
     * A null pipelineId is forwarded unchanged. Resource<Unit> carries only the outcome, with no
     * payload.
     */
    suspend fun updatePipelineConfig(
        pipelineId: BigInteger?,
        configs: List<String>
    ): Resource<Unit> =
        apiManager.updatePipelineConfig(companyId, pipelineId, configs)

    /**
     * A null params value is passed through rather than replaced with defaults.
     */
    suspend fun fetchPipelineSummary(
        params: SearchParams?
    ): Resource<PipelineSummaryModel?> =
        apiManager.fetchPipelineSummary(companyId, params)

    override fun clear() {}
}
