/*
 * Gson model pairing a field collection from "data" with the field definitions listed under
 * "included"; these default to null and an empty list.
 */
package com.renratia.android.data.sources.network.responses

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.FieldDefinitionsModel

data class FieldDefinitionsResponse(

    @SerializedName("data")
    val fieldCollection: FieldDefinitionsModel? = null,

    @SerializedName("included")
    val fieldDefinitions: List<EntityFieldDefinitionModel> = emptyList()

)
