/*
 * Builds a per-entity-type count table from a JSON object's entries whose keys are numeric type
 * codes, and answers count lookups that fall back to zero.
 */
package com.renratia.android.data.models

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.interfaces.IHasId
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

/**
 * Maps each associated entity type to its association count.
 */
data class AssociationsCountModel(
    @SerializedName(value = "id")
    override var id: BigInteger? = null

) : BaseDataModel(), IHasId {

    @Transient
    var associationCountMap: MutableMap<EntityType, Int> = mutableMapOf()

    /**
     * Each key goes through toInt, so a non-numeric key throws NumberFormatException; a code with
     * no matching EntityType is skipped silently, and each JSON value must be readable as an int.
     */
    constructor(associationCountSet: Set<Map.Entry<String, JsonElement>>) : this() {
        associationCountMap = mutableMapOf()
        for ((key, value) in associationCountSet) {
            EntityType.fromValue(key.toInt())?.run {
                associationCountMap[this] = value.asInt
            }
        }
    }

    /**
     * A null or unknown type, or an empty map, yields 0.
     */
    fun getCount(entityType: EntityType?): Int = if (associationCountMap.isEmpty()) 0
    else associationCountMap.getOrDefault(entityType, 0)
}
