/*
 * Implements the collaboration operations by calling the injected API service and wrapping every
 * outcome in a Resource, so callers never handle raw responses or thrown exceptions. Each method
 * follows the same path: a 2xx response becomes Success, any other status becomes Error with the
 * HTTP code and status message, and an exception from the call becomes Error carrying that
 * exception.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.CollaborationItemModel
import com.renratia.android.data.sources.network.api.CollaborationAPIService
import java.math.BigInteger

class CollaborationAPIManagerImp(private val apiService: CollaborationAPIService) : CollaborationAPIManager {
    override suspend fun getCollaboration(companyId: BigInteger, limit: Int, offset: Int): Resource<List<CollaborationItemModel>> {
        return try {
            val response = apiService.getCollaboration(companyId, limit, offset)
            if (response.isSuccessful) {
                // A successful response with no body or no data list still yields Success with an
                // empty list, so an empty page and a missing payload look the same to the caller.
                Resource.Success(response.body()?.data ?: emptyList<CollaborationItemModel>())
            } else {
                Resource.Error(response.code(), response.message())
            }
        } catch (e: Exception) {
            Resource.Error(message = "getCollaboration failed. Exception $e", exception = e)
        }
    }

    override suspend fun clearCollaborationPost(companyId: BigInteger, postId: String): Resource<Unit> {
        return try {
            val response = apiService.clearCollaborationPost(companyId, postId)
            if (response.isSuccessful) {
                // Only the status is checked here; any response body is ignored.
                Resource.Success(Unit)
            } else {
                Resource.Error(response.code(), response.message())

            }
        } catch (e: Exception) {
            Resource.Error(message = "clearCollaborationPost failed. Exception $e", exception = e)
        }
    }

    override suspend fun clearAllCollaborationPosts(companyId: BigInteger): Resource<Unit> {
        return try {
            val response = apiService.clearAllCollaborationPosts(companyId)
            if (response.isSuccessful) {
                Resource.Success(Unit)
            } else {
                Resource.Error(response.code(), response.message())
            }
        } catch (e: Exception) {
            Resource.Error(message = "clearAllCollaborationPosts failed. Exception $e", exception = e)
        }
    }

}
