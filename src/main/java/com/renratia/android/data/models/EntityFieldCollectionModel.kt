/*
 * Holds a field collection read from JSON: an id plus nested attributes naming an entity type, a
 * purpose, a pipeline and an ordered list of field-definition ids. When built through these
 * constructors, a missing attributes object is null and a missing id list is empty.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

data class EntityFieldCollectionModel(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("attributes")
    val attributes: EntityFieldCollectionAttributes? = null

) : BaseDataModel() {

    data class EntityFieldCollectionAttributes(

        @SerializedName("entity_type")
        val entityType: Int? = null,

        @SerializedName("purpose")
        val purpose: String? = null,

        @SerializedName("pipeline_id")
        val pipelineId: BigInteger? = null,

        @SerializedName("sorted_active_field_definition_ids")
        val sortedFieldDefinitionIds: List<BigInteger> = emptyList()

    ) : BaseDataModel() {}

}
