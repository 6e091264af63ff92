package com.renratia.android.data.repositories

import android.net.Uri
import com.dropbox.core.v2.files.FileMetadata
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.api.services.drive.model.FileList
import com.renratia.android.PWApp
import com.renratia.android.data.Resource
import com.renratia.android.data.models.ContactAssociationModel
import com.renratia.android.data.models.FileDocumentCreateResult
import com.renratia.android.data.models.FileDocumentModel
import com.renratia.android.data.models.FileInfoModel
import com.renratia.android.data.sources.network.managers.FilesAPIManager
import com.renratia.android.data.sources.network.responses.FileAssociationsResponse
import com.renratia.android.utils.DropboxOAuthUtil
import com.renratia.android.utils.FileUtil
import com.renratia.android.utils.GoogleOAuthUtil
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import java.util.concurrent.Executors
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

/**
 * Files of the current company: associations with entities, file info and downloads, uploads of
 * local files through a signed S3 form, and the user's Google Drive and Dropbox files.
 */
@Singleton
class FilesRepository @Inject constructor(
    private val apiManager: FilesAPIManager
) : BaseRepository() {

    private val driveExecutor = Executors.newSingleThreadExecutor()

    suspend fun loadFileAssociations(entityId: BigInteger, entityType: EntityType, syncMethod: AppConstants.FilesSyncMethod,
                                     query: String, page: Int): Resource<FileAssociationsResponse> {
        return apiManager.loadFileAssociations(companyId, entityId, entityType, syncMethod, query, page)
    }

    suspend fun getFileInfo(fileId: BigInteger?): Resource<FileInfoModel> {
        return apiManager.getFileInfo(companyId, fileId ?: return noId())
    }

    suspend fun getEntities(entityType: EntityType, fileId: BigInteger?): Resource<List<ContactAssociationModel>> {
        return apiManager.getEntitiesForFile(companyId, fileId ?: return noId(), entityType.value)
    }

    suspend fun deleteFileAssociation(entityId: BigInteger, entityType: EntityType, fileId: String): Resource<Boolean> {
        return apiManager.deleteFileAssociation(companyId, entityId, entityType, fileId)
    }

    /**
     * The body is returned open; the caller reads and closes it.
     */
    suspend fun downloadFile(fileId: BigInteger?): Resource<ResponseBody?> {
        return apiManager.downloadFile(companyId, fileId ?: return noId())
    }

    suspend fun createFileDocument(fileModel: FileDocumentModel, isTemporary: Boolean): Resource<FileDocumentCreateResult> {
        return apiManager.createFileDocumentEntity(companyId, fileModel, isTemporary)
    }

    /**
     * Copies the local file at fileUriStr to the cache, posts it to the signed S3 form, and then
     * creates the file document with the S3 key. The first failing step's error is returned.
     */
    suspend fun uploadFile(fileModel: FileDocumentModel, isTemporary: Boolean): Resource<FileDocumentCreateResult> {
        val localFile = fileModel.fileUriStr?.let { FileUtil.createFileInputStream(Uri.parse(it)) }
            ?: return Resource.Error(message = "uploadFile failed. No readable file at ${fileModel.fileUriStr}")
        val fileName = fileModel.name ?: localFile.name
        val signed = apiManager.getS3SignedUrl(companyId, fileName)
        val signedUrl = signed.data
        if (signed is Resource.Error || signedUrl?.url == null) return errorOf(signed, "getS3SignedUrl")

        val filePart = MultipartBody.Part.createFormData("file", fileName,
            localFile.asRequestBody(FileUtil.getMimeType(localFile.path)?.toMediaTypeOrNull()))
        val uploaded = apiManager.uploadFileToS3(signedUrl.url!!,
            FileUtil.createPartFromString(signedUrl.key),
            FileUtil.createPartFromString(S3_ACL),
            FileUtil.createPartFromString(signedUrl.accessKeyId),
            FileUtil.createPartFromString(signedUrl.policy),
            FileUtil.createPartFromString(signedUrl.signature),
            FileUtil.createPartFromString(S3_SUCCESS_STATUS),
            filePart)
        if (uploaded is Resource.Error) return errorOf(uploaded, "uploadFileToS3")

        fileModel.s3UploadKey = signedUrl.key
        if (fileModel.fileSize == null) fileModel.fileSize = localFile.length().toString()
        return apiManager.createFileDocumentEntity(companyId, fileModel, isTemporary)
    }

    /**
     * The listing runs when the task does; its files arrive through the task's listeners.
     */
    fun loadGoogleDriveFiles(googleSignInAccount: GoogleSignInAccount, query: String): Resource<Task<FileList>> {
        return try {
            val drive = GoogleOAuthUtil.getGoogleDriveService(PWApp.getContext(), googleSignInAccount)
            val q = "trashed = false" + if (query.isBlank()) "" else " and name contains '${query.replace("'", "\\'")}'"
            Resource.Success(Tasks.call(driveExecutor) {
                drive.files().list().setQ(q).setFields("files(id,name,mimeType,size,webViewLink,iconLink)").execute()
            })
        } catch (e: Exception) {
            Resource.Error(message = "loadGoogleDriveFiles failed. Exception $e", exception = e)
        }
    }

    fun loadDropboxFiles(): Resource<List<FileMetadata>> {
        return try {
            val client = DropboxOAuthUtil.getClient()
                ?: return Resource.Error(message = "loadDropboxFiles failed. Not signed in to Dropbox")
            var result = client.files().listFolderBuilder("").withRecursive(true).start()
            val files = result.entries.filterIsInstance<FileMetadata>().toMutableList()
            while (result.hasMore) {
                result = client.files().listFolderContinue(result.cursor)
                files.addAll(result.entries.filterIsInstance<FileMetadata>())
            }
            Resource.Success(files)
        } catch (e: Exception) {
            Resource.Error(message = "loadDropboxFiles failed. Exception $e", exception = e)
        }
    }

    /**
     * Reuses the file's existing shared link, or creates one.
     */
    fun getDropboxShareUrl(file: FileMetadata): Resource<String?> {
        return try {
            val client = DropboxOAuthUtil.getClient()
                ?: return Resource.Error(message = "getDropboxShareUrl failed. Not signed in to Dropbox")
            val links = client.sharing().listSharedLinksBuilder().withPath(file.pathLower).withDirectOnly(true).start().links
            Resource.Success(links.firstOrNull()?.url ?: client.sharing().createSharedLinkWithSettings(file.pathLower).url)
        } catch (e: Exception) {
            Resource.Error(message = "getDropboxShareUrl failed. Exception $e", exception = e)
        }
    }

    private fun <T> noId(): Resource<T> = Resource.Error(message = "No file id given")

    private fun <T> errorOf(failed: Resource<*>, step: String): Resource<T> {
        val error = failed as? Resource.Error<*>
        return Resource.Error(error?.statusCode ?: 0, error?.message ?: "$step failed", error?.error, null, failed.exception)
    }

    /**
     * Holds no cached state, so there is nothing to clear.
     */
    override fun clear() {}

    companion object {
        private const val S3_ACL = "private"
        private const val S3_SUCCESS_STATUS = "201"
    }
}
