/*
 * Fetches the dashboard pipeline summary and tells the callback whether it succeeded. The search
 * params and the repository are resolved on the calling thread. Only the fetch itself runs in an
 * IO coroutine, so the callback is called from a background thread.
 */
package com.renratia.android.services.requests

import com.renratia.android.PWApp
import com.renratia.android.data.Resource
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.SearchParamsUtil
import com.renratia.android.utils.constants.PrefetchRequestType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PipelinePrefetchRequest(callback: (BasePrefetchRequest, Boolean) -> Unit) : BasePrefetchRequest(callback) {
    override val requestType: Int = PrefetchRequestType.DASHBOARD_PIPELINE.value

    override fun fetchDataInternal() {
        val searchParams = SearchParamsUtil.getPipelineStatsSearchParams()
        val repository = PWApp.get().pipelineStatisticsDataRepository

        CoroutineScope(Dispatchers.IO).launch {
            when (val result = repository.fetchPipelineSummary(searchParams)) {
                is Resource.Success -> callback(this@PipelinePrefetchRequest, true)
                is Resource.Error -> {
                    // The error message is logged before false is reported.
                    LogUtil.log(LogUtil.LogLevel.Error, result.message)
                    callback(this@PipelinePrefetchRequest, false)
                }
            }
        }
    }
}
