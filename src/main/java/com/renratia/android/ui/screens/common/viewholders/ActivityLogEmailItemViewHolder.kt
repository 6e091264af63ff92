/*
 * Binds an email activity-log entry to a list row, showing the sender avatar, subject, body
 * preview, attachment chips, tracking count, date and reactions. configureView hands the same view
 * model to private helpers, and each helper sets text and visibility on views that are looked up
 * once, when the holder is built. Attachment chips are laid out only after the row's next global
 * layout pass, because fitting them into one row needs the container's measured width.
 */
package com.renratia.android.ui.screens.common.viewholders

import android.graphics.Color
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.TextViewCompat

import com.renratia.android.R
import com.renratia.android.data.models.FileDocumentModel
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.common.viewmodels.ActivityLogEmailItemViewModel
import com.renratia.android.ui.views.AvatarProvider
import com.renratia.android.ui.views.AvatarView
import com.renratia.android.ui.views.activityreactions.ReactionsListView
import com.renratia.android.utils.StringUtil

class ActivityLogEmailItemViewHolder(itemView: View) : BaseItemViewHolder<ActivityLogEmailItemViewModel>(itemView) {

    private val iconIV: ImageView = itemView.findViewById(R.id.iv_email_icon)
    private val avatarView: AvatarView = itemView.findViewById(R.id.avatar_view)
    private val titleTV: TextView = itemView.findViewById(R.id.tv_title)

    private val subjectTV: TextView = itemView.findViewById(R.id.tv_subject)
    private val contentTV: TextView = itemView.findViewById(R.id.tv_content)
    private val dateTV: TextView = itemView.findViewById(R.id.tv_date)
    private val visibilityIV: ImageView = itemView.findViewById(R.id.iv_visibility_icon)
    private val trackingCountTV: TextView = itemView.findViewById(R.id.tv_tracking_count)
    private val reactionsListView: ReactionsListView = itemView.findViewById(R.id.reactions_list)
    private val attachmentsLayout: LinearLayout = itemView.findViewById(R.id.attachments_layout)

    override fun configureView(viewModel: ActivityLogEmailItemViewModel) {
        super.configureView(viewModel)

        configureAvatar(viewModel)
        configureSubject(viewModel)
        configureBody(viewModel)
        configureAttachments(viewModel)

        iconIV.setImageResource(viewModel.icon)
        visibilityIV.visibility = if (viewModel.isPrivateEmail) View.VISIBLE else View.GONE

        trackingCountTV.text = viewModel.impressionCount.toString()
        // The count is hidden when it is zero or below, so a row never shows a "0" badge.
        trackingCountTV.visibility = if (viewModel.impressionCount > 0) View.VISIBLE else View.GONE

        titleTV.text = viewModel.textSpan
        titleTV.setHighlightColor(Color.TRANSPARENT)
        // LinkMovementMethod makes the clickable spans in textSpan respond to taps, and the
        // transparent highlight stops a coloured box from appearing while a span is pressed.
        titleTV.movementMethod = LinkMovementMethod.getInstance()

        dateTV.text = viewModel.time
        dateTV.visibility = if (viewModel.time.isNotBlank()) View.VISIBLE else View.GONE

        reactionsListView.setup(
            activityLog = viewModel.activityLogModel,
            sourceView = "list",
            showActions = viewModel.isClickable,
            onCommentButtonClicked = {
                viewModel.openActivityLogAndFocusComments()
            },
            onReactionAdded = viewModel::onReactionAdded,
            onReactionDeleted = viewModel::onReactionDeleted,
        )

        itemView.isClickable = viewModel.isClickable
    }

    private fun configureSubject(viewModel: ActivityLogEmailItemViewModel) {
        subjectTV.text = viewModel.emailModel?.subject
        // The subject shows only for an email that is not private, not deleted and has a non-blank
        // subject.
        subjectTV.visibility = if (
            !viewModel.isPrivateEmail &&
            !viewModel.isDeletedEmail &&
            viewModel.emailModel?.subject.isNullOrBlank().not()
        ) View.VISIBLE else View.GONE


        // The style is set on every bind so that a recycled row that showed a deleted email goes
        // back to the normal style.
        val typefaceStyle = if (viewModel.isDeletedEmail) Typeface.ITALIC else Typeface.NORMAL
        subjectTV.setTypeface(subjectTV.typeface, typefaceStyle)
    }

