/*
 * Decides whether the session's company user, or a given one, may see records, pipelines and
 * entity types, may edit entity types, and may open emails, reading company, plan, user, groups
 * and settings from the shared Session. Each public check runs a fixed ladder: missing input
 * denies, admin capabilities grant, the record's own visibility value may pick a rule, and only
 * after that do entity-type and team checks apply. The user's teams are the session groups where
 * the user is a member or an admin, as found by getTeams. A user with no teams, or a company with
 * team permissions switched off, is not limited by team rules.
 */
package com.renratia.android.utils

import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.data.models.EmailModel
import com.renratia.android.data.models.GroupModel
import com.renratia.android.data.models.GroupPermissionModel
import com.renratia.android.data.models.interfaces.IEntityContract
import com.renratia.android.data.models.interfaces.IHasOwner
import com.renratia.android.data.models.interfaces.IHasVisibility
import com.renratia.android.session.Session
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.Visibility
import java.math.BigInteger

object VisibilityUtil {

    /**
     * True only when the company flag is set and an account exists. The result is then the second
     * component of the plan tier, so the company flag alone does not turn team rules on.
     */
    fun isTeamPermissionsEnabled(): Boolean {
        val company = Session.company
        if (company != null && company.isTeamPermissionsEnabled) {
            val account = Session.account
            if (account != null) {
                val (_, isTeam) = account.plan.tier
                return isTeam
            }
        }
        return false
    }

    /**
     * Both overloads hand off to canAccessPipeline, and this one uses the session user.
     */
    fun isVisible(pipelineId: BigInteger?): Boolean = canAccessPipeline(pipelineId, Session.companyUser)

    fun isVisible(pipelineId: BigInteger?, companyUserModel: CompanyUserModel?): Boolean = canAccessPipeline(pipelineId, companyUserModel)

    fun isVisible(entity: IEntityContract?): Boolean = isVisible(entity, Session.companyUser)

    /**
     * Order matters: admins pass before the visibility value is read, and each visibility rule
     * returns its own answer instead of falling through. Only entities with some other visibility
     * value reach the entity-type and team checks. The entity must implement IHasVisibility, and
     * IHasOwner for record-owner visibility, or the cast throws ClassCastException.
     */
    fun isVisible(entity: IEntityContract?, companyUser: CompanyUserModel?): Boolean {
        if (entity == null) {
            LogUtil.log(LogUtil.LogLevel.Assert, "Calling VisibilityUtil.isVisible() with null entity")
            return false
        }
        if (companyUser == null) return false
        if (Session.hasAdminCapabilities) return true
        if (isPublicVisibility(entity as IHasVisibility)) return true
        if (isRecordOwnerVisibility(entity)) return isUserRecordOwner(entity as IHasOwner, companyUser)
        // The individuals and teams checks look up Session.companyUser, not the companyUser
        // argument.
        if (isIndividualsVisibility(entity)) return isUserInRestrictedIdsIndividuals(entity)
        if (isGroupVisibility(entity)) return isUserInRestrictedIdsGroup(entity)

        return canAccessEntityType(entity.entityType, companyUser) && hasTeamPermissionsAccess(companyUser, entity)
    }

    /**
     * A null id is logged and denied before the user is looked at. Admins pass, and so do users
     * when team permissions are off or when they have no teams. Otherwise at least one of the
     * user's teams must enable this pipeline.
     */
    private fun canAccessPipeline(pipelineId: BigInteger?, companyUser: CompanyUserModel?): Boolean {
        if (pipelineId == null) {
            LogUtil.log(LogUtil.LogLevel.Assert, "canAccessPipeline() with null pipelineId")
            return false
        }
        if (companyUser == null) return false
        if (Session.hasAdminCapabilities) return true
        if (!isTeamPermissionsEnabled()) return true

        val teams = getTeams(companyUser)

        return if (teams.isEmpty()) {
            true
        } else {
            isPipelineEnabled(companyUser, pipelineId)
        }
    }

