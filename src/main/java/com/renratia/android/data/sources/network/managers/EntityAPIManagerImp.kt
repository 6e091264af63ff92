/*
 * Wraps each entity call of EntityAPIService in a Resource, so callers get a result instead of an
 * HTTP response or a thrown exception. Most methods take the endpoint path from
 * EntityType.apiEndpoint and await the suspend service call. A successful response becomes
 * Resource.Success, and a failed one becomes Resource.Error built from the status code and
 * message. Any exception thrown inside the try becomes Resource.Error, with the exception and the
 * method name in its message. createEntity and updateEntity send failed responses to
 * handleResponseError from BaseAPIManager instead, and create, update and delete report to
 * analytics only after a successful response.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.CompanyEntitiesInfoModel
import com.renratia.android.data.models.ContactGroupModel
import com.renratia.android.data.sources.network.api.EntityAPIService
import com.renratia.android.data.sources.network.requests.ContactGroupUpdateRequest
import com.renratia.android.data.sources.network.requests.ConvertLeadRequest
import com.renratia.android.data.sources.network.requests.EntityVisibilityRequest
import com.renratia.android.data.sources.network.requests.params.SearchParams
import com.renratia.android.data.sources.network.responses.ConvertLeadResponse
import com.renratia.android.data.sources.network.responses.DeleteEntityResponse
import com.renratia.android.data.sources.network.responses.EntityFollowResponse
import com.renratia.android.data.sources.network.responses.EntitySearchResponse
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.analytics.AnalyticsTracker
import com.renratia.android.utils.analytics.trackCreateEntity
import com.renratia.android.utils.analytics.trackDeleteEntity
import com.renratia.android.utils.analytics.trackUpdateEntity
import com.renratia.android.utils.constants.EntityType

import java.math.BigInteger

import okhttp3.MultipartBody

import retrofit2.Response
import retrofit2.Retrofit

/**
 * retrofit goes only to BaseAPIManager. apiService makes every request, and analyticsTracker is
 * called only after a successful create, update or delete.
 */
