package com.renratia.android.data.sources.network.responses.mutate

import com.renratia.android.data.sources.network.requests.mutate.DeleteEntityServiceRequest
import com.renratia.android.data.sources.network.responses.DeleteEntityResponse
import java.math.BigInteger

/**
 * Both parts may be null, in which case the id getter returns null and callers must handle a
 * missing id.
 */
class DeleteEntityServiceResponse(
    val request: DeleteEntityServiceRequest?,
    private val deletedEntityModel: DeleteEntityResponse?
) {
    // Prefers the id returned by the server, falling back to the id of the entity in the request
    fun getDeletedEntityId(): BigInteger? = deletedEntityModel?.id ?: request?.entity?.id
}