    /**
     * The leads-disabled check runs first, so it denies LEAD even to admins and even for a null
     * user. Suggestion types are judged by the read permission of their base type, CONTACT or
     * ORGANIZATION.
     */
    fun canAccessEntityType(entityType: EntityType?, companyUser: CompanyUserModel? = Session.companyUser): Boolean {
        if (entityType == EntityType.LEAD && Session.company?.areLeadsEnabled() == false) return false
        if (companyUser == null) return false
        if (Session.hasAdminCapabilities) return true
        if (!isTeamPermissionsEnabled()) return true

        val teams = getTeams(companyUser)

        return if (teams.isEmpty()) {
            true
        } else {
            when (entityType) {
                // Deals need read access to contacts or organizations, plus at least one pipeline
                // enabled for the user's teams.
                EntityType.DEAL -> areOpportunitiesEnabled(companyUser)
                EntityType.CONTACT_SUGGESTION -> isEntityTypeEnabled(companyUser, EntityType.CONTACT)
                EntityType.ORGANIZATION_SUGGESTION -> isEntityTypeEnabled(companyUser, EntityType.ORGANIZATION)
                else -> isEntityTypeEnabled(companyUser, entityType)
            }
        }
    }

    fun canAccessEntityType(type: EntityType?): Boolean = canAccessEntityType(type, Session.companyUser)

    /**
     * Same ladder as canAccessEntityType, but it asks for update permission and always uses the
     * session user. DEAL has no special case here and goes straight to isEntityTypeEditable.
     */
    fun canEditEntityType(entityType: EntityType?): Boolean {
        val companyUser = Session.companyUser
        if (entityType == EntityType.LEAD && Session.company?.areLeadsEnabled() == false) return false
        if (companyUser == null) return false
        if (Session.hasAdminCapabilities) return true
        if (!isTeamPermissionsEnabled()) return true

        val teams = getTeams(companyUser)

        return if (teams.isEmpty()) {
            true
        } else {
            when (entityType) {
                EntityType.CONTACT_SUGGESTION -> isEntityTypeEditable(companyUser, EntityType.CONTACT)
                EntityType.ORGANIZATION_SUGGESTION -> isEntityTypeEditable(companyUser, EntityType.ORGANIZATION)
                else -> isEntityTypeEditable(companyUser, entityType)
            }
        }
    }

    /**
     * Any single team with update enabled for the type allows editing, and a user with no teams
     * also gets true.
     */
    private fun isEntityTypeEditable(companyUser: CompanyUserModel, entityType: EntityType?): Boolean {
        val teams = getTeams(companyUser)

        if (teams.isEmpty()) return true

        teams.forEach { group ->
            if (group.isEntityTypeUpdateEnabled(entityType)) {
                return true
            }
        }

        return false
    }

    /**
     * Read counterpart of isEntityTypeEditable: one team with read enabled for the type is enough.
     */
    private fun isEntityTypeEnabled(companyUser: CompanyUserModel, entityType: EntityType?): Boolean {
        val teams = getTeams(companyUser)

        if (teams.isEmpty()) return true

        teams.forEach { group ->
            if (group.isEntityTypeReadEnabled(entityType)) {
                return true
            }
        }

        return false
    }

    /**
     * Called only from isVisible, after admins have already returned true, so an entity with no
     * owner yields false there. The owner passes. Otherwise a team with read enabled for the type
     * grants access if its visibility is GLOBAL, or if it is ASSIGNED_TO_MEMBERS and the owner
     * belongs to that same team. Example: user and owner both in team A set to ASSIGNED_TO_MEMBERS
     * gives true. If the owner is only in team B, the result is false unless another of the user's
     * teams is GLOBAL.
     */
    private fun hasTeamPermissionsAccess(
        companyUser: CompanyUserModel,
        entity: IEntityContract,
    ): Boolean {
        // Takes the owner's first component as ownerId, and a null owner returns at once.
        val (ownerId) = entity.owner ?: return Session.hasAdminCapabilities

        if (isOwner(companyUser, entity)) return true

        val entityType = entity.entityType
        val teams = getTeams(companyUser)

        // With team permissions off, or the user in no team, team rules do not restrict access.
        if (!isTeamPermissionsEnabled() || teams.isEmpty()) return true

        if (teams.isNotEmpty()) {
            teams.forEach { group ->
                if (group.isEntityTypeReadEnabled(entityType)) {
                    val visibilityType = group.getVisibilityType(entityType)
                    if (visibilityType == GroupPermissionModel.VisibilityType.GLOBAL) return true
                    if (
                        visibilityType == GroupPermissionModel.VisibilityType.ASSIGNED_TO_MEMBERS &&
                        group.hasGroupMember(ownerId)
                    ) {
                        return true
                    }
                }
            }
        }

        return false
    }

