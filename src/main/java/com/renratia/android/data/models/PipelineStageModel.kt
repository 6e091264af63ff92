package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

/**
 * Stage calculation results for a pipeline
 */
data class PipelineStageModel(

        @SerializedName("stage_id")
        var stageId:BigInteger? = null,

        @SerializedName("count")
        var count: Int? = null,

        @SerializedName("sum")
        var sum: Double? = null
) : BaseDataModel()
