/*
 * Holds an auto-suggest request and the entities returned for it.
 */
package com.renratia.android.data.sources.network.responses.fetch

import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.sources.network.requests.fetch.AutoSuggestEntitiesServiceRequest
import com.renratia.android.data.sources.network.responses.BaseServiceResponse

data class AutoSuggestEntitiesServiceResponse(val request: AutoSuggestEntitiesServiceRequest, val entities: List<BaseEntityModel>)
  : BaseServiceResponse(request) {
  /**
   * Declared in the body, so data-class equals, hashCode and toString skip it; it mirrors
   * request.query.
   */
  val query: String = request.query
}
