/*
 * Turns each reactions service call into a Resource. A successful HTTP response becomes Success, a
 * non-success status becomes Error with its code and message, and any thrown exception becomes
 * Error carrying that exception. The only state held is the injected service, so the two calls
 * need no particular order.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.CreatedReactionModel
import com.renratia.android.data.models.ReactionMetaDataModel
import com.renratia.android.data.sources.network.api.ReactionsAPIService
import com.renratia.android.data.sources.network.requests.ReactionRequest
import com.renratia.android.data.sources.network.responses.DataResponse
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

class ReactionsAPIManagerImp(private val apiService: ReactionsAPIService) :
    ReactionsAPIManager {

    override suspend fun addReaction(
        companyId: BigInteger,
        emoji: String,
        entityId: BigInteger,
        entityTyp: EntityType
    ): Resource<DataResponse<CreatedReactionModel?, ReactionMetaDataModel?>> {

        return try {
            // The request carries the emoji and the target entity, while companyId is passed to
            // the service separately.
            val request = ReactionRequest.createInstance(emoji, entityId, entityTyp)
            val response = apiService.addReaction(companyId, request)
            if (response.isSuccessful) {
                Resource.Success(response.body())
            } else {
                Resource.Error(response.code(), response.message())
            }
        } catch (e: Exception) {
            // Building the request happens inside the try, so a failure there is also caught here,
            // not only network errors.
            Resource.Error(exception = e, message = "addReaction failed. Exception $e")
        }

    }

    override suspend fun deleteReaction(
        companyId: BigInteger,
        reactionId: BigInteger
    ): Resource<Unit> {

        return try {
            val response = apiService.deleteReaction(companyId, reactionId)
            if (response.isSuccessful) {
                // A delete success carries no payload, so any response body is ignored.
                Resource.Success(Unit)
            } else {
                Resource.Error(response.code(), response.message())
            }
        } catch (e: Exception) {
            Resource.Error(exception = e, message = "deleteReaction failed. Exception $e")
        }

    }
}
