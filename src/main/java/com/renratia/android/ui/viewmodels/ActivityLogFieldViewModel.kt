/*
 * Row model for one activity-log entry. On construction it chooses the row layout, formats the
 * time and parses the content into a list of parts and a subject. Subclasses change behaviour
 * through its open members, which the constructor already calls. A click reaches the callback only
 * when the entry counts as clickable. Edit and delete rights come from the Session user and admin
 * flag.
 */
package com.renratia.android.ui.viewmodels

import android.text.SpannableStringBuilder
import com.renratia.android.R
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.ActivityLogUtil
import com.renratia.android.utils.constants.ActivityLogType
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.formatters.TimelineDateFormatter
import java.util.Calendar

open class ActivityLogFieldViewModel(
        val activityLogModel: ActivityLogEntityModel,
        private val onActivityLogItemClicked: (ActivityLogEntityModel) -> Unit
) : BaseItemViewModel() {

    /**
     * Computed once: link-entity, meeting and user-entered entries are clickable.
     */
    private val isLinkClickable: Boolean = activityLogModel.activityLogType == ActivityLogType.LINK_ENTITY
            || activityLogModel.activityLogType == ActivityLogType.MEETING || activityLogModel.isUserEntered
    private val dateFormatter = TimelineDateFormatter()
    override var viewType: Int = 0

    /**
     * The span is built without a click callback (ActivityLogUtil.buildSpan takes none); row clicks
     * go through onItemClicked.
     */
    var textSpan: SpannableStringBuilder = ActivityLogUtil.buildSpan(activityLogModel)
    var time = ""
    /**
     * Uses the icon of the call type when the call details map to one, otherwise the entry's own
     * icon.
     */
    open val drawableIcon: Int = AppConstants.CallType.fromValue(activityLogModel.callDetails?.callType)?.drawableIcon
            ?: activityLogModel.icon

    var activityLogContent: List<Any> = emptyList()
    var hasError = false
    open var subject = ""
    /**
     * Set during base construction through the open isLinkClickable, so a subclass override runs
     * before that subclass's fields exist.
     */
    open var isClickable = isLinkClickable()

    /**
     * Layout, time and content are set in this order, and formatContent may be overridden.
     */
    init {
        viewType =
                if (activityLogModel.isUserEntered || activityLogModel.activityLogType == ActivityLogType.MEETING) {
                    R.layout.row_activity_log_user_entered
                } else {
                    R.layout.row_activity_log
                }
        formatTimeString()
        formatContent(activityLogModel)
    }

    open fun isLinkClickable(): Boolean {
        return isLinkClickable

    }

    /**
     * Clicks on non-clickable entries are ignored.
     */
    override fun onItemClicked() {
        if (isLinkClickable()) {
            onActivityLogItemClicked(activityLogModel)
        }
    }

    open fun canView(): Boolean = isLinkClickable()

    /**
     * Allowed for the author of a user-entered entry, or for an admin on any user-entered entry.
     */
    open fun canDelete(): Boolean = canEdit() || canDeleteUserEnteredLog()

    private fun canDeleteUserEnteredLog(): Boolean {
        val loggedInUser = Session.getCompanyUser()
        return loggedInUser != null
                && activityLogModel.isUserEntered
                && Session.hasAdminCapabilities
    }

    /**
     * Only user-entered entries whose actor id matches the logged-in user's id.
     */
    open fun canEdit(): Boolean {
        val loggedInUser = Session.getCompanyUser()
        val actorEntity = activityLogModel.actorEntity
        return loggedInUser != null && actorEntity != null && activityLogModel.isUserEntered && actorEntity.id == loggedInUser.id
    }


    /**
     * Note and user-entered entries keep seconds, so 1000 becomes 1,000,000 ms. Others use the
     * updated time if positive, else the created time if positive, else 0.
     */
    open fun formatTimeString() {
        val timestamp: Long = when {
            activityLogModel.activityLogType == ActivityLogType.NOTE_ADDED || activityLogModel.activityLogType === ActivityLogType.USER_ENTERED -> activityLogModel.timestamp * 1000
            activityLogModel.getActivityLogUpdatedTimestampInMillis() > 0 -> activityLogModel.getActivityLogUpdatedTimestampInMillis()
            activityLogModel.getActivityLogCreatedTimestampInMillis() > 0 -> activityLogModel.getActivityLogCreatedTimestampInMillis()
            else -> 0
        }
        val calendar = Calendar.getInstance()
        // Formatted relative to a fresh Calendar for the current moment.
        time = dateFormatter.formatTimeString(calendar, timestamp)
    }

    open fun formatContent(activityLogEntityModel: ActivityLogEntityModel) {
        activityLogContent = activityLogEntityModel.parse(false)
        // A null parsed text gives an empty subject.
        subject = activityLogEntityModel.parsedText ?: ""
    }

}
