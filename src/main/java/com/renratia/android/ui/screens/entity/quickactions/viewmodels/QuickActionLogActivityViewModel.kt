/*
 * Backs the log activity quick action, which is enabled once update has stored a non-null entity.
 * A click opens a bottom sheet with two choices, log activity and create note, and each starts
 * ActivityLogCreationActivity for the same entity with its own creation type.
 */
package com.renratia.android.ui.screens.entity.quickactions.viewmodels

import android.content.Context
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.ui.screens.activitylog.activities.ActivityLogCreationActivity
import com.renratia.android.ui.screens.common.viewmodels.BottomSheetItemViewModel
import com.renratia.android.utils.constants.ActivityLogCreationType
import com.renratia.android.utils.constants.QuickActionType
import com.renratia.android.utils.dialog.DialogUtil

/**
 *  ViewModel for the QuickAction to create an Activity Log for a single entity type.
 *  Handles action availability and when the action is triggered.
 */
class QuickActionLogActivityViewModel : BaseQuickActionViewModel<BaseEntityModel>(QuickActionType.LOG_ACTIVITY) {

    private var entity: BaseEntityModel? = null

    override fun isEnabled(): Boolean = entity != null

    /**
     * The entity is captured when the listener is built, so a later update does not change a
     * listener already handed out; with no entity the returned listener does nothing.
     */
    override fun getOnClickListener(context: Context): View.OnClickListener = entity?.let { getClickListener(context, it) } ?: View.OnClickListener { }

    /**
     * Takes the entity as a non-null parameter so the item callbacks can read its id, type and
     * display name without null checks.
     */
    private fun getClickListener(context: Context, entity: BaseEntityModel) = View.OnClickListener {
        // Each row's label and icon come from its ActivityLogCreationType, so both rows follow
        // that enum's string and drawable ids.
        val items: MutableList<BottomSheetItemViewModel> = mutableListOf(
            BottomSheetItemViewModel(
                context.getString(ActivityLogCreationType.LOG_ACTIVITY.stringId),
                AppCompatResources.getDrawable(context, ActivityLogCreationType.LOG_ACTIVITY.drawableId),
                R.color.black_3,
                onItemClicked = {
                    ActivityLogCreationActivity.start(
                        context, entity.id, entity.entityType, entity.displayName,
                        ActivityLogCreationType.LOG_ACTIVITY, true
                    )
                }
            ),
            BottomSheetItemViewModel(
                context.getString(ActivityLogCreationType.CREATE_NOTE.stringId),
                AppCompatResources.getDrawable(context, ActivityLogCreationType.CREATE_NOTE.drawableId),
                R.color.black_3,
                onItemClicked = {
                    ActivityLogCreationActivity.start(
                        context, entity.id, entity.entityType, entity.displayName,
                        ActivityLogCreationType.CREATE_NOTE, true
                    )
                }
            )
        )

        // A new sheet is built and shown on every click rather than reused.
        DialogUtil.setupBottomSheetDialog(context, R.layout.bottom_sheet_item_view_medium, null, null, items).show()
    }

    override fun update(data: BaseEntityModel?) {
        entity = data
    }
}
