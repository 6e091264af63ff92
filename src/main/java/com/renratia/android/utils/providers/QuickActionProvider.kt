/*
 * Maps an entity type to the ordered list of quick actions offered for it, fixed once at
 * construction. Contacts and leads share the same six actions, organizations drop email, tasks get
 * note creation and share, and any other type falls back to logging activity and share.
 */
package com.renratia.android.utils.providers

import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.QuickActionType

class QuickActionProvider(entityType: EntityType) {
    val quickActionTypes: List<QuickActionType> =
        when (entityType) {
            EntityType.CONTACT -> listOf(
                QuickActionType.PHONE, QuickActionType.MESSAGE,
                QuickActionType.LOG_ACTIVITY, QuickActionType.EMAIL,
                QuickActionType.DIRECTIONS, QuickActionType.SHARE
            )
            EntityType.LEAD -> listOf(
                QuickActionType.PHONE, QuickActionType.MESSAGE,
                QuickActionType.LOG_ACTIVITY, QuickActionType.EMAIL,
                QuickActionType.DIRECTIONS, QuickActionType.SHARE
            )
            EntityType.ORGANIZATION -> listOf(
                QuickActionType.PHONE, QuickActionType.MESSAGE,
                QuickActionType.LOG_ACTIVITY, QuickActionType.DIRECTIONS, QuickActionType.SHARE
            )
            // Every branch ends with SHARE, so every entity type offers sharing.
            EntityType.TASK -> listOf(QuickActionType.CREATE_NOTE, QuickActionType.SHARE)
            else -> listOf(QuickActionType.LOG_ACTIVITY, QuickActionType.SHARE)
        }
}
