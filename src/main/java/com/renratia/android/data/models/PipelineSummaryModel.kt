/*
 * Holds a pipeline summary with per-stage sums and counts keyed by BigInteger stage id, which Gson
 * maps from the id, type and attributes keys. The stage list is the serialized data, and
 * getStageData builds a transient HashMap from it on first lookup. The outer getters and setters
 * all go through getStageData. The getters return 0 or 0.0 for missing stages. The setters update
 * a stage they find or append a new one to both the list and the map, so the two stay in step.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

data class PipelineSummaryModel(
    @field:SerializedName("id")
    val id: String? = null,

    @field:SerializedName("type")
    var type: String? = null,

    @field:SerializedName("attributes")
    var pipelineSummary: PipelineSummaryAttributes? = null,
) : BaseDataModel() {

    class PipelineSummaryAttributes {

        @SerializedName("monetary_unit")
        var monetaryUnit: String? = null

        /**
         * Transient, so Gson neither writes nor reads it; it is rebuilt from pipelineStages and is
         * left out of equals and hashCode.
         */
        @Transient
        var pipelineStageMap: HashMap<BigInteger, PipelineStageModel>? = null

        @SerializedName("stages")
        var pipelineStages: MutableList<PipelineStageModel> = ArrayList()

        @SerializedName("data")
        var pipelineSummaryDataModel: PipelineStageModel

        /**
         * Builds stages from parallel lists indexed by stageIds, so stageValues and stageCounts
         * must be at least as long or indexing throws; e.g. ids [1,2], values [10.0,5.0] and
         * counts [3,1] give stage 1 with sum 10.0 and count 3.
         */
        constructor(
            stageIds: List<BigInteger>, stageValues: List<Double>, stageCounts: List<Int>,
        ) {
            pipelineSummaryDataModel = PipelineStageModel()

            for (i in stageIds.indices) {
                val stageValue = stageValues[i]
                val stageCount = stageCounts[i]
                val stageModel = PipelineStageModel()
                stageModel.stageId = stageIds[i]
                stageModel.sum = stageValue
                stageModel.count = stageCount
                pipelineStages.add(stageModel)
            }
        }

        // Lazily builds the stage lookup map from the stage list
        fun getStageData(stageId: BigInteger?): PipelineStageModel? {
            // Rebuilt whenever the map is null or empty, so an empty stage list is rescanned on
            // each call; stages with null ids are skipped, and for duplicate ids the later stage
            // wins.
            if (pipelineStageMap.isNullOrEmpty()) {
                pipelineStageMap = HashMap(pipelineStages.size)
                for (i in pipelineStages) {
                    if (i.stageId != null) {
                        pipelineStageMap?.put(i.stageId!!, i)
                    }
                }
            }

            return pipelineStageMap?.get(stageId)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PipelineSummaryAttributes) return false

            if (if (monetaryUnit != null) monetaryUnit != other.monetaryUnit else other.monetaryUnit != null) return false
            if (pipelineStages != other.pipelineStages) return false
            return (pipelineSummaryDataModel == other.pipelineSummaryDataModel)
        }

        override fun hashCode(): Int {
            var result = if (monetaryUnit != null) monetaryUnit.hashCode() else 0
            result = 31 * result + pipelineStages.hashCode()
            result = 31 * result + pipelineSummaryDataModel.hashCode()
            return result
        }
    }

    fun getStageSum(stageId: BigInteger?): Double {
        val stageData = if (pipelineSummary == null) {
            null
        } else pipelineSummary?.getStageData(stageId)
        // Gives 0.0 when there is no summary, no stage with that id, or the stage has no sum.
        return if (stageData == null) 0.0 else stageData.sum ?: 0.0
    }

    fun setStageSum(stageSum: Double, stageId: BigInteger?) {
        if (stageId == null) {
            return
        }

        val stageData = if (pipelineSummary == null) {
            null
        } else pipelineSummary?.getStageData(stageId)
        if (stageData != null) {
            // update
            stageData.sum = stageSum
        } else {
            // create new
            val stageModel = PipelineStageModel()
            stageModel.stageId = stageId
            stageModel.sum = stageSum
            // For a stage not yet present, getStageCount finds nothing and returns 0, just as
            // setStageCount takes 0.0 from getStageSum; the getStageData call above has already
            // created the map, so the put below reaches it, while a null pipelineSummary stores
            // nothing.
            stageModel.count = getStageCount(stageId)

            pipelineSummary?.pipelineStages?.add(stageModel)
            pipelineSummary?.pipelineStageMap?.put(stageId, stageModel)
        }
    }

    fun getStageCount(stageId: BigInteger?): Int {
        val stageData = if (pipelineSummary == null) null else pipelineSummary?.getStageData(stageId)
        return if (stageData == null) 0 else stageData.count ?: 0
    }

    fun setStageCount(stageCount: Int, stageId: BigInteger?) {
        if (stageId == null) {
            return
        }

        val stageData = pipelineSummary?.getStageData(stageId)
        if (stageData != null) {
            // update
            stageData.count = stageCount
        } else {
            // create new
            val stageModel = PipelineStageModel()
            stageModel.stageId = stageId
            stageModel.sum = getStageSum(stageId)
            stageModel.count = stageCount

            pipelineSummary?.pipelineStages?.add(stageModel)
            pipelineSummary?.pipelineStageMap?.put(stageId, stageModel)
        }
    }

    fun getMonetaryUnit(): String? {
        return pipelineSummary?.monetaryUnit
    }
}
