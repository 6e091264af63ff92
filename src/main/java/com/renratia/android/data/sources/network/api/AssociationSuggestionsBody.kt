/*
 * Gson request body for association suggestions; sourceEntityType is sent under the key
 * entity_type, with limit, query and target types.
 */
package com.renratia.android.data.sources.network.api

import com.google.gson.annotations.SerializedName
import com.renratia.android.utils.constants.EntityType

data class AssociationSuggestionsBody(
  @SerializedName("entity_type") val sourceEntityType: EntityType,
  @SerializedName("limit") val limit: Int,
  @SerializedName("query") val query: String,
  @SerializedName("target_entity_types") val targetEntityTypes: List<EntityType>
)
