/*
 * Holds one email entity as Gson maps it from JSON, and derives display text from the sender, the
 * primary recipient, the subject and the sent timestamp using app string resources. The
 * description joins a sender-to-recipient line with a formatted sent date. Sorting uses the sent
 * timestamp with the newest first. The body accessor prefers HTML and falls back to plain text.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.interfaces.IHasVisibility
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.Visibility
import java.math.BigInteger
import java.util.Calendar

data class EmailModel(
        @SerializedName("id")
        override var id: BigInteger? = null,
        @SerializedName("sender")
        var sender: EmailContactModel? = null,
        @SerializedName("primary_recipient_name")
        var primaryRecipientName: String? = null,
        @SerializedName("recipients")
        var recipients: MutableList<EmailRecipientModel> = mutableListOf(),
        @SerializedName("cc_recipients")
        var ccRecipients: MutableList<EmailRecipientModel> = mutableListOf(),
        @SerializedName("subject")
        var subject: String? = null,
        @SerializedName("body")
        var htmlBody: String? = null,
        @SerializedName("text_preview")
        var textPreview: String? = null,
        @SerializedName("text")
        var plainTextBody: String? = null,
        @SerializedName("sent_timestamp")
        var sentTimestamp: Long = 0L,
        @SerializedName("visibility_restriction_type")
        override var visibility: Int = Visibility.EVERYONE.value,
        @SerializedName("visibility_restriction_ids")
        override var visibilityRestrictionIds: List<BaseEntityModel> = mutableListOf(),
        @SerializedName("file_documents")
        var attachments: List<FileDocumentModel> = emptyList(),
        @SerializedName("email_tracker")
        var emailTrackerModel: EmailTrackerModel? = null,
        @SerializedName("email_tracker_impression_count")
        var emailTrackerImpressionCount: Int = 0
) : BaseEntityModel(EntityType.CORRESPONDENCE), IHasVisibility {

    // The getter ignores the backing field and rebuilds the text on each read, as "<sender to
    // recipient> | <date>". Being transient, the field is skipped by Gson.
    @Transient
    override var displayDescription: String? = null
        get() = "${getLeftDescriptionText()} | ${getSentDateString()}"

    /**
     * Uses subject, not the stored name. The subject is trimmed of spaces and control characters;
     * a null or blank subject gives the placeholder text.
     */
    @Transient
    override var displayName: String? = null
        get() = subject?.run { if (isNotBlank()) trim { it <= ' ' } else null }
                ?: PWApp.get().getString(R.string.email_no_subject)

    override var isEditable: Boolean = false

    // Fixed at construction time; later visibility changes do not update it
    private val isPublic: Boolean = visibility == Visibility.EVERYONE.value


    fun isPublic(): Boolean {
        return isPublic
    }

    // A null or blank HTML body falls back to the plain text, which may itself be null or blank.
    fun getBody(): String? {
        return if (htmlBody?.isNotBlank() == true) {
            htmlBody
        } else {
            plainTextBody
        }
    }

    // The comparison is reversed to sort newest first: with this at 200 and other at 100,
    // 100.compareTo(200) gives -1, so this sorts first. The other value must be an EmailModel, or
    // the cast throws ClassCastException.
    override fun compareTo(other: BaseEntityModel): Int {
        return (other as EmailModel).sentTimestamp.compareTo(sentTimestamp)
    }

    // A missing recipient name or sender display name is replaced with a placeholder string before
    // both are formatted, sender first.
    fun getLeftDescriptionText(): String {
        val recipient = primaryRecipientName ?: PWApp.get().getString(R.string.email_unknown_recipient)
        val sender = sender?.displayName ?: PWApp.get().getString(R.string.email_unknown_sender)
        return PWApp.get().getString(R.string.email_sender_to_recipient, sender, recipient)
    }

    fun getNumberOfAttachments(): Int = attachments.size

    fun getSentDateString(): String {
        // Timestamps under 100 ms, including the default 0, count as unset and show the no-date
        // text.
        return if (sentTimestamp < 100) {
            PWApp.get().getString(R.string.no_date)
        } else {
            val calendar = Calendar.getInstance(DateUtil.DATE_LOCALE).apply {
                timeInMillis = sentTimestamp
            }
            DateUtil.getEmailFormattedDate(calendar.time)
        }
    }

    fun getReplySubject(): String {
        val subject = subject ?: return ""
        // The match is case-sensitive and can occur anywhere, so "Fwd: Re: x" stays as it is,
        // while "RE: x" becomes "Re: RE: x".
        return if (subject.contains("Re:")) {
            subject
        } else {
            "Re: $subject"
        }
    }


    // The body is stored as htmlBody, so getBody returns it whenever it is not blank.
    constructor(subject: String?, body: String?) : this() {
        this.subject = subject
        this.htmlBody = body
    }
}
