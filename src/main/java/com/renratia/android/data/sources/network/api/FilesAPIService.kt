/*
 * Retrofit calls for file documents: creating entries, listing and removing entity associations
 * through the v2 associations base, getting an S3 signed URL, posting a multipart form upload,
 * downloading and reading file info. The interface imposes no order among these calls.
 * uploadFileToS3 uses no company path, so its URL depends only on the Retrofit base URL.
 */
package com.renratia.android.data.sources.network.api

import com.renratia.android.data.models.FileDocumentCreateResult
import com.renratia.android.data.models.FileDocumentModel
import com.renratia.android.data.models.FileInfoModel
import com.renratia.android.data.models.S3SignedUrlModel
import com.renratia.android.data.sources.network.responses.ContactSearchResponse
import com.renratia.android.data.sources.network.responses.FileAssociationsResponse
import java.math.BigInteger
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface FilesAPIService {

    @POST(PATH)
    suspend fun createFileDocumentEntity(
        @Path("company_id") companyId: BigInteger,
        @Body entityModel: FileDocumentModel
    ): Response<FileDocumentCreateResult>

    @POST("$PATH/temporary")
    suspend fun createFileDocumentEntityTemporary(
        @Path("company_id") companyId: BigInteger,
        @Body fileDocumentModel: FileDocumentModel
    ): Response<FileDocumentCreateResult>

    /**
     * A null file name, page size or sort key drops that parameter from the query, while page is
     * always sent.
     */
    @GET(PATH_DOCU_MAGIC + "/files_for_entity")
    suspend fun getFilesForEntity(
        @Path("company_id") companyId: BigInteger,
        @Query("entity_id") entityId: BigInteger,
        @Query("entity_type_id") entityType: Int,
        @Query("sync_method") syncMethod: String,
        @Query("file_name") query: String?,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int? = null,
        @Query("sort_by") sortBy: String? = null
    ): Response<FileAssociationsResponse>

    @GET(PATH_DOCU_MAGIC + "/entities_for_file")
    suspend fun getEntitiesForFile(
        @Path("company_id") companyId: BigInteger,
        @Query("file_document_id") fileId: BigInteger,
        @Query("entity_type_id") entityType: Int?
    ): Response<ContactSearchResponse>

    @DELETE(PATH_DOCU_MAGIC + "/remove_association")
    suspend fun deleteFileForEntity(
        @Path("company_id") companyId: BigInteger,
        @Query("entity_id") entityId: BigInteger,
        @Query("entity_type_id") entityType: Int,
        @Query("file_document_id") fileId: String
    ): Response<Void>

    /**
     * The leading slash resolves against the root of the base URL's host and drops any base path.
     * Parts are sent in parameter order, so the file part comes after the policy fields, as S3
     * form uploads expect.
     */
    @Multipart
    @POST("/")
    suspend fun uploadFileToS3(
        @Part("key") key: RequestBody,
        @Part("acl") acl: RequestBody,
        @Part("AWSAccessKeyId") awsAccessKeyId: RequestBody,
        @Part("policy") policy: RequestBody,
        @Part("signature") signature: RequestBody,
        @Part("success_action_status") successActionStatus: RequestBody,
        @Part file: MultipartBody.Part
    ): Response<ResponseBody>

    /**
     * The file name is passed in the doc[title] query parameter.
     */
    @GET("$PATH/s3_signed_url")
    suspend fun getS3SignedUrl(
        @Path("company_id") companyId: BigInteger,
        @Query("doc[title]") filename: String
    ): Response<S3SignedUrlModel>


    @GET("$PATH_old/{entity_id}/download")
    suspend fun downloadFile(
            @Path("company_id") companyId: BigInteger,
            @Path("entity_id") fileId: BigInteger,
            @Path("entity_api_endpoint") entityApiEndpoint: String?
    ): Response<ResponseBody>

    @GET("$PATH/{file_document_id}")
    suspend fun getFileInfo(
            @Path("company_id") companyId: BigInteger,
            @Path("file_document_id") fileId: BigInteger
    ): Response<FileInfoModel>

    companion object {
        const val PATH = "v1/companies/{company_id}/file_documents_api"
        // PATH_old also needs entity_api_endpoint, so companyId 7 with files gives
        // v1/companies/7/files/{entity_id}/download.
        const val PATH_old = "v1/companies/{company_id}/{entity_api_endpoint}"
        const val PATH_DOCU_MAGIC = "v2/companies/{company_id}/file_document_associations"
    }
}
