/*
 * Declares suspend network operations for files: listing an entity's file associations, reading a
 * file's info and its linked entities, deleting an association, and downloading content. Uploading
 * has three operations: getting a signed URL, sending the file to S3, and creating a document
 * record. Each operation wraps its outcome in a Resource.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.ContactAssociationModel
import com.renratia.android.data.models.FileDocumentCreateResult
import com.renratia.android.data.models.FileDocumentModel
import com.renratia.android.data.models.FileInfoModel
import com.renratia.android.data.models.S3SignedUrlModel
import com.renratia.android.data.sources.network.responses.FileAssociationsResponse
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

interface FilesAPIManager {

    /**
     * page is required, while pageSize and sortBy default to null so callers may leave them out;
     * query is nullable.
     */
    suspend fun loadFileAssociations(
        companyId: BigInteger,
        entityId: BigInteger,
        entityType: EntityType,
        syncMethod: AppConstants.FilesSyncMethod,
        query: String?,
        page: Int,
        pageSize: Int? = null,
        sortBy: AppConstants.FilesSortBy? = null,
    ): Resource<FileAssociationsResponse>

    suspend fun getFileInfo(
        companyId: BigInteger,
        fileId: BigInteger
    ): Resource<FileInfoModel>

    /**
     * entityType here is a nullable Int, not the EntityType enum that the other methods take.
     */
    suspend fun getEntitiesForFile(
        companyId: BigInteger,
        fileId: BigInteger,
        entityType: Int?
    ): Resource<List<ContactAssociationModel>>

    /**
     * The file id is a String here, while the other methods take it as a BigInteger.
     */
    suspend fun deleteFileAssociation(
        companyId: BigInteger,
        entityId: BigInteger,
        entityType: EntityType,
        fileID: String
    ): Resource<Boolean>


    suspend fun downloadFile(
        companyId: BigInteger,
        fileId: BigInteger
    ): Resource<ResponseBody?>

    suspend fun getS3SignedUrl(
        companyId: BigInteger,
        filename: String
    ): Resource<S3SignedUrlModel>

    /**
     * Takes the full upload url and no companyId; each form field is its own RequestBody part,
     * passed beside the file part.
     */
    suspend fun uploadFileToS3(
        url: String,
        key: RequestBody,
        acl: RequestBody,
        awsAccessKeyId: RequestBody,
        policy: RequestBody,
        signature: RequestBody,
        successActionStatus: RequestBody,
        file: MultipartBody.Part
    ): Resource<ResponseBody?>

    suspend fun createFileDocumentEntity(
        companyId: BigInteger,
        fileModel: FileDocumentModel,
        isTemporary: Boolean,
    ): Resource<FileDocumentCreateResult>

}
