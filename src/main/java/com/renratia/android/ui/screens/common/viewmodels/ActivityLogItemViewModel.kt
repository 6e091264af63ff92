/*
 * Wraps one activity log entry for a list row. At construction it builds the styled span, formats
 * a display time and parses the content list. Clicks and comment taps reach the caller's callbacks
 * only when the row is clickable. Edit and delete rights come from the shared Session user.
 * Reaction events change the entry's own reaction list in place, and subclasses override viewType,
 * content, isClickable and canDelete.
 */
package com.renratia.android.ui.screens.common.viewmodels

import android.text.SpannableStringBuilder

import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.ReactionModel
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.ActivityLogUtil
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.constants.ActivityLogType
import com.renratia.android.utils.constants.ViewTypeConstants
import com.renratia.android.utils.extensions.isThisYear
import com.renratia.android.utils.extensions.isToday
import com.renratia.android.utils.extensions.isYesterday

import java.util.Calendar

open class ActivityLogItemViewModel(
    val activityLogModel: ActivityLogEntityModel,
    private val onActivityLogItemClicked: (ActivityLogEntityModel) -> Unit,
    private val onCommentButtonClicked: (ActivityLogEntityModel) -> Unit
) : BaseItemViewModel() {

    override val viewType = if (activityLogModel.isUserEntered || activityLogModel.activityLogType == ActivityLogType.MEETING) {
        ViewTypeConstants.ACTIVITY_LOG_USER_ENTERED_ITEM_VIEW
    } else {
        ViewTypeConstants.ACTIVITY_LOG_ITEM_VIEW
    }

    var textSpan: SpannableStringBuilder = ActivityLogUtil.buildSpan(activityLogModel)

    /**
     * True only with a signed-in user, a user-entered entry and an actor whose id matches that
     * user; a null actor gives false.
     */
    open fun canEdit(): Boolean =
        Session.companyUser.let { currentUser ->
            activityLogModel.actorEntity?.let { currentUser != null && activityLogModel.isUserEntered && it.id == currentUser.id } ?: false
        }

    /**
     * Because && binds tighter than ||, admins may also delete any user-entered entry they did not
     * write.
     */
    open fun canDelete(): Boolean =
        canEdit() || Session.companyUser != null && activityLogModel.isUserEntered && Session.hasAdminCapabilities

    /**
     * These two must stay declared above the init block: initializers run in textual order, so
     * declarations below it would reset the values init writes.
     */
    var time = ""
    var activityLogContent: List<Any> = emptyList()

    open val content: String?
        get() = activityLogModel.text

    open val isClickable: Boolean
        get() = ActivityLogUtil.isClickable(activityLogModel.activityLogType)

    init {
        formatTimeString()
        formatContent()
    }

    /**
     * Both click paths return Unit without calling back when isClickable is false, so subclass
     * overrides of isClickable gate them too.
     */
    fun openActivityLogAndFocusComments() = if (isClickable) onCommentButtonClicked(activityLogModel) else Unit

    override fun onItemClicked() = if (isClickable) onActivityLogItemClicked(activityLogModel) else Unit

    private fun formatTimeString() {
        with(Calendar.getInstance()) {
            // Note and user-entered entries use the raw timestamp; other types prefer the updated
            // time, then the created time, else 0.
            timeInMillis = if (activityLogModel.activityLogType != ActivityLogType.NOTE_ADDED && activityLogModel.activityLogType != ActivityLogType.USER_ENTERED) {
                with(activityLogModel) {
                    when {
                        getActivityLogUpdatedTimestampInMillis() > 0 -> getActivityLogUpdatedTimestampInMillis()
                        getActivityLogCreatedTimestampInMillis() > 0 -> getActivityLogCreatedTimestampInMillis()
                        else -> 0L
                    }
                }
            } else {
                // Treats timestamp as seconds, e.g. 90 becomes 90000 ms.
                activityLogModel.timestamp.times(1000L)
            }

            // Inside with(Calendar) a bare time is the Calendar's Date, which format(time) uses;
            // the qualified label writes the view model's field.
            this@ActivityLogItemViewModel.time = when {
                // Today and yesterday show only the clock time, this year omits the year, older
                // entries include it.
                isToday() -> "Today ${DateUtil.getDateFormat("h:mm a").format(time)}"
                isYesterday() -> "Yesterday ${DateUtil.getDateFormat("h:mm a").format(time)}"
                isThisYear() -> DateUtil.getDateFormat("EEE d MMM h:mm a").format(time)
                else -> DateUtil.getDateFormat("EEE d MMM yyyy h:mm a").format(time)
            }
        }
    }

    /**
     * Public, so it can be called again to refresh activityLogContent after the entry changes.
     */
    fun formatContent() {
        activityLogContent = activityLogModel.parse(false)
    }

    fun onReactionAdded(reactionModel: ReactionModel) {
        // Matches on the reaction value, not id: an unknown value is appended, a known one takes
        // the incoming id and count, so no value is added twice.
        with(activityLogModel.reactions.indexOfFirst { it.reaction == reactionModel.reaction }) {
            if (this == -1) {
                activityLogModel.reactions.add(reactionModel)
            } else {
                with(activityLogModel.reactions[this]) {
                    id = reactionModel.id
                    count = reactionModel.count
                }
            }
        }
    }

    /**
     * An unknown reaction is ignored; a count of 0 removes it, any other count overwrites id and
     * count in place.
     */
    fun onReactionDeleted(reactionModel: ReactionModel) {
        with(activityLogModel.reactions.indexOfFirst { it.reaction == reactionModel.reaction }) {
            if (this == -1) {
                return
            } else if (reactionModel.count == 0) {
                activityLogModel.reactions.removeAt(this)
            } else {
                with(activityLogModel.reactions[this]) {
                    id = reactionModel.id
                    count = reactionModel.count
                }
            }
        }
    }
}
