package com.renratia.android.data.models

import com.renratia.android.utils.constants.EntityType

class NotificationModel : ActivityLogEntityModel() {

    /**
     * True only for these seven entity types; any other type, including null, gives false.
     */
    val shouldEntityBeClickable: Boolean
        get() =
            this.getEntityType() == EntityType.CONTACT ||
            this.getEntityType() == EntityType.ORGANIZATION ||
            this.getEntityType() == EntityType.LEAD ||
            this.getEntityType() == EntityType.PROJECT ||
            this.getEntityType() == EntityType.DEAL ||
            this.getEntityType() == EntityType.TASK ||
            this.getEntityType() == EntityType.ACTIVITY_LOG
}
