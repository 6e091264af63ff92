/*
 * Gathers stateless email helpers for composing, replying and displaying mail: it checks addresses
 * and drafts, decides who may delete or reply, works out reply recipients, builds quoted reply
 * HTML and rewrites inline image and merge-field markup. Most reply logic goes through
 * buildReplyRecipientsList, which compares each address with the session's company user. The
 * header, address-list and state-change helpers reuse it, so they agree on who a reply goes to.
 * Nothing is cached here; user and setting checks read Session and SettingsUtil on each call, so
 * results follow the current login and settings.
 */
package com.renratia.android.utils

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.data.models.EmailComposeModel
import com.renratia.android.data.models.EmailContactModel
import com.renratia.android.data.models.EmailMergeFieldModel
import com.renratia.android.data.models.EmailModel
import com.renratia.android.data.models.EmailRecipientModel
import com.renratia.android.data.models.EmailSuggestionModel
import com.renratia.android.data.models.TypedPropertyModel
import com.renratia.android.data.models.interfaces.IHasEmailAddresses
import com.renratia.android.clicklisteners.OpenMailToIntentClickListener
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.session.Session
import com.renratia.android.ui.views.emailrecipients.EmailRecipientsEditorView
import com.renratia.android.utils.constants.AppConstants.EmailComposerValidationStatus
import com.renratia.android.utils.constants.EmailConstants
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.Visibility
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.regex.Matcher
import java.util.regex.Pattern

object EmailUtil {
    const val READ_GMAIL_SCOPE = "READ_EMAIL"
    const val SEND_EMAIL_SCOPE = "SEND_EMAIL"

    /**
     * Case-insensitive match of an img tag whose src is quoted with either quote style; group 1 is
     * the src value, so for <img alt="x" src='cid:abc'> it yields cid:abc.
     */
    val IMAGE_SRC_TAG_PATTERN: Pattern = Pattern.compile("(?i)<img[^>]+?src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*\\s*>")

    /**
     * A null or blank address shows an error snackbar, logs it and returns before any intent is
     * built; otherwise it starts a send-email redirect for that single address, and a null context
     * starts nothing.
     */
    fun sendEmailTo(c: Context?, email: String?) {
        if (email == null || email.isBlank()) {
            PWApp.showSnackbar(c?.getString(R.string.error_email_send_failed))
            LogUtil.log(LogUtil.LogLevel.Error,
                    "sendEmailTo() failed. No email addresses provided!")
            return
        }
        val builder = IntentRouter.buildSendEmailRedirectActivity(listOf(email), null, "")
        c?.startActivity(builder.getIntent())
    }

    @JvmStatic
    fun getEmailAddress(entity: IHasEmailAddresses): String? {
        var emailAddress = entity.primaryEmail
        if (emailAddress.isNullOrBlank() && entity.emails.isNotEmpty()) {
            emailAddress = entity.emails[0].value
        }
        return emailAddress
    }

