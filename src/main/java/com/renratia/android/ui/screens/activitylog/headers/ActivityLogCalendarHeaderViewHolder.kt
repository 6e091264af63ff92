/*
 * Fills a calendar-event activity-log header. bind looks up the views once from the inflated
 * layout, and refresh then writes the event's title, attendee list, first-attendee avatar, type
 * icon and date into them. The target entity is cast to a calendar event when the holder is built,
 * and every setter reads that cached event. bind must run before refresh, because the view fields
 * are lateinit.
 */
package com.renratia.android.ui.screens.activitylog.headers

import android.content.Context
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.CalendarEventModel
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.ui.views.AvatarProvider
import com.renratia.android.ui.views.AvatarView
import com.renratia.android.utils.ActivityLogUtil
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.StringUtil

class ActivityLogCalendarHeaderViewHolder constructor(private val activityLog: ActivityLogEntityModel)
    : ActivityLogDetailsHeader {

    /**
     * A non-nullable cast, so building the holder for a log whose target is null or not a
     * CalendarEventModel throws at once.
     */
    private val event: CalendarEventModel = activityLog.targetEntity as CalendarEventModel

    private lateinit var avatarView: AvatarView
    private lateinit var iconIv: ImageView
    private lateinit var titleTv: TextView
    private lateinit var attendeeListTv: TextView
    private lateinit var moreAttendeesTv: TextView
    private lateinit var timestampTv: TextView

    override fun bind(layout: View) {
        titleTv = layout.findViewById(R.id.calendar_event_activity_log_details_title_tv)
        attendeeListTv = layout.findViewById(R.id.calendar_event_activity_log_details_recipients_tv)
        moreAttendeesTv = layout.findViewById(R.id.calendar_event_activity_log_details_more_recipients_tv)
        timestampTv = layout.findViewById(R.id.calendar_event_activity_log_details_date_tv)
        avatarView = layout.findViewById(R.id.calendar_event_activity_log_details_avatar)
        iconIv = layout.findViewById(R.id.calendar_event_activity_log_field_view_icon_iv)
    }

    /**
     * The context is not used here, because each setter works only from the cached event and log.
     */
    override fun refresh(context: Context) {
        setTitle()
        setRecipients()
        setAvatar()
        setTimestamp()
    }

    private fun setTitle() {
        titleTv.text = event.displayName
    }

    private fun setRecipients() {
        val attendeeList = SpannableStringBuilder()
        // When this returns null, the attendee view keeps its previous text and the more-attendees
        // label keeps its previous visibility.
        val attendeesText = ActivityLogUtil.buildCalendarEventAttendeeList(event, attendeeList)

        if (attendeesText != null) {
            attendeeListTv.movementMethod = LinkMovementMethod.getInstance()
            attendeeListTv.isClickable = false
            attendeeListTv.text = attendeesText

            // Wait for the layout before checking whether the last line is ellipsized
            Handler().postDelayed({
                val lineCount = attendeeListTv.layout?.lineCount ?: 0
                // Elvis binds tighter than >, so a missing layout gives 0 and hides the label.
                // With three laid-out lines, a nonzero ellipsis count on line index 2 shows it.
                val hasHiddenLines = attendeeListTv.layout?.getEllipsisCount(lineCount - 1) ?: 0 > 0
                moreAttendeesTv.visibility = if (hasHiddenLines) View.VISIBLE else View.GONE
            }, 1)
        }

        // Set whether or not attendees were built. A null intent from the router makes the
        // non-null assertion throw when the label is tapped.
        moreAttendeesTv.setOnClickListener {
            val intent = IntentRouter.buildAgendaAttendeeListActivity(event)
            PWApp.get().activityBus.post(LaunchActivityEvent(intent!!))
        }
    }

    private fun setAvatar() {
        // The first attendee supplies the avatar. With no attendees, no avatar is shown.
        val attendee = event.allAttendees.firstOrNull()
        if (attendee != null) {
            avatarView.show(AvatarProvider(attendee.profileImageUrl,
                    StringUtil.getInitialsFromText(attendee.displayName)))
        }

        // The icon comes from the log entry, not the event, and is set even when no avatar is
        // shown.
        iconIv.setImageResource(activityLog.icon)
    }

    private fun setTimestamp() {
        timestampTv.text = event.getDisplayDateAndTime()
    }
}
