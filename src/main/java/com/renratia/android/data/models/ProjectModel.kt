/*
 * Represents a project entity whose status, stored as an EntityStatus ordinal, and whose related
 * primary entity feed a computed display description. The entity associated on creation is the
 * same relatedTo reference: createAssociatedEntity writes it and associatedEntity reads it back.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.interfaces.IHasRelatedTo
import com.renratia.android.data.models.interfaces.IHasStatus
import com.renratia.android.data.models.interfaces.ISupportsAssociatedEntityOnCreation
import com.renratia.android.utils.constants.EntityStatus
import com.renratia.android.utils.constants.EntityType

class ProjectModel : CoreEntityModel(EntityType.PROJECT), IHasStatus, IHasRelatedTo, ISupportsAssociatedEntityOnCreation {

    @SerializedName("status")
    override var status = EntityStatus.OPEN.ordinal

    @SerializedName("primary_entity")
    override var relatedTo: BaseEntityModel? = null

    @Transient
    override var associatedEntity: BaseEntityModel? = null
        get() {
            // Reads always come from relatedTo, so whatever is stored in the backing field is
            // ignored.
            return relatedTo
        }

    @Transient
    override var displayDescription: String? = null
        get() {
            val entityStatus = EntityStatus.from(status)
            val displayCompleted = entityStatus == EntityStatus.COMPLETED

            // relatedTo!! cannot fail here because shouldDisplayPrimaryEntityType is false when
            // relatedTo is null; e.g. a completed project related to a deal shows the deal name
            // and status joined by the bullet-divider string, a completed one with no related
            // entity shows only the status, and an open one shows an empty string.
            return when {
                displayCompleted && shouldDisplayPrimaryEntityType() -> PWApp.get().getString(R.string.entity_description_with_bullet_divider, relatedTo!!.displayName, entityStatus.toString())
                shouldDisplayPrimaryEntityType() -> relatedTo!!.displayName
                displayCompleted -> entityStatus.toString()
                else -> ""
            }
        }

    private fun shouldDisplayPrimaryEntityType(): Boolean =
        relatedTo?.entityType == EntityType.CONTACT
            || relatedTo?.entityType == EntityType.ORGANIZATION
            || relatedTo?.entityType == EntityType.LEAD
            || relatedTo?.entityType == EntityType.DEAL
            || relatedTo?.entityType == EntityType.TASK

    override fun supportsEntityAssociation(): Boolean = true

    override fun createAssociatedEntity(entityModel: BaseEntityModel?) {
        this.relatedTo = entityModel
    }
}
