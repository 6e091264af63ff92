/*
 * Represents a pipeline whose fields Gson fills from snake_case JSON keys, typed as a pipeline
 * entity with a display name. Its lookups read the mutable stages list on every call, by position
 * or by stage id, so they see any later edits to that list.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.interfaces.IHasDisplayName
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.PipelineConstants
import java.math.BigInteger

data class PipelineModel(

    @SerializedName("id")
    override var id: BigInteger? = null,

    @SerializedName("company_id")
    var companyId: BigInteger? = null,

    @SerializedName("name")
    override var displayName: String? = null,

    @SerializedName("entity_id")
    var entityId: BigInteger? = null,

    @SerializedName("subtype")
    var subtype: PipelineConstants.PipelineSubtype? = null,

    @SerializedName("position")
    var position: Int? = null,

    @SerializedName("stages")
    var stages: MutableList<DealStageModel> = ArrayList(),

    @SerializedName("is_revenue")
    var isRevenue:Boolean = false
) : BaseEntityModel(EntityType.PIPELINE), IHasDisplayName {

    /**
     * Get a list of stage ids
     */
    private fun getStageIds() : MutableList<BigInteger>{
        val stageIds: ArrayList<BigInteger> = ArrayList()
        for(stage in stages){
            if(stage.id != null){
                // checked for nulls here
                stageIds.add(stage.id!!)
            }
        }
        return stageIds
    }


    /**
     * Test to see if a pipeline contains a stageId
     */
    fun containsStage(stageId:BigInteger?):Boolean{
        // containsStage(null) is always false, since null ids are dropped before the membership
        // check.
        val stageIds: MutableList<BigInteger> = getStageIds()
        return stageIds.contains(stageId)
    }

    /**
     * Get the deal stage model at a particular index
     */
    fun getDealStageFromIndex(index:Int) : DealStageModel?{
        if(stages.isEmpty()){
            return null
        }
        return if(index >=0 && index < stages.size){
            // With three stages, indexes 0 to 2 return a stage and -1 or 3 return null.
            stages[index]
        } else {
            null
        }
    }


    fun getDealStageFromId(stageId:BigInteger?) : DealStageModel?{
        for(s in stages){
            // Compares with equals, so a null stageId returns the first stage whose id is null, if
            // any.
            if(s.id == stageId){
                return s
            }
        }
        return null
    }



    override fun toString():String{
        // A null name becomes an empty string.
        return displayName ?: ""
    }

}
