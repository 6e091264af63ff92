/*
 * Holds deal value sums and counts for a pipeline, both as one overall total and per stage, in the
 * nested JSON shape that Gson maps through the SerializedName keys. It also passes itself between
 * components as a Parcelable. The outer model reaches the pipeline summary through null-safe
 * chains, so its getters yield 0, 0.0 or null and its setters have no effect when that summary is
 * absent. Stage lookups go through an id-to-stage map that is built on first use. A stage setter
 * that finds no matching stage appends a new one to both the list and the map, keeping the two in
 * step.
 */
package com.renratia.android.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.interfaces.IHasId
import com.renratia.android.data.models.interfaces.IHasUpdatedTimestamp
import java.math.BigInteger
import java.util.ArrayList
import java.util.HashMap

data class DealValueStatisticsModel(@SerializedName("id") override var id: BigInteger? = BigInteger.ZERO, @SerializedName("data") var summaryData: SummaryDataModel? = null) :
    BaseDataModel(),
    IHasId,
    IHasUpdatedTimestamp,
    Parcelable {

    @Transient
    override var updatedTimestampInMillis: Long? = null

    @Transient
    var listKeyId: String? = null

    /**
     * Reads and writes the pipeline-wide total, which is separate from the per-stage entries;
     * assignments are silently dropped while summaryData or its pipelineSummary is null.
     */
    var totalSum: Double?
        get() = summaryData?.pipelineSummary?.pipelineSummaryDataModel?.sum
        set(sum) {
            summaryData?.pipelineSummary?.pipelineSummaryDataModel?.sum = sum
        }

    var totalCount: Int?
        get() = summaryData?.pipelineSummary?.pipelineSummaryDataModel?.count
        set(count) {
            summaryData?.pipelineSummary?.pipelineSummaryDataModel?.count = count
        }

    val monetaryUnit: String?
        get() = summaryData?.pipelineSummary?.monetaryUnit

    /**
     * The three lists are parallel by index, and the values and counts lists must be at least as
     * long as the ids list. For example, ids [7, 9], values [100.0, 50.0] and counts [2, 1] give
     * stage 9 a sum of 50.0 and a count of 1, while the overall total stays null.
     */
    constructor(stageIds: List<BigInteger>, stageValues: List<Double>, stageCounts: List<Int>, monetaryUnit: String? = null) : this() {
        val summaryDataModel = SummaryDataModel()
        val pipelineSummary = PipelineSummaryDataModel(stageIds, stageValues, stageCounts)
        pipelineSummary.monetaryUnit = monetaryUnit
        summaryDataModel.pipelineSummary = pipelineSummary
        this.summaryData = summaryDataModel
    }

    /**
     * Returns 0.0 both for an unknown stage and for a known stage whose sum is null.
     */
    fun getStageSum(stageId: BigInteger?): Double {
        val stageDataModel = summaryData?.pipelineSummary?.getStageData(stageId)
        return if (stageDataModel == null) {
            0.0
        } else {
            stageDataModel.sum ?: 0.0
        }
    }

    /**
     * For an unknown stage, the new entry takes its count from getStageCount, which is 0 for that
     * stage. If there is no pipeline summary, the new entry is built and then discarded.
     */
    fun setStageSum(stageSum: Double, stageId: BigInteger?) {
        if (stageId == null) {
            return
        }

        var stageModel = summaryData?.pipelineSummary?.getStageData(stageId)
        if (stageModel != null) {
            stageModel.sum = stageSum
        } else {
            stageModel = StageDataModel()
            stageModel.stageId = stageId
            stageModel.sum = stageSum
            stageModel.count = getStageCount(stageId)
            summaryData?.pipelineSummary?.let {
                it.stages.add(stageModel)
                // The map must be updated too: initStageDataMap rebuilds it only when it is null
                // or empty, so a stage added only to the list would never be found.
                it.stageDataMap?.put(stageId, stageModel)
            }
        }
    }

    fun getStageCount(stageId: BigInteger?): Int {
        var stageCount = 0
        val stageModel = summaryData?.pipelineSummary?.getStageData(stageId)
        if (stageModel != null) {
            stageCount = stageModel.count ?: 0
        }

        return stageCount
    }

    fun setStageCount(stageCount: Int, stageId: BigInteger?) {
        if (stageId == null) {
            return
        }

        var stageModel = summaryData?.pipelineSummary?.getStageData(stageId)
        if (stageModel != null) {
            stageModel.count = stageCount
        } else {
            stageModel = StageDataModel()
            stageModel.stageId = stageId
            // This mirrors setStageSum: a new stage starts with a sum of 0.0 from getStageSum.
            stageModel.sum = getStageSum(stageId)
            stageModel.count = stageCount
            summaryData?.pipelineSummary?.let {
                it.stages.add(stageModel)
                it.stageDataMap?.put(stageId, stageModel)
            }
        }
    }

    /**
     * The write order must match `createFromParcel`: id first, then the summary as its JSON. The
     * transient timestamp and list key are not written, so they are lost on a parcel round trip.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(id)
        out.writeString(summaryData?.toJson())
    }

    /**
     * The JSON envelope object, whose "attributes" member carries the pipeline summary.
     */
    data class SummaryDataModel(@SerializedName("id") val id: String? = null, @SerializedName("type") var type: String? = null, @SerializedName("attributes") var pipelineSummary: PipelineSummaryDataModel? = null) :
        BaseDataModel()

    class PipelineSummaryDataModel {

        @SerializedName("data")
        var pipelineSummaryDataModel: BaseDealSummaryDataModel

        @SerializedName("stages")
        var stages: MutableList<StageDataModel>

        @SerializedName("monetary_unit")
        var monetaryUnit: String? = null

        /**
         * Transient, so Gson neither writes nor reads this map; after deserialization it is null
         * until the first lookup.
         */
        @Transient
        var stageDataMap: HashMap<BigInteger, StageDataModel>? = null

        /**
         * The init block runs before the secondary constructor body, so stages already exists when
         * that loop appends to it.
         */
        init {
            this.pipelineSummaryDataModel = BaseDealSummaryDataModel()
            this.stages = ArrayList()
        }

        constructor(stageIds: List<BigInteger>, stageValues: List<Double>, stageCounts: List<Int>) {
            for (i in stageIds.indices) {
                val stageSum = stageValues[i]
                val stageCount = stageCounts[i]
                val stageId = stageIds[i]
                val stageModel = StageDataModel()
                stageModel.stageId = stageId
                stageModel.sum = stageSum
                stageModel.count = stageCount
                stages.add(stageModel)
            }
        }

        fun getStageData(stageId: BigInteger?): StageDataModel? {
            initStageDataMap()
            return stageDataMap?.get(stageId)
        }

        // Builds the stage id lookup from the stage list when it is missing or empty
        private fun initStageDataMap() {
            // Stages with a null id are left out of the map; when two stages share an id, the
            // later one in the list wins.
            if (stageDataMap.isNullOrEmpty()) {
                stageDataMap = HashMap(stages.size)
                for (stageDataModel in stages) {
                    stageDataModel.stageId?.let {
                        stageDataMap?.put(it, stageDataModel)
                    }
                }
            }
        }
    }

    open class BaseDealSummaryDataModel {
        @SerializedName("sum")
        var sum: Double? = null
        @SerializedName("count")
        var count: Int? = null
    }

    /**
     * Equality and hashCode use only stageId, because the inherited sum and count are not in the
     * primary constructor.
     */
    data class StageDataModel(
        @SerializedName("stage_id")
        var stageId: BigInteger? = null
    ) : BaseDealSummaryDataModel()

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DealValueStatisticsModel> = object : Parcelable.Creator<DealValueStatisticsModel> {

            override fun createFromParcel(parcel: Parcel): DealValueStatisticsModel {
                // Reads in the same order writeToParcel writes: id first, then the summary JSON.
                return DealValueStatisticsModel(parcel.readSerializable() as BigInteger?, Gson().fromJson(parcel.readString(), SummaryDataModel::class.java))
            }

            override fun newArray(size: Int): Array<DealValueStatisticsModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
