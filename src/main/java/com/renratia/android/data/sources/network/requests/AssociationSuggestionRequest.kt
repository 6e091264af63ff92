/*
 * Request body, serialized by Gson, that asks for association suggestions matching a text query,
 * from an optional source entity type toward listed target entity types.
 */
package com.renratia.android.data.sources.network.requests

import com.google.gson.annotations.SerializedName
import com.renratia.android.utils.constants.EntityType

/**
 * The limit field is sent as 10 unless the caller passes another value.
 */
data class AssociationSuggestionRequest(
        @SerializedName(value = "query") val query: String,
        @SerializedName(value = "entity_type") val sourceEntityType: EntityType?,
        @SerializedName(value = "target_entity_types") val targetEntityTypes: List<EntityType>,
        @SerializedName(value = "limit") val limit:Int=10
)
