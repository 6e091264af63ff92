/*
 * Row model for an email entry in the activity log, built on the generic field row model. It
 * treats an entry as a deleted email when the text parts of its parsed content join to exactly the
 * token below and it has no target entity. In that state there is no click listener, the subject
 * is a fixed localized message, and the recipient and impression descriptions are empty. Otherwise
 * the target is read as an EmailModel for the icon, open count, attachments, delete rights and
 * link access.
 */
package com.renratia.android.ui.viewmodels

import android.view.View
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.EmailModel
import com.renratia.android.session.Session
import com.renratia.android.utils.ActivityLogUtil
import com.renratia.android.utils.EmailUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.VisibilityUtil

class ActivityLogEmailViewModel(
        activityLogEntityModel: ActivityLogEntityModel,
        onActivityLogItemClicked: (ActivityLogEntityModel) -> Unit)
    : ActivityLogFieldViewModel(activityLogEntityModel, onActivityLogItemClicked) {

    companion object {
        /**
         * Must match the joined text exactly, leading and trailing spaces included.
         */
        const val DELETED_EMAIL_TOKEN = " to "
    }

    /**
     * The base init writes viewType through this override first; this initializer runs afterwards,
     * so the email layout is the final value.
     */
    override var viewType = R.layout.row_activity_log_email

    /**
     * Decided once at construction; a deleted email gets null, so the row has no click handler.
     */
    val onClickListener: View.OnClickListener? = if (!isDeletedEmail()) View.OnClickListener { onItemClicked() } else null
    /**
     * A missing target passes null to getIcon; a non-email target throws on the cast.
     */
    val icon = (activityLogModel.targetEntity as EmailModel?).let { EmailUtil.getIcon(it) }
    /**
     * Falls back to 0 when there is no target email.
     */
    val impressionCount = (activityLogModel.targetEntity as EmailModel?)?.emailTrackerImpressionCount ?: 0
    override var subject: String
    get() {
        // The deleted-email message replaces whatever subject formatContent stored.
        if (isDeletedEmail()) {
            return PWApp.get().getString(R.string.activity_log_deleted_email_message)
        }
        return super.subject
    }
    // Writes the base field, which the getter reads.
    set(value) { super.subject = value }

    /**
     * Narrows the base rule: only an email target the user can access is clickable, and a null
     * target gives false.
     */
    override fun isLinkClickable(): Boolean {
        if (activityLogModel.targetEntity is EmailModel) {
            return VisibilityUtil.canAccessEmail(activityLogModel.targetEntity as EmailModel)
        }

        return false
    }

    /**
     * Rescans the parsed content on every call. For example, text parts " to " with a null target
     * give true, while "sent" and " to " join to "sent to " and give false.
     */
    fun isDeletedEmail(): Boolean {
        val stringRepresentation = StringBuilder()

        // Only the text parts of the parsed content are joined
        activityLogContent.forEach {
             if (it is String) {
                stringRepresentation.append(it)
            }
        }
        val textSoFar = stringRepresentation.toString()
        return !StringUtil.isBlank(textSoFar) && textSoFar == DELETED_EMAIL_TOKEN && activityLogModel.targetEntity == null
    }

    /**
     * Gives an empty string for a deleted email; otherwise it rebuilds the span from the model and
     * returns its plain text.
     */
    fun getRecipientDescription(): String {
        return if (!isDeletedEmail()) {
            ActivityLogUtil.buildSpan(activityLogModel).toString()
        } else {
            ""
        }
    }

    /**
     * Non-empty only when the email is not deleted, tracking is enabled for the session, and this
     * email is tracked.
     */
    fun getImpressionCountDescription(): String {
        if (!isDeletedEmail() && Session.isEmailTrackingEnabled()) {
            val emailModel = activityLogModel.targetEntity as EmailModel
            if (EmailUtil.isEmailTracked(emailModel)) {
                return emailModel.emailTrackerImpressionCount.let { numOpens ->
                    when {
                        // Zero opens get the unopened text; otherwise the count serves as both
                        // plural quantity and format argument, so 3 picks the plural form for 3
                        // and shows 3.
                        numOpens == 0 -> PWApp.get().getString(R.string.activity_logs_email_unopened)
                        else -> PWApp.get().resources.getQuantityString(R.plurals.activity_logs_email_opened_count, numOpens, numOpens)
                    }
                }
            }
        }
        return ""
    }

    /**
     * A missing email (a deleted one) has no attachments; any other non-email target throws.
     */
    fun hasEmailAttachments() = ((activityLogModel.targetEntity as EmailModel?)?.getNumberOfAttachments() ?: 0) > 0


    override fun canDelete(): Boolean {
        // A missing email (a deleted one) passes null; any other non-email target throws.
        val emailModel = activityLogModel.targetEntity as EmailModel?
        return EmailUtil.canDelete(emailModel, Session.getCompanyUser())
    }

    /**
     * Runs from the base init, before this class's own properties are initialized, so it must rely
     * only on its argument. The parsed text the base stores as subject is then replaced by the
     * email's display name, or "" when there is none.
     */
    override fun formatContent(activityLogEntityModel: ActivityLogEntityModel) {
        super.formatContent(activityLogEntityModel)
        subject = (activityLogEntityModel.targetEntity as EmailModel?)?.displayName ?: ""
    }
}
