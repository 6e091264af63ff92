package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.utils.FileUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

class FileDocumentModel: BaseEntityModel(EntityType.FILE_DOCUMENT) {

    @SerializedName("remote_file_file_name") var name : String? = null
    @SerializedName("id") override var id : BigInteger? = null
    @SerializedName("related_entity_type") var relatedEntityType : EntityType? = null

    @SerializedName("external_id") var externalId : String? = null
    @SerializedName("external_preview_url") var externalPreviewUrl : String? = null
    @SerializedName("remote_file_file_size") var fileSize : String? = null
    @SerializedName("related_entity_id") var relatedEntityId : BigInteger? = null
    @SerializedName("storage_provider") var storageProvider : Int? = null
    @SerializedName("s3_direct_upload_key") var s3UploadKey : String? = null

    @Transient override var displayName: String? = ""
        get() = if (field.isNullOrEmpty()) (name ?: "") else field
    @Transient override var displayDescription: String? = null
        get() = computedDisplayDescription
    @Transient var associationId : BigInteger? = null
    override var isEditable : Boolean = false
    var fileUriStr : String? = null
    @Transient var relatedEntityName : String? = null
    @Transient var source : AppConstants.FileSource? = null
    @Transient var uploading : Boolean = false

    init {
        // Property initializers run before this block, so name is always null here and displayName
        // always starts as "". Values Gson fills in later reach displayName through its getter.
        displayName = if (name == null) {""} else {name}
    }

    /**
     * The stored description is not read back: the shown one is computed on each read.
     */
    private val computedDisplayDescription: String?
        get() {
        var desc = ""
        // Files with a preview URL never show a size. They show the Google Drive label or "", so
        // this never returns null.
        if (canPreviewExternalUrl()) {
            if (externalPreviewUrl != null && FileUtil.isGoogleDriveDocument(null, externalPreviewUrl!!)) {
                desc = PWApp.getContext().getString(R.string.files_google_drive)
            }
        } else {
            val sizeDesc = getFileSizeDisplayString()
            if (!StringUtil.isBlank(sizeDesc)) {
                desc = sizeDesc
            }
        }
        return desc
    }

    fun canPreviewExternalUrl(): Boolean {
        // An empty URL counts as having no preview.
        return  externalPreviewUrl != null && externalPreviewUrl!!.length > 0
    }

    /**
     * Returns a human-readable string of the size of the file or an empty string if it
     * can't be found.
     */
    private fun getFileSizeDisplayString(): String {
        var result = ""
        if (fileSize != null) {
            // A fileSize that is not a whole number throws NumberFormatException here rather than
            // giving an empty result.
            val size = FileUtil.getReadableFileSize(fileSize!!.toLong())
            if (size != null) {
                result = size
            }
        }
        return result
    }
}
