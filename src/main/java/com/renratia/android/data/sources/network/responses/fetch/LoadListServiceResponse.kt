/*
 * Wraps a list-load request with its search result and the entity type of the listed items.
 */
package com.renratia.android.data.sources.network.responses.fetch

import com.renratia.android.data.sources.network.requests.fetch.LoadListServiceRequest
import com.renratia.android.data.sources.network.responses.EntitySearchResponse
import com.renratia.android.utils.constants.EntityType

/**
 * entityType is a var, so it can be reassigned after construction, and it still takes part in
 * equals and hashCode.
 */
data class LoadListServiceResponse(
        val request: LoadListServiceRequest,
        val searchListModel: EntitySearchResponse,
        var entityType: EntityType
)
