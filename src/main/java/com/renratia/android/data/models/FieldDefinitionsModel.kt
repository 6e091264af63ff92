/*
 * Maps a field definition record from JSON through Gson: an id plus attributes holding entity
 * type, purpose, a pipeline id and an ordered list of field definition ids.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName

import java.math.BigInteger

/**
 *  Field Definitions Models
 */

data class FieldDefinitionsModel(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("attributes")
    val attributes: FieldDefinitionsAttributes? = null
) : BaseDataModel() {

    /**
     * The pipeline id is a BigInteger, so values beyond the Long range still parse; the id list is
     * empty when the key is absent.
     */
    data class FieldDefinitionsAttributes(
        @SerializedName("entity_type")
        val entityType: Int? = null,
        @SerializedName("purpose")
        val purpose: String? = null,
        @SerializedName("pipeline_id")
        val pipelineId: BigInteger? = null,
        @SerializedName("sorted_active_field_definition_ids")
        val sortedFieldDefinitionIds: List<String> = listOf()
    ) : BaseDataModel()
}
