/*
 * Pairs a single related-link request with the one related link model it returned; the type does
 * not allow that model to be null.
 */
package com.renratia.android.data.sources.network.responses.fetch

import com.renratia.android.data.models.RelatedLinkModel
import com.renratia.android.data.sources.network.requests.fetch.GetRelatedLinkServiceRequest

data class GetRelatedLinkServiceResponse(
    val request: GetRelatedLinkServiceRequest,
    val relatedLinkModel: RelatedLinkModel
)
