/*
 * Quick action that opens note creation for the entity last passed to update; it stays disabled
 * until update receives a non-null entity.
 */
package com.renratia.android.ui.viewmodels

import android.content.Context
import android.view.View

import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.ui.activities.ActivityLogCreationActivity
import com.renratia.android.utils.constants.ActivityLogCreationType
import com.renratia.android.utils.constants.QuickActionType

class QuickActionCreateNoteViewModel : QuickActionViewModel<BaseEntityModel?>(QuickActionType.CREATE_NOTE) {

    /**
     * Replaced on every update; the listener lambda reads this field when clicked, so it uses the
     * entity that is current at click time, not at build time.
     */
    private var entity: BaseEntityModel? = null

    override val isEnabled: Boolean
        get() = entity != null

    override fun getOnClickListener(context: Context): View.OnClickListener =
        View.OnClickListener {
            // The null-safe reads mean that a click before any update still starts the activity,
            // with null id, type and name.
            ActivityLogCreationActivity.start(
                context = context,
                entityId = entity?.id,
                entityType = entity?.entityType,
                entityName = entity?.displayName,
                activityType = ActivityLogCreationType.CREATE_NOTE,
                bypassPermissionCheck = false,
            )
        }

    override fun update(data: BaseEntityModel?) {
        entity = data
    }

}
