/*
 * Request body asking for at most limit suggestions of one entity type that match query.
 */
package com.renratia.android.data.sources.network.api

import com.google.gson.annotations.SerializedName
import com.renratia.android.utils.constants.EntityType

data class SuggestAssociationsBody(
    @SerializedName("entity_type")
    val entityType: EntityType,
    @SerializedName("limit")
    val limit: Int,
    @SerializedName("query")
    val query: String
)
