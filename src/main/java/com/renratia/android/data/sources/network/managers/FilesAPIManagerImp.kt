/*
 * Turns each file-related server call into a Resource value, so callers branch on Success or Error
 * instead of handling Retrofit responses and exceptions. Every method follows one path: it calls
 * FilesAPIService, wraps a 2xx body in Resource.Success, turns any other status into
 * Resource.Error with the HTTP code and message, and catches any thrown Exception into a
 * Resource.Error that carries it. Most calls go through the injected service. uploadFileToS3 alone
 * builds a second service from the shared Retrofit.Builder, and the builder keeps the base URL set
 * there for any later build.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.ContactAssociationModel
import com.renratia.android.data.models.FileDocumentCreateResult
import com.renratia.android.data.models.FileDocumentModel
import com.renratia.android.data.models.FileInfoModel
import com.renratia.android.data.models.S3SignedUrlModel
import com.renratia.android.data.sources.network.api.FilesAPIService
import com.renratia.android.data.sources.network.responses.FileAssociationsResponse
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType

import java.math.BigInteger

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Retrofit

class FilesAPIManagerImp(private val restAdapterBuilder: Retrofit.Builder,
                         private val apiService: FilesAPIService): FilesAPIManager {

    override suspend fun loadFileAssociations(
        companyId: BigInteger,
        entityId: BigInteger,
        entityType: EntityType,
        syncMethod: AppConstants.FilesSyncMethod,
        query: String?,
        page: Int,
        pageSize: Int?,
        sortBy: AppConstants.FilesSortBy?
    ): Resource<FileAssociationsResponse> {
        return try {
            // Enum arguments are sent as their value fields, and a null sortBy is passed on as
            // null rather than replaced by a default.
            val response = apiService.getFilesForEntity(companyId, entityId, entityType.value, syncMethod.value, query, page, pageSize, sortBy?.value)
            when {
                response.isSuccessful -> {
                    // A null query is stored on the body as an empty string; if the body itself is
                    // null, nothing is set and Success still wraps null.
                    val body = response.body()?.also {
                        body -> body.searchQuery = query ?: ""
                    }
                    Resource.Success(body)
                }
                else -> Resource.Error(response.code(), response.message())
            }
        } catch (ex: Exception) {
            // The message embeds the exception's toString, and the exception itself is attached to
            // the Error as well.
            Resource.Error(message = "loadFileAssociations failed. Exception $ex", exception = ex)
        }
    }

    override suspend fun getS3SignedUrl(companyId: BigInteger, filename: String): Resource<S3SignedUrlModel> {
        return try {
            val response = apiService.getS3SignedUrl(companyId, filename)
            when {
                response.isSuccessful -> {
                    // Success may wrap null when the reply has no body, as in the other
                    // single-object calls.
                    val body = response.body()
                    Resource.Success(body)
                }
                else -> Resource.Error(response.code(), response.message())
            }
        } catch (ex: Exception) {
            Resource.Error(message = "getS3SignedUrl failed. Exception $ex", exception = ex)
        }
    }

    override suspend fun downloadFile(companyId: BigInteger, fileId: BigInteger): Resource<ResponseBody?> {
        return try {
            // The path segment always comes from FILE_DOCUMENT, whatever entity the file is
            // attached to.
            val endpoint = EntityType.FILE_DOCUMENT.apiEndpoint
            val response = apiService.downloadFile(companyId, fileId, endpoint)
            when {
                response.isSuccessful -> {
                    // The raw ResponseBody is handed back unread, so the caller owns the stream
                    // and must consume and close it.
                    Resource.Success(response.body())
                }
                else -> Resource.Error(response.code(), response.message())
            }
        } catch (ex: Exception) {
            Resource.Error(message = "downloadFile failed. Exception $ex", exception = ex)
        }
    }

    override suspend fun createFileDocumentEntity(
        companyId: BigInteger,
        fileModel: FileDocumentModel,
        isTemporary: Boolean
    ): Resource<FileDocumentCreateResult> {
        return try {
            // Both endpoints take the same companyId and model, and isTemporary alone picks which
            // one is hit.
            val response = if (isTemporary) apiService.createFileDocumentEntityTemporary(companyId, fileModel) else apiService.createFileDocumentEntity(companyId, fileModel)
            when {
                response.isSuccessful -> {
                    val body = response.body()
                    Resource.Success(body)
                }
                else -> Resource.Error(response.code(), response.message())
            }
        } catch (ex: Exception) {
            Resource.Error(message = "createFileDocumentEntity failed. Exception $ex", exception = ex)
        }
    }

    /**
     * Posts the form fields and the file part to url; each text field arrives as a ready
     * RequestBody, so this method does no encoding of its own.
     */
    override suspend fun uploadFileToS3(
        url: String,
        key: RequestBody,
        acl: RequestBody,
        awsAccessKeyId: RequestBody,
        policy: RequestBody,
        signature: RequestBody,
        successActionStatus: RequestBody,
        file: MultipartBody.Part
    ): Resource<ResponseBody?> {
        // Uploads go straight to the signed S3 URL, so a service bound to that base URL is built here
        val apiService = restAdapterBuilder.baseUrl(url).build().create(FilesAPIService::class.java)
        // The service is built outside the try, so a url that Retrofit rejects, such as a
        // malformed one or one not ending in a slash, throws IllegalArgumentException to the
        // caller instead of becoming Resource.Error.
        return try {
            val response = apiService.uploadFileToS3(key, acl, awsAccessKeyId, policy, signature, successActionStatus, file)
            when {
                response.isSuccessful -> {
                    Resource.Success(response.body())
                }
                else -> Resource.Error(response.code(), response.message())
            }
        } catch (ex: Exception) {
            Resource.Error(message = "uploadFileToS3 failed. Exception $ex", exception = ex)
        }
    }

    override suspend fun deleteFileAssociation(companyId: BigInteger, entityId: BigInteger, entityType: EntityType, fileId: String): Resource<Boolean> {
        return try {
            val response = apiService.deleteFileForEntity(companyId, entityId, entityType.value, fileId)
            when {
                response.isSuccessful -> {
                    // The reply body is ignored: success is reported as true and a failed delete
                    // becomes an Error, so false is never returned.
                    Resource.Success(true)
                }
                else -> Resource.Error(response.code(), response.message())
            }
        } catch (ex: Exception) {
            Resource.Error(message = "deleteFileAssociation failed. Exception $ex", exception = ex)
        }
    }

    override suspend fun getFileInfo(companyId: BigInteger, fileId: BigInteger): Resource<FileInfoModel> {
        return try {
            val response = apiService.getFileInfo(companyId, fileId)
            when {
                response.isSuccessful -> {
                    val body = response.body()
                    Resource.Success(body)
                }
                else -> Resource.Error(response.code(), response.message())
            }
        } catch (ex: Exception) {
            Resource.Error(message = "getFileInfo failed. Exception $ex", exception = ex)
        }
    }
    override suspend fun getEntitiesForFile(companyId: BigInteger, fileId: BigInteger, entityType: Int?): Resource<List<ContactAssociationModel>> {
        return try {
            // entityType is passed as a raw Int, and a null value passes through unchanged.
            val response = apiService.getEntitiesForFile(companyId, fileId, entityType)
            when {
                response.isSuccessful -> {
                    // A missing body or a missing data list becomes an empty list, so Success here
                    // never wraps null.
                    val data = response.body()?.data ?: emptyList()
                    Resource.Success(data)
                }
                else -> Resource.Error(response.code(), response.message())
            }
        } catch (ex: Exception) {
            Resource.Error(message = "getEntitiesForFile failed. Exception $ex", exception = ex)
        }
    }
}
