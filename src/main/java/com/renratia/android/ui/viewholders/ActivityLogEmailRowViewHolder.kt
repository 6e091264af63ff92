/*
 * Binds one email entry of the activity log into a recycled row: sender avatar, subject,
 * impression count, icon, attachment and visibility markers, recipients, time and a click action.
 * bind is the only entry point. It runs the private configure helpers first, then fills the
 * remaining views directly. The same itemView is also handed to an
 * ActivityLogCommentItemViewHolder, so the row layout must hold that holder's ids as well as the
 * ones looked up here. Taps on the comment area open the details screen through the app's activity
 * bus.
 */
package com.renratia.android.ui.viewholders

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.EmailModel
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.ui.viewmodels.ActivityLogEmailViewModel
import com.renratia.android.ui.views.AvatarProvider
import com.renratia.android.ui.views.AvatarView
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.EmailUtil
import com.renratia.android.utils.StringUtil

class ActivityLogEmailRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val container: ConstraintLayout = itemView.findViewById(R.id.activity_log_email_container)
    private val iconIv: ImageView = itemView.findViewById(R.id.activity_log_email_row_icon_iv)
    private val avatarView: AvatarView = itemView.findViewById(R.id.row_activity_log_view_info_avatar)
    private val titleTv: TextView = itemView.findViewById(R.id.activity_log_email_row_title_tv)
    private val subjectTv: TextView = itemView.findViewById(R.id.activity_log_email_row_subject_tv)
    private val impressionCountTv: TextView = itemView.findViewById(R.id.activity_log_email_row_impression_count_tv)
    private val dateTv: TextView = itemView.findViewById(R.id.activity_log_email_row_date_tv)
    private val attachmentIv: ImageView = itemView.findViewById(R.id.activity_log_email_row_attachment_iv)
    private val visibilityIv: ImageView = itemView.findViewById(R.id.activity_log_email_row_visibility_iv)

    /**
     * Shares this row's itemView, so both holders look up their views in the same layout.
     */
    private val commentViewHolder: ActivityLogCommentItemViewHolder = ActivityLogCommentItemViewHolder(itemView)

    /**
     * Visibility follows the description text, while the colour follows the raw count. For
     * example, impressionCount 3 gives green and 0 gives the 64 percent woodsmoke colour, whatever
     * the description says.
     */
    private fun configureImpressionText(viewModel: ActivityLogEmailViewModel) {
        impressionCountTv.text = viewModel.getImpressionCountDescription()
        if (impressionCountTv.text.isNotBlank()) {
            impressionCountTv.visibility = View.VISIBLE
        } else {
            impressionCountTv.visibility = View.GONE
        }

        val impressionColor = if (viewModel.impressionCount > 0) R.color.green_haze else R.color.woodsmoke_64_percent
        impressionCountTv.setTextColor(ContextCompat.getColor(itemView.context, impressionColor))
    }

    private fun configureSubject(viewModel: ActivityLogEmailViewModel) {
        subjectTv.text = viewModel.subject
        if (subjectTv.text.isNotBlank()) {
            subjectTv.visibility = View.VISIBLE
        } else {
            subjectTv.visibility = View.GONE
        }

        // Deleted emails show their subject in italics. The style is applied on top of the view's
        // current typeface.
        val textStyle = if (viewModel.isDeletedEmail()) Typeface.ITALIC else Typeface.NORMAL
        subjectTv.setTypeface(subjectTv.typeface, textStyle)
    }

    private fun configureAvatar(emailModel: EmailModel?) {
        // With no email or no sender, the avatar view is not touched and keeps whatever it showed
        // before.
        emailModel?.sender?.let {
            val avatarProvider = AvatarProvider(it.profileImageUrl, StringUtil.getInitialsFromText(it.name))
            avatarView.show(avatarProvider)
        }
    }

    fun bind(viewModel: ActivityLogEmailViewModel) {
        // targetEntity must be an EmailModel or null; any other type makes this cast throw
        // ClassCastException.
        val email = viewModel.activityLogModel.targetEntity as EmailModel?
        configureAvatar(email)
        configureSubject(viewModel)
        configureImpressionText(viewModel)

        iconIv.setImageResource(viewModel.icon)

        val hasAttachment = viewModel.hasEmailAttachments()
        val attachmentVisibility = if (hasAttachment) View.VISIBLE else View.GONE

        attachmentIv.visibility = attachmentVisibility

        val isPublic = EmailUtil.isPublic(email)
        // The visibility marker is shown for non-public emails and hidden for public ones.
        // EmailUtil.isPublic receives the email even when it is null.
        val visibilityVisibility = if (isPublic) View.GONE else View.VISIBLE

        visibilityIv.visibility = visibilityVisibility

        titleTv.text = viewModel.getRecipientDescription()
        if (titleTv.text.isNotBlank()) {
            titleTv.visibility = View.VISIBLE
        } else {
            titleTv.visibility = View.GONE
        }

        dateTv.text = viewModel.time
        dateTv.visibility = if (dateTv.text.isNotBlank()) View.VISIBLE else View.GONE

        val onClickListener = viewModel.onClickListener
        // The row is clickable only when the view model supplies a listener and also marks itself
        // clickable. If either is missing, isClickable is set false and no new listener is
        // attached.
        val clickable = onClickListener != null && viewModel.isClickable
        container.isClickable = clickable
        if (clickable) {
            container.setOnClickListener(onClickListener)
        }

        commentViewHolder.bind(viewModel)
        // Reassigned on every bind so the captured viewModel matches the row's current entry. A
        // tap builds the details intent for this entry with activityLogDetailsTabIndex set to 1,
        // then posts it as a LaunchActivityEvent instead of starting it here.
        commentViewHolder.onClickListener = View.OnClickListener {
            val builder = IntentRouter.buildActivityLogDetailsActivity(viewModel.activityLogModel)
            builder.intent.putExtra("activityLogDetailsTabIndex", 1)
            PWApp.get().activityBus.post(LaunchActivityEvent(builder))
        }
    }

}
