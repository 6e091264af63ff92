/*
 * Fills the header of an activity log details screen from a single ActivityLogEntityModel given at
 * construction. bind must run first: it looks up the title, date, avatar and icon views in the
 * inflated layout and stores them in lateinit fields. refresh then writes the title, avatar, icon
 * and timestamp into those views, so calling it before bind throws because the fields are still
 * unset. The title is built from the actor's name and the log type, then rendered as HTML.
 */
package com.renratia.android.ui.screens.activitylog.headers

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.renratia.android.R
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.ui.views.AvatarProvider
import com.renratia.android.ui.views.AvatarView
import com.renratia.android.utils.ActivityLogUtil
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.constants.ActivityLogType
import com.renratia.android.utils.constants.EntityType

import java.util.Calendar
import java.util.Locale

class ActivityLogHeaderViewHolder(private val activityLog: ActivityLogEntityModel) : ActivityLogDetailsHeader {

    private lateinit var titleTv: TextView
    private lateinit var timestampTv: TextView
    private lateinit var avatarView: AvatarView
    private lateinit var iconIv: ImageView

    /**
     * Stores the views for refresh to use later; it only looks them up and writes no content.
     */
    override fun bind(layout: View) {
        titleTv = layout.findViewById(R.id.activity_log_details_title_tv)
        timestampTv = layout.findViewById(R.id.activity_log_details_date_tv)
        avatarView = layout.findViewById(R.id.activity_log_details_avatar)
        iconIv = layout.findViewById(R.id.activity_log_field_view_icon_iv)
    }

    override fun refresh(context: Context) {
        setTitle(context)
        setProfileImage()
        setTimestamp()
    }

    private fun setTitle(context: Context) {
        // With no actor the method returns early, so the title view keeps whatever text it already
        // had.
        val actor = activityLog.actorEntity ?: return

        // Company users are named through getDisplayName(true); every other kind of actor uses its
        // plain displayName.
        val actorName = if (actor.entityType == EntityType.COMPANY_USER)
            (activityLog.actorEntity as CompanyUserModel).getDisplayName(true) else actor.displayName

        // Form entries flatten the span from ActivityLogUtil to a string. A type name of exactly
        // "SMS" uses the SMS title. Any other type name is inserted lower-cased with Locale.ROOT,
        // so "Call" becomes "call" whatever the device locale is. The source name may be null in
        // both string resources.
        val spannedString = if (activityLog.activityLogType == ActivityLogType.FORM) {
            val data = ActivityLogUtil.buildSpan(activityLog)
            data.toString()
        } else if (activityLog.typeName == "SMS") {
            context.getString(R.string.activity_log_sms_title, actorName, activityLog.sourceEntity?.displayName)
        } else {
            context.getString(R.string.activity_log_details_title, actorName, activityLog.typeName.lowercase(Locale.ROOT), activityLog.sourceEntity?.displayName)
        }

        // These flags separate block elements (div, p, headings, lists, list items, blockquote)
        // with one line break instead of the default blank line.
        titleTv.text = Html.fromHtml(spannedString, Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV
                or Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH
                or Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING
                or Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST
                or Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM
                or Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE)
    }

    private fun setProfileImage() {
        // The avatar is only filled for company-user actors; for other actors it is left
        // untouched, while the icon below is set in every case.
        val user = activityLog.actorEntity as? CompanyUserModel
        user?.let { avatarView.show(AvatarProvider(it.profileImageUrl, StringUtil.getInitialsFromText(it.displayName))) }
        iconIv.setImageResource(activityLog.icon)
    }

    private fun setTimestamp() {
        // Turns the epoch-millisecond timestamp into a Date for the formatter.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = activityLog.getTimestampInMillis()
        timestampTv.text = DateUtil.getEditActivityLogFormattedDate(calendar.time)
    }
}
