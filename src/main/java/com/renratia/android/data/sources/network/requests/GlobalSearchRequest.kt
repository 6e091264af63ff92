/*
 * Carries a search phrase and an offset for paging, with entity types defaulting to an empty list
 * and page size to 20.
 */
package com.renratia.android.data.sources.network.requests

import com.google.gson.annotations.SerializedName
import com.renratia.android.utils.constants.EntityType

data class GlobalSearchRequest(
    @SerializedName("phrase")
    val query: String,
    @SerializedName("offset")
    val offset: Int,
    @SerializedName("entity_types")
    val entityTypes: List<EntityType> = emptyList(),
    @SerializedName("limit")
    val pageSize: Int = 20
)
