/*
 * Gson target for the recent-entities payload.
 */
package com.renratia.android.data.sources.network.responses.fetch

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.BaseEntityModel

/**
 * Gson fills recentEntities from the JSON key entities; the empty-list default applies when no
 * value is passed to the constructor.
 */
data class RecentEntitiesResponse(
    @SerializedName("entities")
    val recentEntities: List<BaseEntityModel> = emptyList()
)
