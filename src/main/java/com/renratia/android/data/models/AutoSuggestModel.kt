/*
 * Gson-mapped model holding a search phrase, a result limit, an entity reference, a list of entity
 * type codes and the IDs to exclude for each EntityType.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.interfaces.IHasId
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

data class AutoSuggestModel(
    @SerializedName(value = "id")
    override var id: BigInteger? = null,
    @SerializedName(value = "phrase")
    var phrase: String? = null,
    @SerializedName(value = "limit")
    var limit: Int? = null,
    @SerializedName(value = "entity_id")
    var entityId: BigInteger? = null,
    @SerializedName(value = "entity_type")
    var entityType: Int? = null,
    @SerializedName(value = "entity_types")
    var entityTypes : List<Int> = listOf(),
    @SerializedName(value = "excluded_ids")
    var excludedIds: Map<EntityType, List<BigInteger>> = mapOf()
) : BaseDataModel(), IHasId {
    /**
     * Stores the enum's numeric value in entityType and leaves id null and entityTypes and
     * excludedIds empty.
     */
    constructor(entityId: BigInteger?, entityType: EntityType?, phrase: String?, limit: Int?)
            : this(
        entityId = entityId,
        entityType = entityType?.value,
        phrase = phrase,
        limit = limit
    )
}
