/*
 * Pairs a create-related-link request with the related link it produced; data class equality
 * compares both fields.
 */
package com.renratia.android.data.sources.network.responses.mutate

import com.renratia.android.data.models.RelatedLinkModel
import com.renratia.android.data.sources.network.requests.mutate.CreateRelatedLinkServiceRequest

data class CreateRelatedLinkServiceResponse(
    val request: CreateRelatedLinkServiceRequest,
    val relatedLinkModel: RelatedLinkModel
)
