/*
 * Pairs an auto-suggest request with the entity models returned for it, so each result stays tied
 * to its query.
 */
package com.renratia.android.data.sources.network.responses.fetch

import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.sources.network.requests.fetch.AutoSuggestServiceRequest

data class AutoSuggestServiceResponse(
    val request: AutoSuggestServiceRequest,
    val entities: List<BaseEntityModel>
)
