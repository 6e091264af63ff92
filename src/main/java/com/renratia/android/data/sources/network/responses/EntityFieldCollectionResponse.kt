package com.renratia.android.data.sources.network.responses

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.EntityFieldCollectionModel
import com.renratia.android.data.models.EntityFieldDefinitionModel

/**
 * Holds a field collection and the field definitions included with it.
 *
 * @property fieldCollection the "data" part of the response
 * @property fieldDefinitions the "included" field definitions
 */
data class EntityFieldCollectionResponse(
  @SerializedName("data") val fieldCollection: EntityFieldCollectionModel? = null,
  @SerializedName("included") val fieldDefinitions: List<EntityFieldDefinitionModel> = emptyList())
