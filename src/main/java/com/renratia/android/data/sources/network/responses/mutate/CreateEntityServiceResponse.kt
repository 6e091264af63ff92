/*
 * Pairs a create-entity request with the resulting entity; as a plain class, instances compare by
 * identity, not content.
 */
package com.renratia.android.data.sources.network.responses.mutate

import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.sources.network.requests.mutate.CreateEntityServiceRequest

class CreateEntityServiceResponse(
    val request: CreateEntityServiceRequest,
    val entity: BaseEntityModel
)
