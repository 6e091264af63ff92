/*
 * Pairs a related-link list request with the related link models returned for it, in the order
 * they were supplied.
 */
package com.renratia.android.data.sources.network.responses.fetch

import com.renratia.android.data.models.RelatedLinkModel
import com.renratia.android.data.sources.network.requests.fetch.GetRelatedLinkListServiceRequest

data class GetRelatedLinkListServiceResponse(
    val request: GetRelatedLinkListServiceRequest,
    val relatedLinkModels: List<RelatedLinkModel>
)
