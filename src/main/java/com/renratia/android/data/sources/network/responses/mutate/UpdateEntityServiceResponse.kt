/*
 * Pairs an entity update request with the resulting base entity model; data class equality
 * compares both fields.
 */
package com.renratia.android.data.sources.network.responses.mutate

import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.sources.network.requests.mutate.UpdateEntityServiceRequest

data class UpdateEntityServiceResponse(
    val request: UpdateEntityServiceRequest,
    val baseEntityModel: BaseEntityModel
)
