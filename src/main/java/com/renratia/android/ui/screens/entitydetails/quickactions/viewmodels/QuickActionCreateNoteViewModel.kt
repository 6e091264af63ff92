/*
 * Quick action that opens note creation for the entity last passed to update; it is enabled only
 * once a non-null entity has been set.
 */
package com.renratia.android.ui.screens.entitydetails.quickactions.viewmodels

import android.content.Context
import android.view.View
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.ui.screens.activitylog.activities.ActivityLogCreationActivity
import com.renratia.android.utils.constants.ActivityLogCreationType
import com.renratia.android.utils.constants.QuickActionType

class QuickActionCreateNoteViewModel : BaseQuickActionViewModel<BaseEntityModel>(QuickActionType.CREATE_NOTE) {

    override fun isEnabled() = entity != null

    override fun getOnClickListener(context: Context): View.OnClickListener {
        return View.OnClickListener {
            // The entity is read when the click happens, so an update after the listener is built
            // changes the id, type and name that are sent.
            ActivityLogCreationActivity.start(context, entity?.id, entity?.entityType, entity?.displayName, ActivityLogCreationType.CREATE_NOTE, false)
        }
    }

    private var entity: BaseEntityModel? = null
    override fun update(data: BaseEntityModel?) {
        entity = data
    }
}
