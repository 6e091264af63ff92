/*
 * Treats an activity log entity as a notification and decides whether its entity can be opened
 * from it.
 */
package com.renratia.android.data.models

import com.renratia.android.utils.constants.EntityType

class NotificationModel : ActivityLogEntityModel() {

    /**
     * True only for the seven listed entity types; any other type, including null, gives false.
     */
    val shouldEntityBeClickable: Boolean
        get() =
            this.entityType == EntityType.CONTACT ||
            this.entityType == EntityType.ORGANIZATION ||
            this.entityType == EntityType.LEAD ||
            this.entityType == EntityType.PROJECT ||
            this.entityType == EntityType.DEAL ||
            this.entityType == EntityType.TASK ||
            this.entityType == EntityType.ACTIVITY_LOG
}
