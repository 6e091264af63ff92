/*
 * Binds one email activity-log entry into a detail row: the subject, a read-only rich-text body,
 * attachment rows, an open-tracking panel, reactions, and the reply and comment buttons.
 * configureView is the only entry point, and it stores the comment count and the entry before the
 * helpers run, because setReactions and the reaction callbacks read the stored entry. The reaction
 * callbacks change the stored entry's reactions list in place, so it follows what the reactions
 * view shows. Each bind clears the attachment rows and sets every visibility again, so a reused
 * holder keeps nothing from an earlier email.
 */
package com.renratia.android.ui.screens.activitylog.viewholders

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renratia.android.R
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.EmailModel
import com.renratia.android.data.models.EmailTrackerImpressionModel
import com.renratia.android.data.models.FileDocumentModel
import com.renratia.android.data.models.ReactionModel
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.activitylog.viewModels.EmailAttachmentViewModel
import com.renratia.android.ui.views.activityreactions.ReactionsUtil
import com.renratia.android.ui.views.emailopencount.EmailOpenCountExpandableView
import com.renratia.android.utils.EmailUtil
import com.renratia.android.utils.constants.ViewTypeConstants
import jp.wasabeef.richeditor.RichEditor

class ActivityLogEmailDetailsViewHolder(
    itemView: View, topFloatingButtonsView: View
) : BaseActivityLogViewHolder(itemView, topFloatingButtonsView) {

    private val reactIV: ImageView = itemView.findViewById(R.id.iv_react)
    private val subjectLineTV: TextView = itemView.findViewById(R.id.email_details_subject_tv)
    private val emailTrackingView: EmailOpenCountExpandableView =
        itemView.findViewById(R.id.email_details_open_tracking_view)
    private val attachmentsContainer: LinearLayout = itemView.findViewById(R.id.email_attachment_container)
    private val emailTrackingDivider: View = itemView.findViewById(R.id.email_details_open_tracking_divider)
    private val contentWV: RichEditor = itemView.findViewById(R.id.et_email_body)

    /**
     * Entry from the last configureView call; when it is null, setReactions does nothing and both
     * reaction callbacks leave everything unchanged.
     */
    private var activityLogModel: ActivityLogEntityModel? = null

    fun configureView(
        activityLogModel: ActivityLogEntityModel?,
        emailModel: EmailModel?,
        emailImpressions: List<EmailTrackerImpressionModel>,
        commentsCount: Int,
        onEmailReplyButtonClicked: () -> Unit,
        onAddCommentButtonClicked: () -> Unit,
        onCommentsCountClicked: () -> Unit,
        onEmailAttachmentClicked: (FileDocumentModel) -> Unit
    ) {
        // commentsCount belongs to the base holder and is set here before setupFloatingButtons
        // runs.
        this.commentsCount = commentsCount
        // This has to be stored before setReactions, which reads this field and not the parameter.
        this.activityLogModel = activityLogModel
        initSubject(emailModel?.subject)
        initBodyRichText(emailModel?.getBody())
        addAttachments(attachments = emailModel?.attachments ?: listOf(), onEmailAttachmentClicked = onEmailAttachmentClicked)
        initEmailTracking(emailModel, emailImpressions)
        setReactions()
        reactIV.setOnClickListener {
            // The reactions view gets the picked reaction, and setReactions gave that view the
            // onReactionAdded and onReactionDeleted callbacks.
            ReactionsUtil.showReactions(itemView.context, onReactionSelected = {
                reactionsListView.onReacted(it)
            })
        }
        setupReplyButton(emailModel, onEmailReplyButtonClicked)
        setupFloatingButtons(commentsCount, onCommentsCountClicked, onAddCommentButtonClicked)
    }

    private fun initSubject(subject: String?) {
        // A null, empty or whitespace-only subject such as "  " shows the no-subject string.
        subjectLineTV.text = if (subject.isNullOrBlank()) {
            itemView.context.getString(R.string.email_no_subject)
        } else {
            subject
        }
    }

    private fun initBodyRichText(html: String?) {
        contentWV.apply {
            // Inline image ids are swapped for local file paths, and allowing file access lets the
            // WebView load those files.
            setHtml(EmailUtil.replaceInlineImageIdWithLocalPath(itemView.context, html))
            settings.allowFileAccess = true
            setEditorFontSize(17)
            // Turning input off keeps the body read-only.
            setInputEnabled(false)
            setEditorFontColor(ContextCompat.getColor(itemView.context, R.color.black_3))
        }
    }

    private fun addAttachments(attachments: List<FileDocumentModel>, onEmailAttachmentClicked: (FileDocumentModel) -> Unit) {
        // The holder is reused, so old rows are removed first; otherwise one email's attachments
        // would pile onto the next.
        attachmentsContainer.removeAllViews()
        attachments.forEach {
            // Inflated with attachToRoot false so it gets the container's layout params, then
            // added once on its own below.
            val vh = EmailAttachmentViewHolder(
                    LayoutInflater.from(itemView.context).inflate(ViewTypeConstants.EMAIL_ATTACHMENT_VIEW, attachmentsContainer, false))
            vh.configureView(EmailAttachmentViewModel(it, onEmailAttachmentClicked))
            attachmentsContainer.addView(vh.itemView)
        }
    }

    private fun initEmailTracking(email: EmailModel?, emailImpressions: List<EmailTrackerImpressionModel>) {
        // The panel shows only when this email is tracked and tracking is turned on for the
        // session.
        val isVisible = EmailUtil.isEmailTracked(email) && Session.isEmailTrackingEnabled()
        if (isVisible) {
            emailTrackingView.bind(email)
        }
        emailTrackingView.visibility = if (isVisible) View.VISIBLE else View.GONE
        emailTrackingDivider.visibility = if (isVisible) View.VISIBLE else View.GONE
        // Impressions are passed in even while the panel is hidden.
        emailTrackingView.updateTrackingImpressions(emailImpressions)
    }

    private fun setReactions() {
        activityLogModel?.let { activityLogModel ->
            reactionsListView.setup(
                activityLog = activityLogModel,
                sourceView = "details",
                onReactionAdded = ::onReactionAdded,
                onReactionDeleted = ::onReactionDeleted
            )
        }
    }

    internal fun onReactionAdded(reactionModel: ReactionModel) {
        // Matches on the reaction value. The index is -1 when there is no match or the list is
        // null. For example, the first "like" is appended, and a later "like" only updates the
        // existing entry's id and count.
        val index = activityLogModel?.reactions?.indexOfFirst { it.reaction == reactionModel.reaction } ?: -1
        if (index == -1) {
            activityLogModel?.reactions?.add(reactionModel)
        } else {
            activityLogModel?.reactions?.get(index)?.run {
                id = reactionModel.id
                count = reactionModel.count
            }
        }
    }

    internal fun onReactionDeleted(reactionModel: ReactionModel) {
        val index = activityLogModel?.reactions?.indexOfFirst { it.reaction == reactionModel.reaction } ?: -1
        // A count of zero removes the entry; any other count copies the new id and count into the
        // matching entry.
        if (reactionModel.count == 0) {
            activityLogModel?.reactions?.removeAt(index)
        } else {
            activityLogModel?.reactions?.get(index)?.run {
                id = reactionModel.id
                count = reactionModel.count
            }
        }
    }

    private fun setupReplyButton(email: EmailModel?, onEmailReplyButtonClicked: () -> Unit) {
        // The top and bottom button bars get the same listener. Reply is shown only when
        // EmailUtil.canReply allows it for this email and the session's company user.
        listOf(topFloatingButtonsView, bottomFloatingButtonsView).forEach {
            it.findViewById<LinearLayout>(R.id.btn_reply).apply {
                setOnClickListener {
                    onEmailReplyButtonClicked()
                }
                visibility = if (EmailUtil.canReply(email, Session.companyUser)) View.VISIBLE else View.GONE
            }
        }
    }
}
