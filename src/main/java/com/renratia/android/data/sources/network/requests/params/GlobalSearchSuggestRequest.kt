/*
 * Gson request body for a global suggestion search. Fields left unset default to an empty phrase,
 * a limit of 20 and no entity types.
 */
package com.renratia.android.data.sources.network.requests.params

import com.google.gson.annotations.SerializedName
import com.renratia.android.utils.constants.EntityType

data class GlobalSearchSuggestRequest(
    @field:SerializedName("phrase") val phrase: String? = "",
    @field:SerializedName("limit") private val limit: Int = 20,
    @field:SerializedName("entity_types") private val entityTypes: List<EntityType> = emptyList()
)
