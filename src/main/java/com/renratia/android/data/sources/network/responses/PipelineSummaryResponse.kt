/*
 * Gson model of a pipeline summary from "data" with an optional BigInteger id; both are null when
 * absent.
 */
package com.renratia.android.data.sources.network.responses

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.PipelineSummaryModel
import java.math.BigInteger

data class PipelineSummaryResponse(

    @SerializedName("id")
    var id: BigInteger? = null,

    @SerializedName("data")
    var pipelineSummary: PipelineSummaryModel? = null

)
