/*
 * Quick action that shows a log activity bottom sheet for the entity set by update, and is
 * disabled until a non-null entity has been set.
 */
package com.renratia.android.ui.screens.entitydetails.quickactions.viewmodels

import android.content.Context
import android.view.View
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.ui.views.dialogs.LogActivityBottomSheetDialog
import com.renratia.android.utils.constants.QuickActionType

class QuickActionLogActivityViewModel : BaseQuickActionViewModel<BaseEntityModel>(QuickActionType.LOG_ACTIVITY) {

    override fun isEnabled() = entity != null

    override fun getOnClickListener(context: Context): View.OnClickListener {
        val localContext = context
        // The entity is captured when the listener is built, so a later update leaves existing
        // listeners unchanged; with no entity the listener does nothing.
        return entity?.let { return@let getClickListener(localContext, it) } ?: View.OnClickListener{}
    }

    private fun getClickListener(context: Context, entity: BaseEntityModel): View.OnClickListener {
        return View.OnClickListener {
            LogActivityBottomSheetDialog(context, entity.entityType, entity.id, entity.displayName).show()
        }
    }

    private var entity: BaseEntityModel? = null
    override fun update(data: BaseEntityModel?) {
        entity = data
    }
}
