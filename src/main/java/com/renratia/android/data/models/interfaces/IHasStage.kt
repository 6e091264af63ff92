/*
 * Holds a stage as a nullable id and name, returns an id's index as a non-null Int, and accepts a
 * whole stage model, which may be null.
 */
package com.renratia.android.data.models.interfaces

import com.renratia.android.data.models.DealStageModel

import java.math.BigInteger

interface IHasStage {

    var stageId: BigInteger?


    var stageName: String?


    fun getIndexOfStageId(stageId: BigInteger?): Int

    fun setStage(stage: DealStageModel?)
}
