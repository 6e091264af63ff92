/*
 * Holds the metadata of one stored file as parsed from JSON by Gson, with each key mapped to a
 * property through SerializedName. Every property is nullable and defaults to null, so a key
 * missing from the payload leaves its property null. The id property satisfies IHasId.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.interfaces.IHasId
import java.math.BigInteger

/**
 * As a data class, equals, hashCode and copy cover every constructor property, so two models with
 * the same id but different updatedAt are unequal. The timestamps stay raw strings and are never
 * parsed here. BigInteger ids hold values beyond the Long range, while creatorId is kept as a
 * String.
 */
data class FileInfoModel(
    @SerializedName("id")
    override var id: BigInteger? = null,
    @SerializedName("company_id")
    var companyId: BigInteger? = null,
    @SerializedName("s3_direct_upload_key")
    var s3UploadKey: String? = null,
    @SerializedName("extension")
    var extension: String? = null,
    @SerializedName("external_id")
    var externalId: String? = null,
    @SerializedName("external_preview_url")
    var external_preview_url: String? = null,
    @SerializedName("storage_provider")
    var storageProvider: Int? = null,
    @SerializedName("storage_provider_display_name")
    var storageProviderDisplayName: String? = null,
    @SerializedName("remote_file_file_name")
    var remoteFileName: String? = null,
    @SerializedName("remote_file_content_type")
    var remoteFileContentType: String? = null,
    @SerializedName("remote_file_file_size")
    var remoteFileSize: Long? = null,
    @SerializedName("remote_file_updated_at")
    var remoteFileUpdatedAt: String? = null,
    @SerializedName("creator")
    var creator: BaseEntityModel? = null,
    @SerializedName("creator_id")
    var creatorId: String? = null,
    @SerializedName("created_date")
    var createdDate: String? = null,
    @SerializedName("created_time")
    var createdTime: String? = null,
    @SerializedName("created_at")
    var createdAt: String? = null,
    @SerializedName("updated_at")
    var updatedAt: String? = null,
    @SerializedName("deleted_at")
    var deletedAt: String? = null,
    @SerializedName("expires_at")
    var expiresAt: String? = null,
    @SerializedName("processed")
    var processed: Boolean? = null,
    @SerializedName("is_deleted")
    var isDeleted: Boolean? = null,
    @SerializedName("pending_orphan_validation")
    var pendingOrphanValidation: Boolean? = null
) : BaseDataModel(), IHasId
