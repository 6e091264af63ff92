/*
 * Suggestion body sending query as phrase; excludedIds maps each entity type to ids the results
 * should leave out.
 */
package com.renratia.android.data.sources.network.api

import com.google.gson.annotations.SerializedName
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

data class SuggestEntitiesBody(
    @SerializedName("phrase") val query: String,
    @SerializedName("entity_types") val entityTypes: List<EntityType>,
    @SerializedName("excluded_ids") val excludedIds: Map<EntityType, List<BigInteger>>
)
