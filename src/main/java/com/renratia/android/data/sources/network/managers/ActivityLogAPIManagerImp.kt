/*
 * Implements ActivityLogAPIManager by forwarding each call to ActivityLogAPIService and turning
 * the HTTP response into a Resource. Every method follows one pattern: a successful status gives
 * Resource.Success with the body, an unsuccessful status gives Resource.Error with the status
 * code, and any thrown exception is caught and returned as Resource.Error with a message and the
 * exception. EntityType reaches the service as its apiEndpoint string, so a null entityType sends
 * null for that argument.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.ActivityLogCreationModel
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.ActivityLogNoteCreationModel
import com.renratia.android.data.models.AllActivityTypesFilter
import com.renratia.android.data.models.EntityInteractionSummaryModel
import com.renratia.android.data.models.NoteModel
import com.renratia.android.data.sources.network.api.ActivityLogAPIService
import com.renratia.android.data.sources.network.responses.FeedResponse
import com.renratia.android.utils.constants.EntityType

import java.math.BigInteger

class ActivityLogAPIManagerImp(private val apiService: ActivityLogAPIService) : ActivityLogAPIManager {

    override suspend fun getActivityLog(companyId: BigInteger?, entityId: BigInteger?, entityType: EntityType?, activityLogId: BigInteger?): Resource<List<ActivityLogEntityModel>> {
        return try {
            // The single-log lookup is always filtered by one activity type, the id of
            // AllActivityTypesFilter, built into a BigInteger inside the try so a failure there
            // also ends as an Error.
            val activityIds = listOf(BigInteger(AllActivityTypesFilter().id))
            // The service takes the endpoint before entityId, the reverse of this method's
            // parameters.
            val response = apiService.getActivityLog(companyId, entityType?.apiEndpoint, entityId, activityLogId, activityIds)
            if (response.isSuccessful) {
                // A successful response without a body becomes an empty list, so callers never get
                // a null list here.
                Resource.Success(response.body() ?: emptyList())
            } else {
                Resource.Error(response.code(), response.message())
            }
        } catch (e : Exception) {
            Resource.Error(message = "getLog failed. Exception $e", exception = e)
        }
    }

    override suspend fun getEntityActivityLogs(companyId: BigInteger?, entityId: BigInteger?, entityType: EntityType?, systemActivityTypeIds: List<BigInteger>?, customActivityTypeIds: List<BigInteger>?, offset: Int): Resource<List<ActivityLogEntityModel>> {
        return try {
            // The page size is fixed at 20 and offset is passed through unchanged.
            val response = apiService.getEntityActivityLogs(companyId, entityId, entityType?.apiEndpoint, systemActivityTypeIds, customActivityTypeIds, 20, offset)
            if (response.isSuccessful) {
                Resource.Success(response.body() ?: emptyList())
            } else {
                Resource.Error(response.code(), response.message())
            }
        } catch (e : Exception) {
            Resource.Error(message = "getEntityActivityLogs failed. Exception $e", exception = e)
        }
    }

    override suspend fun getInteractionSummary(companyId: BigInteger?, entityId: BigInteger?, entityType: EntityType?): Resource<EntityInteractionSummaryModel> {
        return try {
            val response = apiService.getInteractionSummary(companyId, entityId, entityType?.apiEndpoint)
            if (response.isSuccessful) {
                // Unlike the list calls, a missing body is passed straight to Success, so its data
                // can be null.
                Resource.Success(response.body())
            } else {
                Resource.Error(response.code(), response.message())
            }
        } catch (e : Exception) {
            Resource.Error(message = "getInteractionSummary failed. Exception $e", exception = e)
        }
    }

    override suspend fun createActivityLog(
        companyId: BigInteger?,
        entityId: BigInteger?,
        entityType: EntityType?,
        activityLog: ActivityLogCreationModel?
    ): Resource<ActivityLogEntityModel> {
        return try {
            // As with getActivityLog, the endpoint goes before entityId in the service call.
            val response = apiService.createActivityLog(companyId, entityType?.apiEndpoint, entityId, activityLog)
            if (response.isSuccessful) {
                Resource.Success(response.body())
            } else {
                Resource.Error(response.code(), response.message())
            }
        } catch (e : Exception) {
            Resource.Error(message = "createActivityLog failed. Exception $e", exception = e)
        }
    }

    override suspend fun createNote(companyId : BigInteger?, entityId : BigInteger?, entityType: EntityType?,
                                    note : ActivityLogNoteCreationModel?) : Resource<NoteModel> {
        return try {
            // Same argument order as createActivityLog: endpoint, then entityId, then the note
            // body.
            val response = apiService.createNote(companyId, entityType?.apiEndpoint, entityId, note)

            if(response.isSuccessful) {
                Resource.Success(response.body())
            } else {
                Resource.Error(response.code(), response.message())
            }
        } catch (e : Exception) {
            Resource.Error(message = "createNote failed. Exception $e", exception = e)
        }
    }

    override suspend fun getCompanyFeed(
        companyId: BigInteger?, limit: Int, cursor: String?, followingOnly: Boolean,
        activityTypeIds: List<String>?, companyUserIds: List<BigInteger>?)
            : Resource<FeedResponse> {
        return try {
            // Named arguments tie each value to its service parameter by name, so the order
            // written here need not match the service's declaration.
            val response =
                apiService.getCompanyFeed(companyId, limit = limit, followingOnly = followingOnly,
                        activityTypeIds = activityTypeIds, companyUserIds = companyUserIds, cursor = cursor)
            if (response.isSuccessful) {
                Resource.Success(response.body())
            } else {
                // Only the status code is kept; unlike the other methods, the response message is
                // not passed on.
                Resource.Error(response.code())
            }
        } catch (e : Exception) {
            // The caught exception is kept on the Error so callers can inspect the cause.
            Resource.Error(message = "getActivityStream failed. Exception $e", exception = e)
        }
    }

}
