/*
 * Fills an activity-log details header for an email. bind looks up six views in the given layout,
 * and refresh then writes into them the sender's name, a "to" line of recipients, the sender's
 * avatar, the log's icon and the sent date. bind must run before refresh, because the view fields
 * are lateinit. The sender name is tappable only when the sender has a contact id and a non-blank
 * name, and a tap calls the constructor's onContactClicked callback with the sender's contact
 * model. A posted check shows the "more recipients" view only when the recipient line is cut off,
 * and tapping that view posts a launch event on the app's activity bus.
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
import com.renratia.android.data.models.ContactModel
import com.renratia.android.data.models.EmailContactModel
import com.renratia.android.data.models.EmailModel
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.ui.viewholders.interfaces.ActivityLogDetailsHeader
import com.renratia.android.ui.views.widgets.AvatarProvider
import com.renratia.android.ui.views.widgets.AvatarView
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.PWEmailUtil
import com.renratia.android.utils.StringUtil
import java.util.Calendar

class ActivityLogEmailHeaderViewHolder(private val activityLog: ActivityLogEntityModel, private val onContactClicked: (ContactModel?) -> Unit) : ActivityLogDetailsHeader {

    /**
     * The cast runs at construction, so a target entity that is not an EmailModel throws before
     * bind.
     */
    private val email: EmailModel = activityLog.targetEntity as EmailModel

    private lateinit var titleTv: TextView
    private lateinit var recipientsTv: TextView
    private lateinit var moreRecipientsTv: TextView
    private lateinit var timestampTv: TextView
    private lateinit var avatarView: AvatarView
    private lateinit var iconIv: ImageView

    override fun bind(layout: View) {
        titleTv = layout.findViewById(R.id.email_activity_log_details_title_tv)
        recipientsTv = layout.findViewById(R.id.email_activity_log_details_recipients_tv)
        moreRecipientsTv = layout.findViewById(R.id.email_activity_log_details_more_recipients_tv)
        timestampTv = layout.findViewById(R.id.email_activity_log_details_date_tv)
        avatarView = layout.findViewById(R.id.email_activity_log_details_avatar)
        iconIv = layout.findViewById(R.id.email_activity_log_field_view_icon_iv)
    }

    override fun refresh(context: Context) {
        setTitle()
        setRecipients(context)
        setAvatar(email.sender)
        setTimestamp()
    }

    private fun setTitle() {
        val senderName = email.sender?.displayName
        // For example, a sender with a contact id but a blank name gives false, and a null sender
        // gives false. Either way the title is disabled.
        val isClickable = email.sender?.contactId != null && !senderName.isNullOrBlank()

        // No listener is attached when the title is not clickable, and isEnabled false below stops
        // taps from firing a listener set by an earlier refresh. The lambda reads email.sender at
        // tap time, not at refresh time.
        if (isClickable) {
            titleTv.setOnClickListener {
                onContactClicked(email.sender?.contactModel)
            }
        }
        titleTv.text = senderName
        titleTv.isEnabled = isClickable
    }

    private fun setRecipients(context: Context) {
        val spannableStringBuilder = SpannableStringBuilder()
        // The localized prefix and a space go in first, so PWEmailUtil appends the recipients
        // after the "to" label in the same builder.
        spannableStringBuilder.append(context.getString(R.string.email_to_recipients))
        spannableStringBuilder.append(" ")

        val recipientsListToBeFilled = PWEmailUtil.buildRecipientsList(email, spannableStringBuilder)
        // A null result leaves the earlier recipient text and the "more" view's visibility
        // unchanged.
        if (recipientsListToBeFilled != null) {
            recipientsTv.movementMethod = LinkMovementMethod.getInstance()
            // This comes after the movement method, which would otherwise leave the view
            // clickable, so only the link spans take taps.
            recipientsTv.isClickable = false
            recipientsTv.text = recipientsListToBeFilled

            // Posted so the text is laid out before the ellipsis is checked
            Handler()
                .postDelayed(
                    {
                        val textLayout = recipientsTv.layout
                        // Only the last line is checked. A layout that is still null counts as not
                        // cut off, so the "more" view stays hidden.
                        val hasEllipsize = textLayout != null && textLayout!!.getEllipsisCount(textLayout.lineCount - 1) > 0
                        moreRecipientsTv.visibility = if (hasEllipsize) View.VISIBLE else View.GONE
                    },
                    1
                )
        }

        moreRecipientsTv.setOnClickListener {
            val intent = IntentRouter.buildEmailRecipientsListActivity(email)
            PWApp.get().activityBus.post(LaunchActivityEvent(intent))
        }
    }

    /**
     * A null sender leaves the avatar as it was, and the log's icon is set in either case.
     */
    private fun setAvatar(emailContact: EmailContactModel?) {
        if (emailContact != null) {
            val avatarProvider = AvatarProvider(
                emailContact.profileImageUrl,
                StringUtil.getInitialsFromText(emailContact.displayName)
            )

            avatarView.show(avatarProvider)
        }

        iconIv.setImageResource(activityLog.icon)
    }

    private fun setTimestamp() {
        val calendar = Calendar.getInstance()
        // sentTimestamp is taken as epoch milliseconds in a Calendar that uses the device's
        // default time zone and locale.
        calendar.timeInMillis = email.sentTimestamp
        timestampTv.text = DateUtil.getEmailFormattedDate(calendar.time)
    }
}
