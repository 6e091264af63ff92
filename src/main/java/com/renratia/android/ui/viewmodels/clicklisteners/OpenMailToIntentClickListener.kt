/*
 * Opens email to an address by either the in-app composer or the system email app, with a one-time
 * bottom sheet that lets the user choose. On each tap onClick stores the view's context, builds
 * the sheet and hands PWEmailUtil.handleEmailClickAction a callback with three outcomes: composer,
 * system app, or show the sheet. The sheet's buttons persist the choice through
 * setSendReplyEmailEnabled and then take one of the same two paths. Each path records analytics
 * with the label "copper" for the composer or "system" for the system app.
 */
package com.renratia.android.ui.viewmodels.clicklisteners

import android.content.Context
import android.view.View
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.interfaces.IHasEmailAddresses
import com.renratia.android.ui.dialogs.ConfirmationBottomSheetDialog
import com.renratia.android.ui.screens.emailcomposer.EmailComposerActivity
import com.renratia.android.utils.PWEmailUtil
import com.renratia.android.utils.PWSettingsUtil
import com.renratia.android.utils.analytics.AnalyticsTracker
import com.renratia.android.utils.analytics.trackEmailCompose
import com.renratia.android.utils.constants.EntityType

class OpenMailToIntentClickListener(private val emailAddress: String?,
                                    private val entityType: EntityType? = null,
                                    private val entityModel: IHasEmailAddresses? = null,
                                    private val analyticsTracker: AnalyticsTracker? = null)
    : View.OnClickListener {

    override fun onClick(view: View) {
        // Must come before initializeEmailBottomSheet, which builds nothing while context is null;
        // each tap replaces both context and dialog with ones tied to the tapped view.
        context = view.context
        initializeEmailBottomSheet()

        // Which of the three callbacks runs is decided by handleEmailClickAction.
        PWEmailUtil.handleEmailClickAction(object: PWEmailUtil.IEmailClickCallback {
            override fun onSendEmailEnabled() {
                launchEmailComposer()
            }

            override fun onSendEmailDisabled() {
                PWEmailUtil.sendEmailTo(context, emailAddress)
                analyticsTracker?.trackEmailCompose(entityType, "system")
            }

            override fun onShowFTUEDialog() {
                // The dialog was built just above from a non-null context, so the safe call does
                // not skip it here.
                sendEmailConfirmationDialog?.show()
            }
        })
    }

    /**
     * Null until the first click; every method that uses it either runs after onClick or checks it
     * with let.
     */
    private var context: Context? = null

    // Use a first time bottom sheet for user to confirm using our email composer
    private var sendEmailConfirmationDialog: ConfirmationBottomSheetDialog? = null

    private fun launchEmailComposer() {
        launchEmailComposerForEntity()

        analyticsTracker?.trackEmailCompose(entityType, "copper")
    }

    private fun launchEmailComposerForEntity() {
        var category : String? = null
        // The category is looked up only when both a model and an address are present; otherwise
        // the composer gets a null category.
        if (entityModel != null && emailAddress != null) {
            category = PWEmailUtil.getEmailTypedProperty(entityModel, emailAddress)?.category?.toString()
        }

        // Pass in minimal content
        val contactEntityModel = entityModel as BaseEntityModel?
        context?.let {
            EmailComposerActivity.start(it, contactEntityModel?.id?.toString(), contactEntityModel?.entityType?.value, contactEntityModel?.displayName, emailAddress, category)
        }
    }

    private fun initializeEmailBottomSheet() {
        context?.let {
            sendEmailConfirmationDialog = ConfirmationBottomSheetDialog(
                    it,
                    it.getString(R.string.send_reply_email_bottom_sheet_title),
                    it.getString(R.string.send_reply_email_bottom_sheet_subtitle),
                    R.drawable.ic_email_white_24dp,
                    object: ConfirmationBottomSheetDialog.BottomSheetClickListener {
                        override fun getNoButtonTitleRes(): Int = R.string.auto_log_bottom_sheet_no_thanks
                        override fun getYesButtonTitleRes(): Int = R.string.auto_log_bottom_sheet_try_it

                        override fun onNoButtonClicked() {
                            // No disables the composer setting and falls back to the system email
                            // app, with the same analytics label as onSendEmailDisabled.
                            PWSettingsUtil.setSendReplyEmailEnabled(false)
                            PWEmailUtil.sendEmailTo(it, emailAddress)
                            analyticsTracker?.trackEmailCompose(entityType, "system")
                        }

                        override fun onYesButtonClicked() {
                            // Yes enables the setting and opens the in-app composer.
                            PWSettingsUtil.setSendReplyEmailEnabled(true)
                            launchEmailComposer()
                        }
                    }
            )
        }
    }

    /**
     * Leaves entity type, model and tracker null, so no category is looked up and nothing is
     * tracked.
     */
    constructor(
            emailAddress: String?) : this(emailAddress, null, null, null)

    /**
     * Leaves entity type and tracker null; with a model, the composer still receives its id, type,
     * name and the address category.
     */
    constructor(
            emailAddress: String?,
            entityModel: IHasEmailAddresses?) : this(emailAddress, null, entityModel, null)

}
