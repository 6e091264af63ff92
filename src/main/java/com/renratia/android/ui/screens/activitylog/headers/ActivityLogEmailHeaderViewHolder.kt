/*
 * Fills an email activity-log header whose title is the sender name as a bold link, then a "to"
 * string resource, then the recipients. bind caches the lateinit views and must run before
 * refresh, which sets the title, sender avatar, log icon and sent date. A tap on the sender goes
 * to the onContactClicked callback. The more-recipients label opens the full recipient list
 * through the app's activity bus.
 */
package com.renratia.android.ui.screens.activitylog.headers

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.ContactModel
import com.renratia.android.data.models.EmailContactModel
import com.renratia.android.data.models.EmailModel
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.ui.views.AvatarProvider
import com.renratia.android.ui.views.AvatarView
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.EmailUtil
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.ViewUtil

import java.util.Calendar

class ActivityLogEmailHeaderViewHolder constructor(
        private val activityLog: ActivityLogEntityModel,
        internal val onContactClicked: (contactModel: ContactModel?) -> Unit
) : ActivityLogDetailsHeader {

    /**
     * Nullable cast: a null target gives a null email, while a target of another type throws
     * during construction.
     */
    internal val email: EmailModel? = activityLog.targetEntity as EmailModel?

    private lateinit var avatarView: AvatarView
    private lateinit var iconIV: ImageView
    private lateinit var titleTV: TextView
    private lateinit var moreRecipientsTV: TextView
    private lateinit var timestampTV: TextView

    override fun bind(layout: View) {
        titleTV = layout.findViewById(R.id.email_activity_log_details_title_tv)
        moreRecipientsTV = layout.findViewById(R.id.email_activity_log_details_more_recipients_tv)
        timestampTV = layout.findViewById(R.id.email_activity_log_details_date_tv)
        avatarView = layout.findViewById(R.id.email_activity_log_details_avatar)
        iconIV = layout.findViewById(R.id.email_activity_log_field_view_icon_iv)
    }

    override fun refresh(context: Context) {
        setTitle(context)
        setAvatar(email?.sender)
        setTimestamp()
    }


    private fun setTitle(context: Context) {
        val titleSSB = SpannableStringBuilder()
        val contactId = email?.sender?.contactId
        val senderName = email?.sender?.displayName

        if (!senderName.isNullOrBlank()) {
            titleSSB.append(senderName)

            val span = object : ViewUtil.HyperlinkSpan() {
                override fun onClick(v: View) {
                    // Taps on a sender with no contact id do nothing, and the callback may still
                    // receive a null contact model.
                    if (contactId != null) {
                        onContactClicked(email?.sender?.contactModel)
                    }
                }
            }

            span.typeface = Typeface.DEFAULT_BOLD

            if (contactId == null) {
                // Without a contact the sender name is shown in plain black
                span.textColor = ContextCompat.getColor(context, R.color.black_3)
            }

            // The span covers exactly the sender name, so the following space and the recipients
            // stay outside this link.
            titleSSB.setSpan(span, 0, senderName.length, 0)
        }

        // With a blank sender name, the title starts with this space.
        titleSSB.append(" ")
        titleSSB.append(context.getString(R.string.email_to_recipients))
        titleSSB.append(" ")

        // A null result leaves the title view's previous text and the more-recipients visibility
        // unchanged.
        val titleTextWithRecipients = EmailUtil.buildRecipientsList(email, titleSSB)
        if (titleTextWithRecipients != null) {
            titleTV.text = titleTextWithRecipients
            // With the view not clickable and its listener cleared, taps act through the link
            // spans via LinkMovementMethod rather than a view-wide listener.
            titleTV.isClickable = false
            titleTV.movementMethod = LinkMovementMethod.getInstance()
            titleTV.setOnClickListener(null)

            // Wait for the layout before checking whether the last line is ellipsized
            Handler().postDelayed({
                val lineCount = titleTV.layout?.lineCount ?: 0
                // Elvis binds tighter than >, so a missing layout gives 0 and hides the label,
                // while a positive ellipsis count on the last line shows it.
                val hasHiddenLines = titleTV.layout?.getEllipsisCount(lineCount - 1) ?: 0 > 0
                moreRecipientsTV.visibility = if (hasHiddenLines) View.VISIBLE else View.GONE
            }, 1)
        }

        moreRecipientsTV.setOnClickListener {
            val intent = IntentRouter.buildEmailRecipientsListActivity(email)
            // A null intent from the router makes this non-null assertion throw when the label is
            // tapped.
            PWApp.get().activityBus.post(LaunchActivityEvent(intent!!))
        }
    }

    private fun setAvatar(sender: EmailContactModel?) {
        // A null sender leaves the avatar view as it was. The icon below is set either way.
        if (sender != null) {
            avatarView.show(AvatarProvider(sender.profileImageUrl,
                    StringUtil.getInitialsFromText(sender.displayName)))
        }

        iconIV.setImageResource(activityLog.icon)
    }

    private fun setTimestamp() {
        // With a null email the timestamp view keeps its previous text.
        if (email != null) {
            val sentTimestamp = email.sentTimestamp
            val calendar = Calendar.getInstance()
            // sentTimestamp is read as epoch milliseconds, and the Calendar only turns it into a
            // Date for formatting.
            calendar.timeInMillis = sentTimestamp
            val timestamp = calendar.time
            timestampTV.text = DateUtil.getEmailFormattedDate(timestamp)
        }
    }
}