    /**
     * A null pipelineId or an empty team list gives false, and any one team that enables the
     * pipeline gives true.
     */
    private fun isPipelineEnabled(companyUser: CompanyUserModel, pipelineId: BigInteger?): Boolean {
        val teams = getTeams(companyUser)

        if (teams.isNotEmpty()) {
            teams.forEach { group ->
                if (pipelineId != null && group.isPipelineEnabled(pipelineId)) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * If custom settings list no pipelines, or none is enabled for the user's teams, deals are
     * denied even when contacts are readable.
     */
    private fun areOpportunitiesEnabled(companyUser: CompanyUserModel): Boolean {
        if (isEntityTypeEnabled(companyUser, EntityType.CONTACT) ||
            isEntityTypeEnabled(companyUser, EntityType.ORGANIZATION)
        ) {
            for ((pipelineId) in (Session.customSettingsModel?.pipelines ?: listOf())) {
                if (isPipelineEnabled(companyUser, pipelineId)) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Unlike isVisible, this checks public visibility before admin rights, and admins pass only
     * when adminCanAccessPrivateEmailsDisabled is not true. There is no record-owner rule, so any
     * other visibility value denies.
     */
    fun canAccessEmail(emailModel: EmailModel?): Boolean {
        if (Session.companyUser == null || emailModel == null) return false
        if (isPublicVisibility(emailModel as IHasVisibility)) return true
        if (Session.hasAdminCapabilities && Session.companySettings?.adminCanAccessPrivateEmailsDisabled != true) {
            return true
        }

        if (isIndividualsVisibility(emailModel)) return isUserInRestrictedIdsIndividuals(emailModel)
        if (isGroupVisibility(emailModel)) return isUserInRestrictedIdsGroup(emailModel)

        return false
    }

    private fun isPublicVisibility(entity: IHasVisibility): Boolean = entity.visibility == Visibility.EVERYONE.value

    /**
     * ONLY_ME and INDIVIDUALS share one rule: the user must appear in visibilityRestrictionIds.
     */
    fun isIndividualsVisibility(entity: IHasVisibility): Boolean =
        entity.visibility == Visibility.ONLY_ME.value || entity.visibility == Visibility.INDIVIDUALS.value

    private fun isGroupVisibility(entity: IHasVisibility): Boolean = entity.visibility == Visibility.TEAMS.value

    private fun isRecordOwnerVisibility(entity: IHasVisibility): Boolean = entity.visibility == Visibility.RECORD_OWNER.value

    private fun isUserRecordOwner(entity: IHasOwner, companyUser: CompanyUserModel): Boolean {
        return entity.owner != null && companyUser.id == entity.owner?.id
    }

    /**
     * Looks for a restriction entry whose id equals the session user's id; a null session user or
     * no match gives false.
     */
    fun isUserInRestrictedIdsIndividuals(entity: IHasVisibility): Boolean = Session.companyUser?.id?.let { userId ->
        entity.visibilityRestrictionIds.firstNotNullOfOrNull { if (it.id == userId) it else null }
    } != null

    /**
     * A team match uses List.contains, so it depends on how a restriction entry compares equal to
     * a GroupModel.
     */
    private fun isUserInRestrictedIdsGroup(entity: IHasVisibility): Boolean {
        val visibilityIds = entity.visibilityRestrictionIds
        val userId = Session.companyUser?.id
        val userGroups = getTeams(Session.companyUser)

        // A restriction entry matches either the user's own id or one of the user's teams.
        visibilityIds.forEach { visibility ->
            if (visibility.id == userId) {
                return true
            } else if (userGroups.contains(visibility)) {
                return true
            }
        }

        return false
    }

    private fun isOwner(companyUser: CompanyUserModel, entity: IEntityContract): Boolean =
        entity.owner != null && entity.owner?.id == companyUser.id

    /**
     * A null user gives an empty list, and a group counts when the user is a member or an admin of
     * it.
     */
    private fun getTeams(companyUser: CompanyUserModel?): List<GroupModel> =
        companyUser?.let { user ->
            Session.companyUserGroups.filter { group ->
                group.hasGroupMember(user.id) || group.hasGroupAdmin(user.id)
            }
        } ?: listOf()

    /**
     * Unlike the access checks, a non-admin with no teams gets false here, and the
     * team-permissions switch is not checked.
     */
    val isAllFeedTabEnabled: Boolean
        get() {
            if (Session.hasAdminCapabilities) return true

            getTeams(Session.companyUser).forEach { team ->
                if (team.isAllFeedTabEnabled()) return true
            }

            return false
        }
}
