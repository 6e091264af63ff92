/*
 * Quick action that shows the log-activity bottom sheet for the entity last passed to update; it
 * is enabled only once that entity is non-null.
 */
package com.renratia.android.ui.viewmodels

import android.content.Context
import android.view.View

import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.ui.dialogs.LogActivityBottomSheetDialog
import com.renratia.android.utils.constants.QuickActionType

class QuickActionLogActivityViewModel : QuickActionViewModel<BaseEntityModel?>(QuickActionType.LOG_ACTIVITY) {

    private var entity: BaseEntityModel? = null

    override val isEnabled: Boolean
        get() = entity != null

    override fun getOnClickListener(context: Context): View.OnClickListener {
        // The entity is captured when the listener is built, so a later update does not change a
        // listener that was already returned; with no entity, the click does nothing.
        return entity?.let {
            getClickListener(context, it)
        } ?: View.OnClickListener { /* do nothing */ }
    }

    private fun getClickListener(context: Context, entity: BaseEntityModel) =
        View.OnClickListener {
            LogActivityBottomSheetDialog(
                getContext = context,
                entityType = entity.entityType,
                entityId = entity.id,
                entityName = entity.displayName
            ).show()
        }

    override fun update(data: BaseEntityModel?) {
        entity = data
    }
}
