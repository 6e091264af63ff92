package com.renratia.android.ui.screens.entity.quickactions.viewmodels

import android.content.Context
import android.view.View
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.ui.screens.activitylog.activities.ActivityLogCreationActivity
import com.renratia.android.utils.constants.ActivityLogCreationType
import com.renratia.android.utils.constants.QuickActionType

/**
 *  ViewModel for the QuickAction to create a Note for a single entity type.
 *  Handles action availability and when the action is triggered.
 */
class QuickActionCreateNoteViewModel : BaseQuickActionViewModel<BaseEntityModel>(QuickActionType.CREATE_NOTE) {

    private var entity: BaseEntityModel? = null

    /**
     * Enabled only after update receives a non-null entity; update(null) disables it again.
     */
    override fun isEnabled(): Boolean = entity != null

    override fun getOnClickListener(context: Context): View.OnClickListener = View.OnClickListener {
        // The entity fields are read on click rather than when the listener is built, so a later
        // update changes what opens. This passes false as the last flag, while the log-activity
        // sheet passes true.
        ActivityLogCreationActivity.start(context, entity?.id, entity?.entityType, entity?.displayName, ActivityLogCreationType.CREATE_NOTE, false)
    }

    override fun update(data: BaseEntityModel?) {
        entity = data
    }
}