class EntityAPIManagerImp(retrofit: Retrofit,
                          private val apiService: EntityAPIService,
                          private val analyticsTracker: AnalyticsTracker
) : BaseAPIManager(retrofit), EntityAPIManager {

    /**
     * A null entityModel is not rejected here: it gives a null endpoint path and a null request
     * body, and whatever the service does with them ends up as a Success, a handled error or a
     * caught exception.
     */
    override suspend fun <T : BaseEntityModel> createEntity(companyId: BigInteger, entityModel: T?): Resource<T> {
        return try {
            val endPointPath = when {
                // A CONTACT_SUGGESTION model is posted to the CONTACT endpoint. Analytics on
                // success still receives the model's own type, CONTACT_SUGGESTION, not CONTACT.
                entityModel?.entityType == EntityType.CONTACT_SUGGESTION -> EntityType.CONTACT.apiEndpoint
                else -> entityModel?.entityType?.apiEndpoint
            }

            // Because of generic erasure, this cast checks nothing at runtime. The body is typed
            // as T only for callers, and a body of another model type is not detected at this
            // point.
            val response = apiService.createEntity(companyId, endPointPath, entityModel) as Response<T>
            when {
                response.isSuccessful -> {
                    analyticsTracker.trackCreateEntity(entityModel?.entityType)
                    // response.body() is nullable and is passed through as it is, so a successful
                    // create can carry a null model.
                    Resource.Success(response.body())
                }
                else -> handleResponseError(response)
            }
        } catch (e: Exception) {
            Resource.Error(exception = e, message = "createEntity failed. Exception $e")
        }
    }

    override suspend fun <T : BaseEntityModel> updateEntity(companyId: BigInteger, entityModel: T?): Resource<T> {
        return try {
            // The serialized model is logged at Warning level before the request, so it is logged
            // even when the call later fails. A null model logs null.
            LogUtil.log(LogUtil.LogLevel.Warning, entityModel?.toJson())
            // The path id comes from the model itself, so the model must already carry the id of
            // the record being updated.
            val response = apiService.updateEntity(companyId, entityModel?.id,
                entityModel?.entityType?.apiEndpoint, entityModel) as Response<T>
            when {
                response.isSuccessful -> {
                    // PIPELINE updates still return the body but are not reported to analytics.
                    // Every other type, including a null type, is tracked.
                    if (entityModel?.entityType != EntityType.PIPELINE)
                        analyticsTracker.trackUpdateEntity(entityModel?.entityType)
                    Resource.Success(response.body())
                }
                else -> handleResponseError(response)
            }
        } catch (e: Exception) {
            Resource.Error(exception = e, message = "updateEntity failed. Exception $e")
        }
    }

    override suspend fun <T : BaseEntityModel> getEntity(companyId: BigInteger, entityId: BigInteger, entityType: EntityType?): Resource<T> {
        return try {
            val response =
                apiService.getEntity(companyId, entityId, entityType?.apiEndpoint) as Response<T>
            when {
                // Unlike the other methods, a null body here throws NullPointerException from !!.
                // The catch below turns it into Resource.Error with the "getEntity failed" message
                // rather than a Success holding null.
                response.isSuccessful -> Resource.Success(response.body()!!)
                else -> Resource.Error(response.code(), response.message())
            }
        } catch (e: Exception) {
            Resource.Error(exception = e, message = "getEntity failed. Exception $e")
        }
    }

    override suspend fun <T : BaseEntityModel> getEntitiesList(
        companyId: BigInteger,
        entityType: EntityType,
        limit: Int,
        offset: Int
    ): Resource<List<T>> {
        return try {
            // limit and offset are passed unchanged for paging. For example, limit 20 with offset
            // 40 asks the service for the third page of 20.
            val response = apiService.getEntitiesList(companyId, entityType.apiEndpoint, limit, offset) as Response<List<T>>
            when {
                // A missing body becomes an empty list, so a successful result always holds a
                // list, never null.
                response.isSuccessful -> Resource.Success(response.body() ?: listOf())
                else -> Resource.Error(response.code(), response.message())
            }
        } catch (e: Exception) {
            Resource.Error(exception = e, message = "getEntitiesList failed. Exception $e")
        }
    }

    override suspend fun getEntitiesCount(companyId: BigInteger, entityType: EntityType): Resource<Int> {
        return try {
            val response = apiService.getEntitiesCount(companyId, entityType.apiEndpoint)
            when {
                // A missing body or count gives 0. A count of 0 therefore cannot tell an empty
                // collection apart from an empty response.
                response.isSuccessful -> Resource.Success(response.body()?.count ?: 0)
                else -> Resource.Error(response.code(), response.message())
            }
        } catch (e: Exception) {
            Resource.Error(exception = e, message = "getEntitiesCount failed. Exception $e")
        }
    }

    override suspend fun deleteEntity(companyId: BigInteger, entityId: BigInteger, entityType: EntityType?): Resource<DeleteEntityResponse> {
        return try {
            // The request is sent even when entityType is null. In that case the endpoint path is
            // null, and analytics on success also receives null.
            val response = apiService.deleteEntity(companyId, entityId, entityType?.apiEndpoint)
            when {
                response.isSuccessful -> {
                    // The delete is recorded only after the server confirms it, so failed or
                    // thrown deletes leave no analytics event.
                    analyticsTracker.trackDeleteEntity(entityType)
                    Resource.Success(response.body())
                }
                else -> Resource.Error(response.code(), response.message())
            }
        } catch (e: Exception) {
            Resource.Error(exception = e, message = "deleteEntity failed. Exception $e")
        }
    }

    override suspend fun followEntity(companyId: BigInteger, entityId: BigInteger, entityType: EntityType?): Resource<EntityFollowResponse> {
        return try {
            // followEntity and unfollowEntity differ only in the service call. Both return the
            // EntityFollowResponse body, which may be null on success.
            val response = apiService.followEntity(companyId, entityId, entityType?.apiEndpoint)
            when {
                response.isSuccessful -> Resource.Success(response.body())
                else -> Resource.Error(response.code(), response.message())
            }
        } catch (e: Exception) {
            Resource.Error(exception = e, message = "followEntity failed. Exception $e")
        }
    }

    override suspend fun unfollowEntity(companyId: BigInteger, entityId: BigInteger, entityType: EntityType?): Resource<EntityFollowResponse> {
        return try {
            val response = apiService.unfollowEntity(companyId, entityId, entityType?.apiEndpoint)
            when {
                response.isSuccessful -> Resource.Success(response.body())
                else -> Resource.Error(response.code(), response.message())
            }
        } catch (e: Exception) {
            Resource.Error(exception = e, message = "unfollowEntity failed. Exception $e")
        }
    }

    override suspend fun updateEntityContactGroup(companyId: BigInteger, entityId: BigInteger,
                                                  entityType: EntityType?, contactGroup: ContactGroupModel?): Resource<BaseEntityModel> {
        return try {
            // contactGroup is wrapped in ContactGroupUpdateRequest even when it is null. The
            // request is sent either way.
            val response =
                apiService.updateEntityContactGroup(companyId, entityId,
                    entityType?.apiEndpoint, ContactGroupUpdateRequest(contactGroup))
            when {
                response.isSuccessful -> Resource.Success(response.body())
                else -> Resource.Error(response.code(), response.message())
            }
        } catch (e: Exception) {
            Resource.Error(exception = e, message = "updateEntityContactGroup failed. Exception $e")
        }
    }

    override suspend fun convertLead(companyId: BigInteger, entityId: BigInteger,
                                     entityType: EntityType, request: ConvertLeadRequest): Resource<ConvertLeadResponse> {
        return try {
            val response =
                apiService.convertLead(companyId, entityId, entityType.apiEndpoint, request)
            when {
                response.isSuccessful -> Resource.Success(response.body())
                else -> Resource.Error(response.code(), response.message())
            }
        } catch (e: Exception) {
            Resource.Error(exception = e, message = "convertLead failed. Exception $e")
        }
    }

    override suspend fun getCompanyEntitiesInfo(companyId: BigInteger): Resource<CompanyEntitiesInfoModel> {
        return try {
            val response = apiService.getCompanyEntitiesInfo(companyId)
            when {
                // Only the attributes nested under data are returned. A null body, data or
                // attributes all give Success(null).
                response.isSuccessful -> Resource.Success(response.body()?.data?.attributes)
                else -> Resource.Error(response.code(), response.message())
            }
        } catch (e: Exception) {
            Resource.Error(exception = e, message = "getCompanyEntitiesInfo failed. Exception $e")
        }
    }

    override suspend fun searchEntities(companyId: BigInteger, entityType: EntityType?,
                                        params: SearchParams?): Resource<EntitySearchResponse> {
        return try {
            // toBody runs inside the try, so a failure while building the body becomes
            // Resource.Error. Null params give a null body.
            val body = params?.toBody()
            val response = apiService.searchEntities(companyId, entityType?.apiEndpoint, body)
            when {
                response.isSuccessful -> Resource.Success(response.body())
                else -> Resource.Error(response.code(), response.message())
            }
        } catch (e: Exception) {
            Resource.Error(exception = e, message = "searchEntities failed. Exception $e")
        }
    }

    override suspend fun searchAndFetchEntities(companyId: BigInteger, entityType: EntityType?,
                                                params: SearchParams?): Resource<EntitySearchResponse> {
        return try {
            val body = params?.toBody()
            // Same flow as searchEntities, but it calls the searchAndFetchEntities service method.
            val response = apiService.searchAndFetchEntities(companyId, entityType?.apiEndpoint, body)
            when {
                response.isSuccessful -> Resource.Success(response.body())
                else -> Resource.Error(response.code(), response.message())
            }
        } catch (e: Exception) {
            Resource.Error(exception = e, message = "searchAndFetchEntities failed. Exception $e")
        }
    }

    override suspend fun updateProfilePicture(companyId: BigInteger, entityId: BigInteger,
                                              entityType: EntityType?, image: List<MultipartBody.Part?>): Resource<String> {
        return try {
            // image is a list of multipart parts, and null entries are allowed by its type. The
            // list is sent unchanged.
            val response = apiService.updateProfilePicture(companyId, entityId,
                entityType?.apiEndpoint, image)
            // The body is read before the success check, but it is used only on success. There,
            // only its url is returned, and it is null if the body or url is missing.
            val body = response.body()
            when {
                response.isSuccessful -> Resource.Success(body?.url)
                else -> Resource.Error(response.code(), response.message())
            }
        } catch (e: Exception) {
            Resource.Error(exception = e, message = "updateProfilePicture failed. Exception $e")
        }
    }

    override suspend fun updateEntityVisibility(companyId: BigInteger, entityId: BigInteger,
                                                entityType: EntityType?, visibility: Int): Resource<Unit> {
        return try {
            // visibility is an Int wrapped in EntityVisibilityRequest and sent without any check
            // on its range.
            val response =
                apiService.updateEntityVisibility(companyId, entityId,
                    entityType?.apiEndpoint, EntityVisibilityRequest(visibility))
            when {
                // The response body is ignored. A successful response yields Unit, so callers
                // learn only whether the call succeeded.
                response.isSuccessful -> Resource.Success(Unit)
                else -> Resource.Error(response.code(), response.message())
            }
        } catch (e: Exception) {
            Resource.Error(exception = e, message = "updateEntityVisibility failed. Exception $e")
        }
    }
}
