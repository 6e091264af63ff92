/*
 * Defines a suspend call that turns optional search parameters into a company's pipeline summary,
 * returned as a Resource.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.PipelineSummaryModel
import com.renratia.android.data.sources.network.requests.params.SearchParams
import java.math.BigInteger

interface ReportsAPIManager {
    suspend fun fetchPipelineSummary(
        companyId: BigInteger,
        params: SearchParams?
    ): Resource<PipelineSummaryModel>
}
