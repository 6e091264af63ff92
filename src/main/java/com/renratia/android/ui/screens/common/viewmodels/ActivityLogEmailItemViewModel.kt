/*
 * Adapts an activity log entry whose target is an email for a list row, deriving icon, privacy,
 * attachment, deletion and click state from the target email and from the parsed content. The
 * getters read activityLogContent, which the base class fills in its init block before any
 * subclass code runs.
 */
package com.renratia.android.ui.screens.common.viewmodels

import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.EmailModel
import com.renratia.android.session.Session
import com.renratia.android.utils.EmailUtil
import com.renratia.android.utils.VisibilityUtil
import com.renratia.android.utils.constants.ViewTypeConstants

class ActivityLogEmailItemViewModel(
    activityLogEntityModel: ActivityLogEntityModel,
    onActivityLogItemClicked: (ActivityLogEntityModel) -> Unit,
    onCommentButtonClicked: (ActivityLogEntityModel) -> Unit
) : ActivityLogItemViewModel(activityLogEntityModel, onActivityLogItemClicked, onCommentButtonClicked) {
    override val viewType: Int = ViewTypeConstants.ACTIVITY_LOG_EMAIL_ITEM_VIEW

    /**
     * Computed once at construction, unlike the getters below; emailModel already works here
     * because the base constructor has set activityLogModel.
     */
    val icon: Int = EmailUtil.getIcon(emailModel)

    val emailModel: EmailModel? get() = activityLogModel.targetEntity as EmailModel?

    val isPrivateEmail: Boolean get() = !EmailUtil.isPublic(emailModel)

    /**
     * Joins only the String parts of the parsed content, so other parts count as empty; true only
     * when that text equals DELETED_EMAIL_TOKEN exactly and there is no target, e.g. [" to "] with
     * a null target gives true, [" to ", "x"] gives false.
     */
    val isDeletedEmail: Boolean get() = with(activityLogContent.joinToString("") { (it as? String).orEmpty() }) {
        !isBlank() && this == DELETED_EMAIL_TOKEN && activityLogModel.targetEntity == null
    }

    val hasEmailAttachments get() = (emailModel?.getNumberOfAttachments() ?: 0) > 0

    /**
     * A deleted email is never clickable, which also forces impressionCount to 0 and stops both
     * base click callbacks.
     */
    override val isClickable: Boolean get() = if (isDeletedEmail) false else VisibilityUtil.canAccessEmail(emailModel)

    val impressionCount: Int
        get() = if (isClickable) emailModel?.emailTrackerImpressionCount ?: 0 else 0

    override fun canDelete(): Boolean = EmailUtil.canDelete(emailModel, Session.companyUser)

    companion object {
        const val DELETED_EMAIL_TOKEN = " to "
    }
}
