/*
 * Suspend wrapper that fetches a pipeline summary for the repository's companyId and the given
 * search parameters. The manager's Resource is returned unchanged.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.Resource
import com.renratia.android.data.models.PipelineSummaryModel
import com.renratia.android.data.sources.network.managers.ReportsAPIManager
import com.renratia.android.data.sources.network.requests.params.SearchParams
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ReportsRepository @Inject constructor(
    private val apiManager: ReportsAPIManager
) : BaseRepository()
{
    /**
     * params are passed through unchecked.
     */
    suspend fun fetchPipelineSummary(
        params: SearchParams
    ): Resource<PipelineSummaryModel>
    {
        return apiManager.fetchPipelineSummary(companyId, params)
    }
    override fun clear()
    {
    }
}