    /**
     * A null or empty list counts as valid, so validate relies on its own earlier recipient check
     * to reject a draft with no recipients.
     */
    private fun areAllEmailsValid(emails: List<String>?): Boolean {
        emails?.forEach {
            if (!isValidEmail(it)) {
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun isValidEmail(target: CharSequence?): Boolean {
        return target != null && !target.isBlank() && Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }

    @JvmStatic
    fun parseEmailDomain(emailAddress: String?): String {
        if (emailAddress.isNullOrBlank()) {
            return ""
        }
        return emailAddress!!.substring(emailAddress.indexOf("@") + 1)
    }

    @JvmStatic
    fun canDelete(emailModel: EmailModel?, companyUser: CompanyUserModel?): Boolean {
        val isSender = isCompanyUser(emailModel?.sender?.email, companyUser)
        return Session.hasAdminCapabilities || isSender ||
                isCompanyUserInRecipientList(emailModel?.recipients ?: emptyList(), companyUser) ||
                isCompanyUserInRecipientList(emailModel?.ccRecipients ?: emptyList(), companyUser)
    }

    @JvmStatic
    fun canReply(emailModel: EmailModel?, companyUser: CompanyUserModel?): Boolean {
        return emailModel != null && companyUser != null && (isCompanyUser(emailModel.sender?.email, companyUser) ||
                isCompanyUserInRecipientList(emailModel.recipients, companyUser) ||
                isCompanyUserInRecipientList(emailModel.ccRecipients, companyUser))
    }

    @JvmStatic
    fun isCompanyUserInRecipientList(emailRecipients: List<EmailRecipientModel>, companyUser: CompanyUserModel?): Boolean {
        emailRecipients.forEach { recipient ->
            if (isCompanyUser(recipient.email, companyUser)) {
                return true
            }
        }
        return false
    }

    /**
     * Convenience overload that checks against whoever is logged in according to Session.
     */
    fun isCompanyUser(email: String?): Boolean {
        return isCompanyUser(email, Session.getCompanyUser())
    }

    @JvmStatic
    fun isCompanyUser(email: String?, companyUser: CompanyUserModel?): Boolean {
        if (companyUser != null && !email.isNullOrBlank()) {
            return email == companyUser.email
        }
        return false
    }

    @JvmStatic
    fun validate(emailModel: EmailComposeModel?): EmailComposerValidationStatus {
        if (emailModel?.allRecipients.isNullOrEmpty()) {
            return EmailComposerValidationStatus.NO_RECIPIENTS
        }
        if (!areAllEmailsValid(emailModel?.toList)) {
            return EmailComposerValidationStatus.INVALID_TO_RECIPIENT
        }
        if (!areAllEmailsValid(emailModel?.ccList)) {
            return EmailComposerValidationStatus.INVALID_CC_RECIPIENT
        }
        if (!areAllEmailsValid(emailModel?.bccList)) {
            return EmailComposerValidationStatus.INVALID_BCC_RECIPIENT
        }
        if (emailModel?.subject.isNullOrBlank()) {
            return EmailComposerValidationStatus.SUBJECT_IS_BLANK
        }
        if (emailModel?.body.isNullOrBlank()) {
            return EmailComposerValidationStatus.MESSAGE_IS_BLANK
        }
        if (!ConnectivityUtil.isDeviceOnline()) {
            return EmailComposerValidationStatus.NO_CONNECTION
        }
        return EmailComposerValidationStatus.VALID
    }

    @JvmStatic
    fun buildReplyRecipientHeader(sender: EmailContactModel?, existingRecipients: List<EmailRecipientModel>,
                                  isReplyAll: Boolean): String {
        val builder = StringBuilder()
        val newRecipients = buildReplyRecipientsList(sender, existingRecipients, isReplyAll)
        var i = 0
        val size = newRecipients.size
        while (i < size) {
            if (builder.isNotEmpty()) {
                builder.append(", ")
            }
            builder.append(newRecipients[i].displayName)
            i++
        }
        return builder.toString()
    }

    @JvmStatic
    fun buildReplyRecipientsEmailList(sender: EmailContactModel?, existingRecipients: List<EmailRecipientModel>,
                                      isReplyAll: Boolean): List<String> {
        return sender?.let {
            val newRecipients = buildReplyRecipientsList(sender, existingRecipients, isReplyAll)
            val recipients = ArrayList<String>()
            newRecipients.map { recipient ->
                recipient.email?.let {
                    recipients.add(it)
                }
            }
            return recipients
        } ?: emptyList()
    }

    @JvmStatic
    fun buildReplyRecipientsList(sender: EmailContactModel?, existingRecipients: List<EmailRecipientModel>,
                                 isReplyAll: Boolean): List<EmailRecipientModel> {
        if (sender == null) {
            return emptyList()
        }
        val newRecipients = ArrayList<EmailRecipientModel>()
        val isSenderCompanyUser = isCompanyUser(sender.email, Session.getCompanyUser())

        if (!isSenderCompanyUser) {
            val senderRecipientModel = EmailRecipientModel(sender.contactId, sender.name, sender.email)
            newRecipients.add(senderRecipientModel)
        }
        if (isReplyAll || isSenderCompanyUser) {
            newRecipients.addAll(getRecipientListWithoutCompanyUser(existingRecipients, Session.getCompanyUser()))
        }
        return newRecipients
    }

    @JvmStatic
    fun getRecipientEmailAddressesWithoutCompanyUser(emailRecipients: List<EmailRecipientModel>,
                                                     companyUser: CompanyUserModel): List<String> {
        val emails = ArrayList<String>()
        emailRecipients.forEach { recipient ->
            if (!isCompanyUser(recipient.email, companyUser)) {
                recipient.email?.let {
                    emails.add(it)
                }
            }
        }
        return emails
    }

    @JvmStatic
    fun getRecipientListWithoutCompanyUser(emailRecipients: List<EmailRecipientModel>,
                                           companyUser: CompanyUserModel?): List<EmailRecipientModel> {
        val recipients = ArrayList<EmailRecipientModel>()
        emailRecipients.forEach { recipient ->
            if (!isCompanyUser(recipient.email, companyUser)) {
                recipients.add(recipient)
            }
        }
        return recipients
    }

    @JvmStatic
    fun convertEmailRecipientsToSuggestions(recipients: List<EmailRecipientModel>): List<EmailSuggestionModel> {
        return ArrayList<EmailSuggestionModel>().apply {
            for (emailRecipientModel in recipients) {
                val (contactId, displayName, email) = emailRecipientModel

                if (contactId != null) {
                    add(EmailSuggestionModel(contactId, EntityType.CONTACT, displayName, email, "", ""))
                } else {
                    add(EmailSuggestionModel(displayName, email))
                }
            }
        }
    }

    @JvmStatic
    fun getEmailRecipientSuggestionsAsEmails(recipients: List<EmailSuggestionModel>): List<String> {
        val emails = ArrayList<String>()
        for (emailRecipientSuggestionModel in recipients) {
            val email = emailRecipientSuggestionModel.emailAddress

            if (email != null) {
                emails.add(email)
            }
        }

        return emails
    }

    @JvmStatic
    fun getEmailRecipientsAsEmails(recipients: List<EmailRecipientModel>): List<String> {
        val emails = ArrayList<String>()
        for (emailRecipientModel in recipients) {
            val email = emailRecipientModel.email
            if (email != null) {
                emails.add(email)
            }
        }
        return emails
    }

    @JvmStatic
    fun getEmailTypedProperty(model: IHasEmailAddresses, emailAddress: String?): TypedPropertyModel? {
        for (typedPropertyModel in model.emails) {
            if (emailAddress == typedPropertyModel.value) {
                return typedPropertyModel
            }
        }
        return null
    }

    fun isStateChanged(emailAddress: String?, recipientsEditorView: EmailRecipientsEditorView,
                       subject: String?, body: String?): Boolean {
        return isStateChanged(if (emailAddress == null) ArrayList() else ArrayList(Collections.singleton(emailAddress)),
                ArrayList(), recipientsEditorView, "", subject, body)
    }

    fun isStateChanged(emailModel: EmailModel?, recipientsEditorView: EmailRecipientsEditorView, subject: String?,
                       body: String?, isReplyAll: Boolean): Boolean {
        if (emailModel == null) {
            return false
        }
        var ccRecipients = emptyList<EmailRecipientModel>()
        val isSenderCompanyUser = isCompanyUser(emailModel.sender?.email, Session.getCompanyUser())
        val recipients: List<EmailRecipientModel> = if (!isReplyAll && !isSenderCompanyUser) {
            buildReplyRecipientsList(emailModel.sender, ArrayList(), false)
        } else {
            ccRecipients = getRecipientListWithoutCompanyUser(emailModel.ccRecipients, Session.getCompanyUser())
            buildReplyRecipientsList(emailModel.sender, emailModel.recipients, true)
        }
        return isStateChanged(getEmailRecipientsAsEmails(recipients), getEmailRecipientsAsEmails(ccRecipients),
                recipientsEditorView, emailModel.getReplySubject(), subject, body)
    }

    private fun isStateChanged(toRecipients: List<String>, ccRecipients: List<String>,
                               recipientsEditorView: EmailRecipientsEditorView, originalSubject: String?, currentSubject: String?,
                               body: String?): Boolean {
        return (!doRecipientsMatch(recipientsEditorView.toRecipients, toRecipients) ||
                !doRecipientsMatch(recipientsEditorView.ccRecipients, ccRecipients) ||
                !doRecipientsMatch(recipientsEditorView.bccRecipients, ArrayList()) ||
                currentSubject != originalSubject || body != "")
    }

    /**
     * Order-sensitive: [a, b] and [b, a] have the same size but fail at index 0, so a reordered
     * list counts as a change.
     */
    private fun doRecipientsMatch(recipients: List<String>, otherRecipients: List<String>): Boolean {
        if (recipients.size != otherRecipients.size) {
            return false
        }
        var i = 0
        val size = recipients.size
        while (i < size) {
            if (recipients[i] != otherRecipients[i]) {
                return false
            }
            i++
        }
        return true
    }

    @JvmStatic
    fun isPublic(emailModel: EmailModel?): Boolean {
        // Public only when the visibility value equals the EVERYONE constant; null models are not
        // public.
        return emailModel != null && emailModel.visibility == Visibility.EVERYONE.value
    }

    @JvmStatic
    fun isEmailTracked(emailModel: EmailModel?): Boolean {
        return emailModel?.emailTrackerModel != null
    }

    @JvmStatic
    fun getIcon(emailModel: EmailModel?): Int {
        if (emailModel == null) {
            return R.drawable.ic_email
        }

        val wasEmailOpened = Session.isEmailTrackingEnabled() && emailModel.emailTrackerImpressionCount > 0

        return if (emailModel.sender?.email != Session.getEmail()) R.drawable.ic_email else (if (wasEmailOpened) R.drawable.ic_email_open else R.drawable.ic_send)

    }

    @JvmStatic
    fun handleEmailClickAction(callback: IEmailClickCallback) {
        when {
            SettingsUtil.isSendReplyEmailEnabled -> callback.onSendEmailEnabled()
            SettingsUtil.isSendReplyEmailNotInterested -> callback.onSendEmailDisabled()
            else -> callback.onShowFTUEDialog()
        }
    }

    @JvmStatic
    fun buildEmailReplyQuoteNonEditable(emailModel: EmailModel?): String {
        val senderModel = emailModel?.sender
        val headerDateTime = getHeaderDateAndTime(emailModel)
        val replyQuoteHeader = String.format(
                "On %s, %s <span dir=\"ltr\">&lt;<a href=\"mailto:%s\" target=\"_blank\">%s</a>&gt;</span> wrote:",
                headerDateTime, htmlEncode(senderModel?.displayName), htmlEncode(senderModel?.email),
                htmlEncode(senderModel?.email))
        val htmlBody = emailModel?.htmlBody
        val emailBody = if (htmlBody.isNullOrBlank())
            emailModel?.plainTextBody ?: ""
        else
            getOriginalBody(htmlBody)

        val replyQuoteBody = String.format(
                "<blockquote class=\"gmail_quote\" style=\"margin:0 0 0 .8ex;border-left:1px #ccc solid;padding-left:1ex\">%s</blockquote>",
                emailBody)
        return String.format("<div class=\"gmail_extra\"><div class=\"gmail_quote\">%s%s</div></div>", replyQuoteHeader, replyQuoteBody)
    }

    /**
     * Runs the two builders in sequence, so the editable form always wraps the same quote the
     * non-editable builder produces.
     */
    fun buildEmailReplyQuoteEditable(emailModel: EmailModel): String {
        val nonEditableReplyQuote = buildEmailReplyQuoteNonEditable(emailModel)
        return buildEmailReplyQuoteEditable(nonEditableReplyQuote)
    }

    @JvmStatic
    fun buildEmailReplyQuoteEditable(nonEditableReplyQuote: String): String {
        return String.format("<!DOCTYPE html><html><head><style>" +
                "div{outline:none !important;}" +
                "body,div{\n-webkit-tap-highlight-color: rgba(0, 0, 0, 0);\n}" +
                "</style></head><body>" +
                "<div id=\"content\" contenteditable=\"true\">%s</div>" +
                "</body></html>", nonEditableReplyQuote)
    }

    /**
     * Goes through toString before encoding, so any value type, such as the merge field's data
     * type, can be escaped.
     */
    private fun htmlEncode(value: Any?): String {
        return TextUtils.htmlEncode(value.toString())
    }

    private fun getHeaderDateAndTime(emailModel: EmailModel?): String? {
        emailModel?.let {
            val sentTimestamp = it.sentTimestamp
            val calendar = Calendar.getInstance(DateUtil.DATE_LOCALE)
            // Timestamps below 100 are treated as unset and fall back to the current time
            calendar.timeInMillis = if (sentTimestamp < 100) calendar.timeInMillis else sentTimestamp
            return DateUtil.getEmailReplyHeaderFormattedDate(calendar.time)
        }
        return null
    }

    /**
     * Returns only the text between <body> and </body>, so <html><body>Hi</body></html> gives Hi;
     * the 6 skips the tag itself. A missing closing tag keeps everything to the end, and a body
     * tag with attributes doesn't match, so the whole input is returned.
     */
    private fun getOriginalBody(htmlBody: String?): String? {
        if (htmlBody.isNullOrBlank() || !htmlBody.contains("<body>")) {
            return htmlBody
        }

        return htmlBody.substring(htmlBody.indexOf("<body>") + 6,
                htmlBody.indexOf("</body>").takeIf { it >= 0 } ?: htmlBody.length)
    }

    /**
     * Appends to the builder it is given and returns that same instance, or null without touching
     * it when there are no recipients. The current user is written as the localized "you" without
     * a link; others get a link that opens the contact's detail screen when the recipient has a
     * contact id and the reply setting is enabled, and a mailto action otherwise.
     */
    fun buildRecipientsList(emailModel: EmailModel?, ssb: SpannableStringBuilder): SpannableStringBuilder? {
        var recipients = emailModel?.recipients ?: emptyList()
        if (recipients.isNotEmpty()) {
            var i = 0
            val size = recipients.size
            while (i < size) {
                val recipient: EmailRecipientModel = recipients[i]
                if (i > 0) {
                    ssb.append(", ")
                }
                if (isCompanyUser(recipient.email)) {
                    val string = PWApp.get().getString(R.string.you)
                    ViewUtil.addNormalSpanToSSB(ssb, string, ViewUtil.NormalSpan())
                } else {
                    val displayName = recipient.displayName
                    val span: ViewUtil.HyperlinkSpan = if (recipient.contactId != null && SettingsUtil.isSendReplyEmailEnabled) {
                        object : ViewUtil.HyperlinkSpan() {
                            override fun onClick(view: View) {
                                val builder = IntentRouter.buildEntityDetailActivity(recipient.contactModel)
                                PWApp.get().getActivityBus().post(LaunchActivityEvent(builder!!))
                            }
                        }
                    } else {
                        object : ViewUtil.HyperlinkSpan() {
                            override fun onClick(view: View) {
                                OpenMailToIntentClickListener(recipient.email).onClick(view)
                            }
                        }
                    }
                    ViewUtil.addClickableSpanToSSB(ssb, displayName, span)
                }
                i++
            }
            return ssb
        }
        return null
    }

    /**
     * The matcher scans the original text while replacements build a new string, so each found img
     * is still found. Only a double-quoted src="cid:..." is rewritten, to an id attribute plus a
     * path in the cached file directory named after the id with the cid: prefix removed.
     */
    fun replaceInlineImageIdWithLocalPath(context: Context?, htmlText: String?): String {
        var targetHtml = htmlText ?: ""
        val matcher: Matcher = IMAGE_SRC_TAG_PATTERN.matcher(targetHtml)
        while (matcher.find()) {
            var inlineFileId: String? = matcher.group(1)
            inlineFileId = inlineFileId?.replace("cid:", "")
            val path: String = "${context?.let { FileUtil.getCachedFileDirectory(it) }}$inlineFileId"
            targetHtml = targetHtml.replace("src=\"cid:$inlineFileId\"", "id=\"$inlineFileId\" src=\"$path\"")
        }

        return targetHtml
    }

    /**
     * Returns null without a context or when both value and name are null.
     */
    fun convertMergeFieldToHTML(context: Context?, mergeField: EmailMergeFieldModel): String? {
        if (context == null || (mergeField.value == null && mergeField.name == null)) {
            return null
        }

        val isSender = mergeField.scope == EmailConstants.EmailMergeFieldScope.SENDER
        // Colour priority: a field with no value is drawn as an empty placeholder, then
        // sender-scoped fields, then the colours of the main entity type, with the indigo pair as
        // the default; the background below follows the same order.
        val textColorResId: Int = when {
            mergeField.value == null -> R.color.black_1
            isSender -> R.color.green_9
            mergeField.mainEntityType != null -> mergeField.mainEntityType!!.mergeFieldTextColor
            else -> R.color.indigo_9
        }
        val bgColorResId: Int = when {
            mergeField.value == null -> R.color.grey_1
            isSender -> R.color.green_0
            mergeField.mainEntityType != null -> mergeField.mainEntityType!!.mergeFieldBackgroundColor
            else -> R.color.indigo_0
        }
        // Removes a leading opaque alpha from the colour text, so #ff1a2b3c becomes #1a2b3c for
        // use in CSS.
        val textColor = context.resources.getString(textColorResId).replace("#ff", "#")
        val bgColor = context.resources.getString(bgColorResId).replace("#ff", "#")
        val type = htmlEncode(mergeField.dataType)
        val value = htmlEncode(mergeField.displayValue)
        val dataValue = htmlEncode(mergeField.value)
        // Emits a button-style input carrying the encoded type, label and raw value, followed by a
        // non-breaking space.
        return ("<input class=\"merge_field\" type=\"button\" merge_field_type=\"$type\" style=\"color:$textColor;" +
                "background-color:$bgColor;\" value=\"$value\" data_value=\"$dataValue\">&nbsp;")
    }

    // Turns inline image spans into <img> tags pointing at the attached file's content id
    fun convertSpanToImg(input: String): String {
        // The lazy body group stops at the first closing span, and the src must start with cid:
        // for a span to be replaced at all.
        val spanPattern = Regex("""<span\s+([^>]*)src="(cid:[^"]+)"([^>]*)>(.*?)</span>""", RegexOption.IGNORE_CASE)
        return spanPattern.replace(input) { matchResult ->
            val prefixAttrs = matchResult.groups[1]?.value ?: ""
            val suffixAttrs = matchResult.groups[3]?.value ?: ""
            val content = prefixAttrs + suffixAttrs

            // Attributes on both sides of src are searched together; the file id attribute
            // supplies the cid, and without it the span becomes a plain text placeholder.
            val cid = Regex("""data-copper-file-id="([^"]+)"""").find(content)?.groups?.get(1)?.value
            val styleString = Regex("""style="([^"]+)"""").find(content)?.groups?.get(1)?.value ?: ""
            val widthMatch = Regex("""width:\s*([^;]+)""").find(styleString)?.groups?.get(1)?.value?.trim()
            val heightMatch = Regex("""height:\s*([^;]+)""").find(styleString)?.groups?.get(1)?.value?.trim()

            val widthAttr = Regex("""width="([^"]+)"""").find(content)?.groups?.get(1)?.value
            val heightAttr = Regex("""height="([^"]+)"""").find(content)?.groups?.get(1)?.value

            // Sizes from the inline style win over width and height attributes; style="width:
            // 40px; height: 20px" gives width="40px" height="20px", and a missing size leaves that
            // attribute out.
            val widthStr = widthMatch ?: widthAttr
            val widthAttribute = widthStr?.let { """ width="$it"""" } ?: ""
            val heightStr = heightMatch ?: heightAttr
            val heightAttribute = heightStr?.let { """ height="$it"""" } ?: ""

            val altText = Regex("""alt="([^"]+)"""").find(content)?.groups?.get(1)?.value
            val altAttribute = altText?.let { """ alt="$it"""" } ?: ""

            if (cid != null) {
                """<img src="cid:$cid"$altAttribute$widthAttribute$heightAttribute />"""
            } else {
                "<span>(image attached)</span>"
            }
        }
    }

    /**
     * handleEmailClickAction invokes exactly one of these methods per call, chosen from the
     * current reply-email settings.
     */
    interface IEmailClickCallback {
        fun onShowFTUEDialog()
        fun onSendEmailEnabled()
        fun onSendEmailDisabled()
    }
}
