/*
 * Holds a deserialized group's member list and permission list, and answers membership and
 * permission queries from lookup structures built lazily on first use. Membership queries split
 * member IDs into admin and non-admin lists. Permission queries sort permissions into three
 * buckets: per entity type, per pipeline ID and per report group. Each query method builds its
 * structure on first call if its flag is unset. After that, the structure reflects the lists as
 * they were at that first call. Queries with no matching permission default to allowed, or to
 * UNDEFINED visibility.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.GroupPermissionModel.PermissionType
import com.renratia.android.data.models.GroupPermissionModel.ReportGroupType
import com.renratia.android.data.models.GroupPermissionModel.VisibilityType
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

class GroupModel(
        @SerializedName("id")
        override var id: BigInteger? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("company_id")
        var companyId: BigInteger? = null,
        @SerializedName("is_deleted")
        var isDeleted: Boolean = false,
        @SerializedName("group_permissions")
        var groupPermissions: List<GroupPermissionModel> = listOf(),
        @SerializedName("group_memberships")
        var groupMemberships: List<GroupMembershipModel> = listOf()
) : BaseEntityModel(EntityType.GROUP) {
    /**
     * Gson skips transient fields, and reading this property always returns name.
     */
    @Transient
    override var displayName: String? = null
        get() = name

    /**
     * Each flag is set once its structure is built, so the matching init runs at most once per
     * instance.
     */
    private var membershipModelMapInitialized = false
    private var permissionModelMapInitialized = false

    var role = AppConstants.AccountRole.MEMBER
    private val adminIds = mutableListOf<BigInteger>()
    private val nonAdminIds = mutableListOf<BigInteger>()
    private val pipelinePermissionMap = mutableMapOf<BigInteger?, GroupPermissionModel>()
    private val entityTypePermissionMap = mutableMapOf<EntityType, MutableList<GroupPermissionModel>>()
    private val reportGroupPermissionMap = mutableMapOf<GroupPermissionModel.ReportGroupType?, GroupPermissionModel>()

    /**
     * Memberships with a null companyUserId are skipped; every other ID lands in exactly one of
     * the two lists.
     */
    private fun initMembershipMaps() {
        membershipModelMapInitialized = true

        groupMemberships.forEach {
            if (it.companyUserId != null) {
                if (it.isGroupAdmin) {
                    adminIds.add(it.companyUserId!!)
                } else {
                    nonAdminIds.add(it.companyUserId!!)
                }
            }
        }
    }

    /**
     * Entity permissions are grouped into lists per entity type, and pipeline and report-group
     * entries are keyed singly, so a later duplicate key overwrites an earlier one.
     */
    private fun initPermissionModelMaps() {
        permissionModelMapInitialized = true

        groupPermissions.forEach {
            if (GroupPermissionModel.getEntityPermissions().contains(it.permissionType)) {
                var permissionList = mutableListOf<GroupPermissionModel>()
                if (entityTypePermissionMap.containsKey(it.entityType)) {
                    permissionList = entityTypePermissionMap[it.entityType]!!
                }
                permissionList.add(it)
                // An entity permission with a null entityType is added to a fresh list that is
                // never stored, so it is dropped.
                if (it.entityType != null) {
                    entityTypePermissionMap[it.entityType!!] = permissionList
                }
            } else if (it.permissionType == GroupPermissionModel.PermissionType.PIPELINE_ID) {
                pipelinePermissionMap[it.pipelineId] = it
            } else if (it.permissionType == GroupPermissionModel.PermissionType.REPORT_GROUP) {
                reportGroupPermissionMap[it.reportGroupType] = it
            }
        }
    }

    /**
     * Checks only non-admin members, so an ID that appears solely as a group admin returns false.
     */
    fun hasGroupMember(memberId: BigInteger?): Boolean {
        if (!membershipModelMapInitialized) {
            initMembershipMaps()
        }
        return nonAdminIds.contains(memberId)
    }

    fun hasGroupAdmin(memberId: BigInteger?): Boolean {
        if (!membershipModelMapInitialized) {
            initMembershipMaps()
        }
        return adminIds.contains(memberId)
    }

    /**
     * A pipeline with no permission entry counts as enabled.
     */
    fun isPipelineEnabled(pipelineId: BigInteger): Boolean {
        if (!permissionModelMapInitialized) {
            initPermissionModelMaps()
        }
        return if (pipelinePermissionMap[pipelineId] != null) {
            pipelinePermissionMap[pipelineId]!!.isEnabled
        } else {
            true
        }
    }

    /**
     * The first entry whose type matches decides the result. If entries exist but none match, the
     * answer is false. For example, a list holding only an enabled ENTITY_READ entry returns false
     * when asked about ENTITY_UPDATE.
     */
    private fun isEntityTypePermissionEnabled(
            permissionModels: List<GroupPermissionModel>,
            permissionType: GroupPermissionModel.PermissionType?
    ): Boolean {
        // If there's no group permission models for this entity type,
        // then there is no restriction on this entity type
        if (permissionModels.isEmpty()) {
            return true
        }

        for (item in permissionModels) {
            if (item.permissionType == permissionType) {
                return item.isEnabled
            }
        }

        return false
    }

    fun isEntityTypeReadEnabled(entityType: EntityType?): Boolean {
        return isEntityTypePermissionEnabled(entityType, PermissionType.ENTITY_READ)
    }

    /**
     * An entity type with no stored permissions is unrestricted, and otherwise the list-based
     * overload decides.
     */
    private fun isEntityTypePermissionEnabled(
            entityType: EntityType?,
            permType: GroupPermissionModel.PermissionType?
    ): Boolean {
        if (!permissionModelMapInitialized) {
            initPermissionModelMaps()
        }
        val permissionModels = entityTypePermissionMap[entityType]
        // If there's no group permission model
        // then we allow this permission for this entity type
        return permissionModels == null || permissionModels.isEmpty() || isEntityTypePermissionEnabled(permissionModels, permType)
    }

    fun isEntityTypeUpdateEnabled(entityType: EntityType?): Boolean {
        return isEntityTypePermissionEnabled(entityType, PermissionType.ENTITY_UPDATE)
    }


    /**
     * Returns UNDEFINED when the entity type has no permissions, and otherwise the visibility of
     * the first stored entry for that type.
     */
    fun getVisibilityType(entityType: EntityType): GroupPermissionModel.VisibilityType? {
        if (!permissionModelMapInitialized) {
            initPermissionModelMaps()
        }

        val permissionModels = entityTypePermissionMap[entityType]

        return if (permissionModels.isNullOrEmpty()) VisibilityType.UNDEFINED else permissionModels[0].visibilityType
    }

    /**
     * The All feed tab counts as enabled unless an ALL_FEED report-group entry exists, in which
     * case its isEnabled flag decides.
     */
    fun isAllFeedTabEnabled(): Boolean {
        if (!permissionModelMapInitialized) {
            initPermissionModelMaps()
        }

        return if (reportGroupPermissionMap[ReportGroupType.ALL_FEED] != null) reportGroupPermissionMap[ReportGroupType.ALL_FEED]!!.isEnabled else true
    }
}
