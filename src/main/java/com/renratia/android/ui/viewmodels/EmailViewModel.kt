/*
 * Backs an email thread item that lets the user reply in place or open a full composer. Both
 * actions build an EmailComposeModel from the current sender, recipients and cc list through
 * createSendEmailModel. They then hand that model to the EventHandler, which does the sending or
 * navigation. Subject, plain text and HTML body fall back to fixed text or empty strings when the
 * model lacks them.
 */
package com.renratia.android.ui.viewmodels

import android.content.Context

import com.renratia.android.R
import com.renratia.android.data.models.EmailComposeModel
import com.renratia.android.data.models.EmailModel
import com.renratia.android.data.models.EmailRecipientModel
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.EmailUtil
import com.renratia.android.utils.constants.ViewTypeConstants

import java.util.ArrayList

class EmailViewModel(context: Context,
                     val emailModel: EmailModel,
                     private val eventHandler: EmailViewModel.EventHandler) : BaseItemViewModel() {

    interface EventHandler {
        fun onSendClicked(emailComposeModel: EmailComposeModel)
        fun onFullViewClicked(emailComposeModel: EmailComposeModel, isReplyAll: Boolean)
    }

    override val viewType = ViewTypeConstants.NO_VIEW_FOUND

    private val noSubjectText: String = context.getString(R.string.email_no_subject)

    /**
     * These are mutable and are read again each time a reply is built, so reassigning them changes
     * the addresses used by later replies.
     */
    var recipients = emailModel.recipients
    var ccRecipients = emailModel.ccRecipients

    val sender = emailModel.sender

    val contentString = emailModel.plainTextBody ?: ""
    val subject: String
        get() {
            val subject = emailModel.subject
            return if (subject.isNullOrBlank()) noSubjectText else subject
        }
    val profileImageUrl = sender?.profileImageUrl ?: ""
    val body = emailModel.htmlBody ?: ""

    /**
     * Returns a new list with the to recipients first and the cc recipients after them; changing
     * it leaves recipients and ccRecipients untouched.
     */
    fun getAllRecipients(): MutableList<EmailRecipientModel> {
        val allRecipients = mutableListOf<EmailRecipientModel>()
        allRecipients.addAll(recipients)
        allRecipients.addAll(ccRecipients)
        return allRecipients
    }

    /**
     * Builds the same reply as createSendEmailModel, but with an empty message body.
     */
    fun getSendEmailModel(isReplyAll: Boolean): EmailComposeModel {
        return createSendEmailModel("", isReplyAll)
    }

    fun createSendEmailModel(messageBody: String, isReplyAll: Boolean): EmailComposeModel {
        val toRecipients = EmailUtil.buildReplyRecipientsEmailList(sender, recipients,isReplyAll)
        // For reply-all, or when there is no one to reply to, include the cc's without the current user
        var sendCCRecipients: List<String> = ArrayList()
        // Session.getCompanyUser() must be non-null here, since !! throws otherwise. For a plain
        // reply that has someone to reply to, the cc list stays empty.
        if (isReplyAll || toRecipients.isEmpty()) {
            val removeCompanyUserFromCCRecipients = EmailUtil.getRecipientListWithoutCompanyUser(ccRecipients,
                    Session.getCompanyUser()!!)
            sendCCRecipients = EmailUtil.getEmailRecipientsAsEmails(removeCompanyUserFromCCRecipients)
        }
        // The cc addresses go into recipients and the reply targets go into toRecipients; tracking
        // is always on for replies built here.
        return EmailComposeModel(
                emailSubject = emailModel.replySubject,
                emailBody = messageBody,
                replyToEmailId = emailModel.id.toString(),
                recipients = sendCCRecipients,
                toRecipients = toRecipients,
                isTrackingEnabled = true
        )
    }

    fun onSendButtonClicked(messageBody: String, isReplyAll: Boolean) {
        val sendEmailModel: EmailComposeModel = createSendEmailModel(messageBody, isReplyAll)
        eventHandler.onSendClicked(sendEmailModel)
    }

    fun onFullViewButtonClicked(messageBody: String, isReplyAll: Boolean) {
        val sendEmailModel: EmailComposeModel = createSendEmailModel(messageBody, isReplyAll)
        eventHandler.onFullViewClicked(sendEmailModel, isReplyAll)
    }
}