    private fun configureBody(viewModel: ActivityLogEmailItemViewModel) {
        // Deleted takes precedence over non-clickable, and non-clickable rows get the
        // private-email text. Otherwise the preview is used, which may be null, and a null or
        // blank result hides the view.
        val content = when {
            viewModel.isDeletedEmail -> itemView.context.getString(R.string.activity_log_deleted_email_message)
            viewModel.isClickable.not() -> itemView.context.getString(R.string.activity_log_private_email_message)
            else -> viewModel.emailModel?.textPreview
        }

        val fadeAlpha = if (viewModel.isClickable) 1F else 0.5F

        contentTV.text = content
        contentTV.alpha = fadeAlpha
        contentTV.visibility = if (content.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    private fun configureAvatar(viewModel: ActivityLogEmailItemViewModel) {
        // The avatar is built from the sender's image URL and the initials of the sender's name.
        // With no sender, the avatar view is not touched.
        viewModel.emailModel?.sender?.let {
            val avatarProvider = AvatarProvider(
                imageUrl = it.profileImageUrl,
                avatarText = StringUtil.getInitialsFromText(it.name)
            )
            avatarView.show(avatarProvider)
        }
    }

    private fun configureAttachments(viewModel: ActivityLogEmailItemViewModel) {
        attachmentsLayout.visibility = if (viewModel.hasEmailAttachments) View.VISIBLE else View.GONE
        // The width is only known after layout, so the listener removes itself on its first call
        // and runs once for each bind.
        attachmentsLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                attachmentsLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                addTextViewsDynamically(viewModel.emailModel?.attachments ?: emptyList())
            }
        })
    }

    // Adds the attachments that fit into the row; those that don't are counted in a trailing "+ n" label.
    private fun addTextViewsDynamically(attachments: List<FileDocumentModel>) {

        // Removing all views clears chips left by an earlier bind of a recycled row.
        attachmentsLayout.removeAllViews()

        var skippedAttachments = 0
        var sumWidthsOfAttachments = 0

        val availableSpace = attachmentsLayout.width

        attachments.forEach { model ->

            val layout = createFileAttachmentTextView(model.name ?: return@forEach)
            // Passing zero gives UNSPECIFIED measure specs, so each chip reports its natural
            // width.
            layout.measure(0, 0)
            val layoutWidth = layout.measuredWidth

            val filesCount = attachments.size

            // A lone attachment is always added, even if it is wider than the row. With more
            // attachments, a chip that would push the running total past the width is counted
            // instead of added. Example: width 300 and chips of 120, 150 and 100 give a sum of 128
            // after the first, then 278 after the second, then 286+100=386, which is over 300. The
            // third is skipped and the row ends with "+ 1".
            val shouldSkipAttachment = filesCount > 1 && sumWidthsOfAttachments + layoutWidth > availableSpace
            if (shouldSkipAttachment) {
                skippedAttachments++

                return@forEach
            }

            attachmentsLayout.addView(layout)
            // The running total adds a fixed 8 on top of each added chip's width.
            sumWidthsOfAttachments += layoutWidth + 8
        }

        if (skippedAttachments > 0) {
            val attachmentCountPlaceholder = createAttachmentsCountTextView("+ $skippedAttachments")
            attachmentsLayout.addView(attachmentCountPlaceholder)
        }
    }

    private fun createFileAttachmentTextView(fileName: String): FrameLayout {
        // The layout is inflated with no parent, so the root's XML layout attributes are not
        // applied as layout params.
        return (LayoutInflater.from(itemView.context).inflate(R.layout.view_file_attachment, null) as FrameLayout)
            .also { it.findViewById<TextView>(R.id.tv_file_name).text = fileName }
    }

    private fun createAttachmentsCountTextView(count: String) = TextView(itemView.context).apply {
        this.text = count
        TextViewCompat.setTextAppearance(this@apply, R.style.Text_Content)
        setTextAppearance(R.style.Text_Content)
        setTextColor(context.getColor(R.color.black_1))
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
