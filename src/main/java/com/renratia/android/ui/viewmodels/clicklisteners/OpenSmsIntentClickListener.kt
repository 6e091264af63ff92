/*
 * Handles a tap on a phone number by opening an SMS app, after the user has once been asked
 * whether to auto-log messages. onClick checks two settings flags: if either is set, it sends at
 * once or requests permissions; if neither is set, a bottom sheet records the answer first. A
 * permission request registers this listener on the activity bus, and onPermissionsGranted
 * unregisters it, opens the deferred message and starts SMS observation when auto-logging is on.
 */
package com.renratia.android.ui.viewmodels.clicklisteners

import android.content.Context
import android.content.Intent
import android.view.View
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.events.AutoLogSmsPermissionsEvent
import com.renratia.android.observers.SmsContentObserver
import com.renratia.android.ui.dialogs.ConfirmationBottomSheetDialog
import com.renratia.android.utils.PWAutoLogSmsUtil
import com.renratia.android.utils.PWSettingsUtil
import com.renratia.android.utils.PWTelephonyUtil
import com.renratia.android.utils.analytics.SmsTracker
import com.squareup.otto.Subscribe

/**
 * Starts an SMS message to the phone number, first offering the user to enable auto-logging of
 * SMS messages.
 */
class OpenSmsIntentClickListener(private val context: Context, private val phoneNumber: String?,
                                 private val analyticsTracker: SmsTracker?) : View.OnClickListener {

    /**
     * Pairs register with unregister, so repeated taps during an open request register the
     * listener only once.
     */
    private var isRegisteredOnBus = false

    /**
     * Registering only while its own request is open means onPermissionsGranted receives the
     * AutoLogSmsPermissionsEvent of that request. A message deferred by requestPermissions()
     * resumes there.
     */
    private fun registerAndRequestPermissions() {
        // Listen for permission results on the activity bus
        if (!isRegisteredOnBus) {
            // Registered before the request, so the listener is subscribed before the result event
            // is posted.
            PWApp.get(context).activityBus.register(this)
            isRegisteredOnBus = true
        }
        PWAutoLogSmsUtil.requestPermissions()
    }

    override fun onClick(view: View) {
        // onAnswered sets exactly one of these flags, so either being true means the sheet was
        // answered before.
        if (PWSettingsUtil.isAutoLogSmsEnabled() || PWSettingsUtil.isAutoLogSmsNotInterested()) {
            if (PWAutoLogSmsUtil.hasAllPermissions()) {
                sendSmsMessage()
            } else {
                // The message is deferred until onPermissionsGranted receives the result.
                registerAndRequestPermissions()
            }
        } else {
            // Shown on first use, and again when a user who chose Yes later denied permissions,
            // because both flags are then false.
            initializeAutoLogSmsBottomSheet(context)
        }
    }

    private fun initializeAutoLogSmsBottomSheet(context: Context) {
        val confirmationBottomSheet = ConfirmationBottomSheetDialog(
                context,
                context.getString(R.string.auto_log_sms_bottom_sheet_title),
                context.getString(R.string.auto_log_sms_bottom_sheet_subtitle),
                R.drawable.ic_message_white_24dp,
                object: ConfirmationBottomSheetDialog.BottomSheetClickListener {
                    override fun getNoButtonTitleRes(): Int = R.string.auto_log_bottom_sheet_no_thanks
                    override fun getYesButtonTitleRes(): Int = R.string.auto_log_bottom_sheet_try_it

                    override fun onNoButtonClicked() {
                        onAnswered(false)
                    }

                    override fun onYesButtonClicked() {
                        onAnswered(true)
                    }

                    // Stores the answer as complementary flags, so the sheet is skipped next time;
                    // No also waits on hasAllPermissions before the SMS app opens.
                    private fun onAnswered(enable: Boolean) {
                        PWSettingsUtil.setAutoLogSmsEnabled(enable)
                        PWSettingsUtil.setAutoLogSmsNotInterested(!enable)
                        if (PWAutoLogSmsUtil.hasAllPermissions()) {
                            sendSmsMessage()
                            if (enable) {
                                // SMS observation is started only when the user opted in.
                                SmsContentObserver.observeNewSms()
                            }
                        } else {
                            registerAndRequestPermissions()
                        }
                    }
                })
        confirmationBottomSheet.show()
    }

    private fun sendSmsMessage() {
        // A null number makes the tap a silent no-op.
        if (phoneNumber == null) return
        // Builds an ACTION_SENDTO intent for the smsto: scheme; a null result from getActionIntent
        // skips the block silently.
        PWTelephonyUtil.getActionIntent(URI_SMS, phoneNumber, Intent.ACTION_SENDTO)?.also { smsIntent ->
            if (smsIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(smsIntent)
                // Tracked only once the SMS app has been started.
                analyticsTracker?.track()
            } else { // Nothing to handle showing an app which can send SMS messages
                PWApp.showSnackbar(context.getString(R.string.auto_log_unable_to_start_sms))
            }
        }
    }

    /**
     * Otto delivers each AutoLogSmsPermissionsEvent posted on the activity bus while this listener
     * is registered.
     */
    @Subscribe
    fun onPermissionsGranted(event: AutoLogSmsPermissionsEvent) {
        if (isRegisteredOnBus) {
            // Unregisters before acting, so one request leads to at most one sendSmsMessage from
            // this handler.
            PWApp.get(context).activityBus.unregister(this)
            isRegisteredOnBus = false
        }
        if (event.granted) {
            sendSmsMessage()
            // Checked again because the request also follows a No answer, where observation must
            // not start.
            if (PWSettingsUtil.isAutoLogSmsEnabled()) {
                SmsContentObserver.observeNewSms()
            }
        } else {
            // Only enabled is cleared, so a user who chose Yes sees the sheet again, while a user
            // who chose No keeps skipping it.
            PWSettingsUtil.setAutoLogSmsEnabled(false)
        }
    }

    companion object {
        private const val URI_SMS = "smsto:"
    }
}
