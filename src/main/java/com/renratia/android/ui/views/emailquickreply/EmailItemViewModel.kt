/*
 * Wraps a possibly null EmailModel for the quick-reply views, exposing its recipients, subject,
 * sender and bodies with empty-value fallbacks. Every reply path goes through
 * createSendEmailModel, which turns the current recipient lists into an EmailComposeModel. The
 * send and full-view click methods then pass that model to the EventHandler.
 */
package com.renratia.android.ui.views.emailquickreply

import android.content.Context
import com.renratia.android.R
import com.renratia.android.data.models.EmailComposeModel
import com.renratia.android.data.models.EmailContactModel
import com.renratia.android.data.models.EmailModel
import com.renratia.android.data.models.EmailRecipientModel
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.EmailUtil
import com.renratia.android.utils.constants.ViewTypeConstants
import java.util.ArrayList

class EmailItemViewModel(context: Context,
                         val emailModel: EmailModel?,
                         private val eventHandler: EventHandler?)
    : BaseItemViewModel() {

    override val viewType: Int = ViewTypeConstants.NO_VIEW_FOUND

    private val noSubjectText = context.getString(R.string.email_no_subject)

    /**
     * Both lists are mutable vars, and allRecipients rereads them on every access, so reassigning
     * either one changes the next reply.
     */
    var recipients: List<EmailRecipientModel> = emailModel?.recipients ?: emptyList()
    var ccRecipients: List<EmailRecipientModel> = emailModel?.ccRecipients ?: emptyList()
    /**
     * Builds a fresh list on each read, with To first and then CC. Two To and one CC give three
     * entries, with the To entries at indices 0 and 1.
     */
    val allRecipients: List<EmailRecipientModel>
        get() = ArrayList<EmailRecipientModel>().apply {
            addAll(recipients)
            addAll(ccRecipients)
        }

    val subject: String
        get() {
            val subject = emailModel?.subject
            // A null subject or a blank one such as "   " shows noSubjectText instead.
            return if (subject.isNullOrBlank()) noSubjectText else subject
        }

    /**
     * Unlike subject, these values are read once at construction.
     */
    val sender: EmailContactModel? = emailModel?.sender
    val contentString = emailModel?.plainTextBody ?: ""
    val profileImageUrl = sender?.profileImageUrl ?: ""
    val body = emailModel?.htmlBody ?: ""

    /**
     * Builds the reply with an empty body, for callers that only need addresses and subject.
     */
    fun getSendEmailModel(isReplyAll: Boolean): EmailComposeModel =
            createSendEmailModel("", isReplyAll)

    /**
     * CC is filled only for reply-all or when the To list comes back empty. It is then the CC
     * recipients minus the company user. That branch dereferences Session.companyUser with !!, so
     * it throws when no company user is set.
     */
    fun createSendEmailModel(messageBody: String, isReplyAll: Boolean): EmailComposeModel {
        val toRecipients = EmailUtil.buildReplyRecipientsEmailList(sender, recipients, isReplyAll)
        return EmailComposeModel(
                subject = emailModel?.getReplySubject(),
                body = messageBody,
                correspondenceId = emailModel?.id.toString(),
                toList = toRecipients,
                ccList = if (isReplyAll || toRecipients.isEmpty()) {
                    EmailUtil.getEmailRecipientsAsEmails(
                            EmailUtil.getRecipientListWithoutCompanyUser(ccRecipients, Session.companyUser!!))
                } else {
                    ArrayList() },
                isReply = true
        )
    }

    /**
     * Both click methods do nothing when eventHandler is null.
     */
    fun onSendButtonClicked(messageBody: String, isReplyAll: Boolean) {
        eventHandler?.onSendClicked(createSendEmailModel(messageBody, isReplyAll))
    }

    fun onFullViewButtonClicked(messageBody: String, isReplyAll: Boolean) {
        eventHandler?.onFullViewClicked(createSendEmailModel(messageBody, isReplyAll), isReplyAll)
    }

    interface EventHandler {
        fun onSendClicked(emailComposeModel: EmailComposeModel)
        fun onFullViewClicked(emailComposeModel: EmailComposeModel, isReplyAll: Boolean)
    }
}
