/*
 * Holds only the delete request, so the deleted link id is read straight from that request rather
 * than from a server reply.
 */
package com.renratia.android.data.sources.network.responses.mutate

import com.renratia.android.data.sources.network.requests.mutate.DeleteRelatedLinkServiceRequest
import java.math.BigInteger

data class DeleteRelatedLinkServiceResponse(
    val request: DeleteRelatedLinkServiceRequest
) {
    val relatedLinkId: BigInteger
        get() = request.relatedLinkId
}
