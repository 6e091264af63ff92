/*
 * Fills an activity-log details header for a calendar event. bind looks up six views in the given
 * layout, and refresh then writes into them the event's name, its attendee list, the first
 * attendee's avatar, the log's icon and the event's date and time. bind must run before refresh,
 * because the view fields are lateinit and reading one before it is set throws. ActivityLogUtil
 * builds the attendee text as a spannable. A posted check then shows the "more attendees" view
 * only when that text is cut off, and tapping that view posts a launch event on the app's activity
 * bus.
 */
package com.renratia.android.ui.viewholders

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
import com.renratia.android.ui.screens.activitylog.headers.ActivityLogDetailsHeader
import com.renratia.android.ui.views.AvatarProvider
import com.renratia.android.ui.views.AvatarView
import com.renratia.android.utils.ActivityLogUtil
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.StringUtil

class ActivityLogCalendarEventHeaderViewHolder(private val activityLog: ActivityLogEntityModel) : ActivityLogDetailsHeader {

    /**
     * The cast runs at construction, so a target entity that is not a CalendarEventModel throws
     * ClassCastException before any view is bound.
     */
    private val event: CalendarEventModel = activityLog.targetEntity as CalendarEventModel

    private lateinit var titleTv: TextView
    private lateinit var attendeeListTv: TextView
    private lateinit var moreAttendeesTv: TextView
    private lateinit var timestampTv: TextView
    private lateinit var avatarView: AvatarView
    private lateinit var iconIv: ImageView

    override fun bind(layout: View) {
        titleTv = layout.findViewById(R.id.calendar_event_activity_log_details_title_tv)
        attendeeListTv = layout.findViewById(R.id.calendar_event_activity_log_details_recipients_tv)
        moreAttendeesTv = layout.findViewById(R.id.calendar_event_activity_log_details_more_recipients_tv)
        timestampTv = layout.findViewById(R.id.calendar_event_activity_log_details_date_tv)
        avatarView = layout.findViewById(R.id.calendar_event_activity_log_details_avatar)
        iconIv = layout.findViewById(R.id.calendar_event_activity_log_field_view_icon_iv)
    }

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
        val spannableStringBuilder = SpannableStringBuilder()

        // When the builder returns null, the attendee text and the visibility of the "more" view
        // keep whatever they held before, but the click listener below is still attached.
        val attendeeListToBeFilled = ActivityLogUtil.buildCalendarEventAttendeeList(event, spannableStringBuilder)
        if (attendeeListToBeFilled != null) {
            // LinkMovementMethod lets link spans in the text take taps. Setting isClickable to
            // false must come after it, since setting a movement method makes the TextView itself
            // clickable.
            attendeeListTv.movementMethod = LinkMovementMethod.getInstance()
            attendeeListTv.isClickable = false
            attendeeListTv.text = attendeeListToBeFilled

            // Posted so the text is laid out before the ellipsis is checked
            Handler()
                .postDelayed(
                    {
                        val textLayout = attendeeListTv.layout
                        // Only the last line (lineCount - 1) is checked, so a count above zero
                        // means the text ran out of room. For example, a two-line attendee text
                        // whose second line ends in an ellipsis shows the "more" view. A null
                        // layout counts as not cut off and hides it.
                        val hasEllipsize = textLayout != null && textLayout!!.getEllipsisCount(textLayout.lineCount - 1) > 0
                        moreAttendeesTv.visibility = if (hasEllipsize) View.VISIBLE else View.GONE
                    },
                    1
                )
        }

        // The listener is set on every refresh, replacing any earlier one.
        moreAttendeesTv.setOnClickListener {
            val intent = IntentRouter.buildAgendaAttendeeListActivity(event)
            PWApp.get().activityBus.post(LaunchActivityEvent(intent))
        }
    }

    private fun setAvatar() {
        // Only the first attendee supplies the avatar; with none, the avatar is left unchanged.
        val attendee = event.allAttendees.firstOrNull()
        if (attendee != null) {
            val avatarProvider = AvatarProvider(
                attendee.profileImageUrl,
                StringUtil.getInitialsFromText(attendee.displayName)
            )

            avatarView.show(avatarProvider)
        }

        // The icon is set whether or not an attendee was found.
        iconIv.setImageResource(activityLog.icon)
    }

    private fun setTimestamp() {
        timestampTv.text = event.getDisplayDateAndTime()
    }
}
