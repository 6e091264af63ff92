/*
 * Pairs a load-entity request with the single entity model it returned; the type does not allow
 * that model to be null.
 */
package com.renratia.android.data.sources.network.responses.fetch

import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.sources.network.requests.fetch.LoadEntityServiceRequest

data class LoadEntityServiceResponse(
        val request: LoadEntityServiceRequest,
        val baseEntityModel: BaseEntityModel
)
