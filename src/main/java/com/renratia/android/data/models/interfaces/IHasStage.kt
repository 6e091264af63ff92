package com.renratia.android.data.models.interfaces

import com.renratia.android.data.models.DealStageModel

import java.math.BigInteger

interface IHasStage {

    fun getStageId(): BigInteger

    fun setStageId(newStageId: BigInteger)

    fun getStageName(): String

    fun setStageName(newStageName: String)

    /**
     * Returns an Int position for a stage id; setStage takes a whole model.
     */
    fun getIndexOfStageId(stageId: BigInteger): Int

    fun setStage(stage: DealStageModel)
}
