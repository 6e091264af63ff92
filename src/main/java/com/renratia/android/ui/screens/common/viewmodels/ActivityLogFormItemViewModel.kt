/*
 * Shows a form-type activity log entry, replacing the raw text with the result of
 * ActivityLogUtil.parseFormText while keeping the base's click, permission and reaction handling.
 */
package com.renratia.android.ui.screens.common.viewmodels

import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.utils.ActivityLogUtil
import com.renratia.android.utils.constants.ViewTypeConstants

class ActivityLogFormItemViewModel(
    activityLogModel: ActivityLogEntityModel,
    onActivityLogItemClicked: (ActivityLogEntityModel) -> Unit,
    onCommentButtonClicked: (ActivityLogEntityModel) -> Unit
) : ActivityLogItemViewModel(activityLogModel, onActivityLogItemClicked, onCommentButtonClicked) {
    /**
     * Fixed here, whereas the base picks this layout only for user-entered or meeting entries.
     */
    override val viewType = ViewTypeConstants.ACTIVITY_LOG_USER_ENTERED_ITEM_VIEW

    override val content: String?
        get() = ActivityLogUtil.parseFormText(activityLogModel.text)
}
