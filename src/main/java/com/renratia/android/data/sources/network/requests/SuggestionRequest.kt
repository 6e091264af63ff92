/*
 * Suggestion request body: an optional limit, query and phrase text, and single or multiple
 * entity-type filters.
 */
package com.renratia.android.data.sources.network.requests

import com.google.gson.annotations.SerializedName
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

/**
 * excludedIds groups the ids to omit by entity type and defaults to an empty map rather than null.
 */
data class SuggestionRequest(
    @SerializedName("limit") val limit: Int? = null,
    @SerializedName("query") val query: String? = null,
    @SerializedName("phrase") val phrase: String? = null,
    @SerializedName("entity_type") val entityType: EntityType? = null,
    @SerializedName("entity_types") val entityTypes: List<EntityType>? = null,
    @SerializedName("excluded_ids") val excludedIds: Map<EntityType, List<BigInteger>> = emptyMap()
)
