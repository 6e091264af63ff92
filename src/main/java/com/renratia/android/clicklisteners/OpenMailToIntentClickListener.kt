/*
 * Handles a click on an email address by launching either the app's own composer or the system
 * mail app, with a one-time bottom sheet asking which the user prefers. onClick stores the view's
 * context, rebuilds the prompt with it and then lets EmailUtil.handleEmailClickAction pick one of
 * three callbacks. The prompt's buttons record the answer through
 * SettingsUtil.setSendReplyEmailEnabled before taking the matching path.
 */
package com.renratia.android.clicklisteners

import android.content.Context
import android.view.View
import com.renratia.android.R
import com.renratia.android.ui.views.dialogs.ConfirmationBottomSheetDialog
import com.renratia.android.utils.EmailUtil
import com.renratia.android.utils.SettingsUtil
import com.renratia.android.utils.analytics.AnalyticsTracker
import com.renratia.android.utils.analytics.trackEmailCompose
import com.renratia.android.utils.constants.EntityType

class OpenMailToIntentClickListener(
    private val emailAddress: String?,
    private val entityType: EntityType? = null,
    private val analyticsTracker: AnalyticsTracker? = null,
    private val onLaunchEmailComposer: () -> Unit = {}
) : View.OnClickListener {

    // Set in onClick before initializeEmailBottomSheet runs; while it is null, that method builds
    // no dialog.
    private var context: Context? = null
    private var sendEmailConfirmationDialog: ConfirmationBottomSheetDialog? = null

    private fun initializeEmailBottomSheet() {
        context?.let { context ->
            val title = context.getString(R.string.send_reply_email_bottom_sheet_title)
            val subtitle = context.getString(R.string.send_reply_email_bottom_sheet_subtitle)
            val clickListener = object : ConfirmationBottomSheetDialog.BottomSheetClickListener {
                override val noButtonTitleRes = R.string.auto_log_bottom_sheet_no_thanks
                override val yesButtonTitleRes = R.string.auto_log_bottom_sheet_try_it

                // Declining still sends the email, through the system mail app, and tracks it with
                // the same "system" label as onSendEmailDisabled.
                override fun onNoButtonClicked() {
                    SettingsUtil.setSendReplyEmailEnabled(false)
                    EmailUtil.sendEmailTo(context, emailAddress)
                    analyticsTracker?.trackEmailCompose(entityType, "system")
                }

                override fun onYesButtonClicked() {
                    SettingsUtil.setSendReplyEmailEnabled(true)
                    onLaunchEmailComposer()
                }
            }

            // The dialog is rebuilt on every click with the current context, but it is shown only
            // from onShowFTUEDialog.
            this.sendEmailConfirmationDialog = ConfirmationBottomSheetDialog(context, title, subtitle, R.drawable.ic_email, clickListener)
        }
    }

    override fun onClick(view: View) {
        context = view.context
        initializeEmailBottomSheet()

        // EmailUtil decides which callback fires; this listener only supplies the action for each
        // outcome.
        EmailUtil.handleEmailClickAction(object : EmailUtil.IEmailClickCallback {
            override fun onSendEmailEnabled() {
                onLaunchEmailComposer()
            }

            override fun onSendEmailDisabled() {
                EmailUtil.sendEmailTo(context, emailAddress)
                analyticsTracker?.trackEmailCompose(entityType, "system")
            }

            override fun onShowFTUEDialog() {
                sendEmailConfirmationDialog?.show()
            }
        })
    }
}
