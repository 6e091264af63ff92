package com.renratia.android.services.requests

import com.renratia.android.PWApp
import com.renratia.android.data.models.DealValueStatisticsModel
import com.renratia.android.data.repositories.ReportsRepository
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.utils.PWLogUtil
import com.renratia.android.utils.PWSearchParamsUtil
import com.renratia.android.utils.constants.PrefetchRequestType

class PipelinePrefetchRequest(callback: (BasePrefetchRequest, Boolean) -> Unit) : BasePrefetchRequest(callback) {
    override val requestType: Int = PrefetchRequestType.DASHBOARD_PIPELINE.value

    override fun fetchDataInternal() {
        val searchParams = PWSearchParamsUtil.getPipelineStatsSearchParams()
        val repository = PWApp.get().pipelineStatisticsDataRepository

        repository.syncPipelineStatisticsData(searchParams, object : ReportsRepository.IDealValueStatisticsCallback {
            // A null model still counts as success, and the loaded data is not used here.
            override fun onDealValueStatisticsLoaded(dealValueModel: DealValueStatisticsModel?) {
                callback(this@PipelinePrefetchRequest, true)
            }

            // Unlike the entity list callback, this response is non-null, so errorMessage is read
            // directly.
            override fun onAPIError(errorServiceResponse: APIErrorServiceResponse) {
                PWLogUtil.log(PWLogUtil.LogLevel.Error, errorServiceResponse.errorMessage)
                callback(this@PipelinePrefetchRequest, false)
            }
        })
    }
}
