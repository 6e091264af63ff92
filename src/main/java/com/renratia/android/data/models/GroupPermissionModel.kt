/*
 * Holds one permission a group has, parsed from JSON with Gson: the kind of permission, whether it
 * is on, and its scope by visibility, pipeline, report group and entity type. Gson matches enum
 * constants by their names, not by their private int values.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.interfaces.IHasId
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

/**
 * A missing "visibility_type" leaves visibilityType at UNDEFINED, not null, and a missing
 * "is_enabled" reads as false.
 */
data class GroupPermissionModel(
    @SerializedName("id") override var id: BigInteger? = null,
    @SerializedName("company_id") var companyId: BigInteger? = null,
    @SerializedName("created_at") var createdDate: String? = null,
    @SerializedName("updated_at") var updatedDate: String? = null,
    @SerializedName("group_id") var groupId: BigInteger? = null,
    @SerializedName("is_enabled") var isEnabled: Boolean = false,
    @SerializedName("permission_type") var permissionType: PermissionType? = null,
    @SerializedName("report_group") var reportGroupType: ReportGroupType? = null,
    @SerializedName("visibility_type") var visibilityType: VisibilityType = VisibilityType.UNDEFINED,
    @SerializedName("pipeline_id") var pipelineId: BigInteger? = null,
    @SerializedName("entity_type") var entityType: EntityType? = null
) : BaseDataModel(), IHasId {
    enum class PermissionType(private val value: Int) {
        ENTITY_READ(1),
        PIPELINE_ID(2),
        REPORT_GROUP(3),
        ENTITY_CREATE(4),
        ENTITY_UPDATE(5),
        ENTITY_DELETE(6)
    }

    enum class ReportGroupType(private val value: Int) {
        ALL_FEED(4)
    }

    enum class VisibilityType(private val value: Int) {
        UNDEFINED(0),
        GLOBAL(1),
        ASSIGNED_TO_SELF(2),
        ASSIGNED_TO_MEMBERS(3)
    }

    companion object {
        /**
         * Returns the four entity create, read, update and delete types, without PIPELINE_ID and
         * REPORT_GROUP, as a new list on each call.
         */
        fun getEntityPermissions() = listOf(
            PermissionType.ENTITY_CREATE, PermissionType.ENTITY_READ, PermissionType.ENTITY_UPDATE,
            PermissionType.ENTITY_DELETE
        )
    }
}
