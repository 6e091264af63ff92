/*
 * Handles a tap meant to text one phone number. It first offers to turn on auto-logging of SMS,
 * then requests the auto-log permissions if any are missing, and finally opens a messaging app.
 * The tap, the answer on the offer sheet and the permission result all end in the same step: use
 * the saved default SMS app if it still resolves, otherwise show a picker that saves the chosen
 * app. The listener registers itself on the activity bus only while a permission request is
 * pending and unregisters when the result event arrives. A failed app launch is reported in a
 * snackbar rather than thrown.
 */
package com.renratia.android.clicklisteners

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.PhoneAppModel
import com.renratia.android.events.AutoLogSmsPermissionsEvent
import com.renratia.android.observers.SmsContentObserver
import com.renratia.android.ui.screens.common.viewmodels.BottomSheetItemViewModel
import com.renratia.android.ui.views.dialogs.ConfirmationBottomSheetDialog
import com.renratia.android.utils.AutoLogSMSUtil
import com.renratia.android.utils.DeviceUtil
import com.renratia.android.utils.SettingsUtil
import com.renratia.android.utils.TelephonyUtil
import com.renratia.android.utils.analytics.SmsTracker
import com.renratia.android.utils.dialog.DialogUtil
import com.squareup.otto.Subscribe

class OpenSmsIntentClickListener(
        private val context: Context,
        private val phoneNumber: String?,
        private val analyticsTracker: SmsTracker?
) : View.OnClickListener {

    /**
     * Kept so that reopening the picker first dismisses the sheet already shown, and so each
     * picker item can close the sheet it belongs to.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * Guards the bus so that repeated permission requests register this listener only once, and
     * the result handler unregisters only what was registered.
     */
    private var isRegisteredOnBus = false

    private fun requestAutoLogPermissions() {
        if (!isRegisteredOnBus) {
            PWApp.get(context).activityBus.register(this)
            isRegisteredOnBus = true
        }
        AutoLogSMSUtil.requestPermissions()
    }

    override fun onClick(view: View?) {
        // The offer sheet shows only while the user has neither turned auto-log on nor declined
        // it; after either answer, taps go straight to the permission check below.
        if (!SettingsUtil.isAutoLogSmsEnabled && !SettingsUtil.isAutoLogSmsNotInterested) {
            initializeAutoLogSmsBottomSheet(context)
        } else {
            if (!AutoLogSMSUtil.hasAllPermissions()) {
                requestAutoLogPermissions()
            } else {
                // If we have a default sms app saved, skip showing the dialog
                val defaultSMSApp = DeviceUtil.getAppFromPackageName(
                    context,
                    SettingsUtil.defaultSMSApp
                )
                if (defaultSMSApp != null) {
                    sendSmsMessage(defaultSMSApp)
                } else {
                    showSMSAppsBottomSheet()
                }
            }
        }
    }

    private fun initializeAutoLogSmsBottomSheet(context: Context) {
        val title = context.getString(R.string.auto_log_sms_bottom_sheet_title)
        val subtitle = context.getString(R.string.auto_log_sms_bottom_sheet_subtitle)

        val listener = object : ConfirmationBottomSheetDialog.BottomSheetClickListener {
            private fun onAnswered(isAutoLogOn: Boolean) {
                // The two flags are written as opposites, so after any answer exactly one of them
                // is true and the check in onClick skips the sheet on the next tap.
                SettingsUtil.setAutoLogSmsEnabled(isAutoLogOn)

                SettingsUtil.setAutoLogSmsNotInterested(!isAutoLogOn)

                if (AutoLogSMSUtil.hasAllPermissions()) {
                    // If we have a default sms app saved, skip showing the dialog
                    val defaultSMSApp = DeviceUtil.getAppFromPackageName(
                        context,
                        SettingsUtil.defaultSMSApp
                    )
                    if (defaultSMSApp != null) {
                        sendSmsMessage(defaultSMSApp)
                    } else {
                        showSMSAppsBottomSheet()
                    }
                    // Watches the SMS store from now on after a "yes" (it does nothing while the setting is off).
                    SmsContentObserver.observeNewSms()
                } else {
                    // Registers for the result event; onPermissionsGranted then carries on with
                    // the same app choice as the branch above.
                    requestAutoLogPermissions()
                }
            }

            override val yesButtonTitleRes: Int = R.string.auto_log_bottom_sheet_try_it

            override fun onYesButtonClicked() {
                onAnswered(true)
            }

            override val noButtonTitleRes: Int = R.string.auto_log_bottom_sheet_no_thanks

            override fun onNoButtonClicked() {
                onAnswered(false)
            }
        }

        ConfirmationBottomSheetDialog(
                context,
                title,
                subtitle,
                R.drawable.ic_message_white_24dp,
                listener
        ).show()
    }

    fun showSMSAppsBottomSheet() {
        // Dismisses any picker still open so that two sheets never stack.
        bottomSheetDialog?.let {
            it.dismiss()
        }
        val smsAppItems = ArrayList<BottomSheetItemViewModel>()

        for (smsApp in DeviceUtil.getAvailableSMSApps(context, true)) {
            smsAppItems.add(
                    BottomSheetItemViewModel(smsApp.name, smsApp.icon, null) {
                        bottomSheetDialog?.dismiss()
                        sendSmsMessage(smsApp)

                        // Save the app so We don't show the picker again
                        SettingsUtil.setDefaultSMSApp(smsApp.packageName)
                    }
            )
        }

        bottomSheetDialog = DialogUtil.setupBottomSheetDialog(
            context,
            R.layout.bottom_sheet_item_view_large,
            context.getString(R.string.auto_log_sms_app_chooser_title),
            context.getString(R.string.auto_log_app_chooser_subtitle),
            smsAppItems
        )

        bottomSheetDialog?.show()
    }

    fun sendSmsMessage(app: PhoneAppModel) {
        // just call needs to be explicitly handled by requesting for an SMS to be sent
        val intent: Intent? = if (app.packageName == "com.saaslabs.justcall") {
            Intent(Intent.ACTION_VIEW, Uri.parse("justcall://app/sms?number=" + phoneNumber))
        } else {
            TelephonyUtil.getActionIntent(URI_SMS, phoneNumber, Intent.ACTION_SENDTO)
        }

        // The exception is caught if no activity can take the intent, and the app name is tracked
        // only after a launch that did not throw.
        try {
            context.startActivity(intent)
            analyticsTracker?.track(app.name)
        } catch (e: Exception) {
            // A failure in JustCall produces a message that names that app; any other app gets the
            // general message about being unable to start SMS.
            val justCallMessage = if (app.packageName == "com.saaslabs.justcall") { R.string.settings_phone_call_from_just_call } else null

            val errorMessage =
                if (justCallMessage != null) {
                    context.getString(R.string.auto_log_unable_to_start_call_app, context.getString(justCallMessage))
                } else {
                    context.getString(R.string.auto_log_unable_to_start_sms)
                }

            PWApp.showSnackbar(errorMessage)
        }
    }

    /**
     * Otto delivers this event only while requestAutoLogPermissions has this listener registered
     * on the activity bus.
     */
    @Subscribe
    fun onPermissionsGranted(event: AutoLogSmsPermissionsEvent) {
        // Unregisters before handling the event, so that one result is handled only once and a
        // later request can register again.
        if (isRegisteredOnBus) {
            PWApp.get(context).activityBus.unregister(this)
            isRegisteredOnBus = false
        }
        if (event.granted) {
            // If we have a default sms app saved, skip showing the dialog
            val defaultSMSApp = DeviceUtil.getAppFromPackageName(
                context,
                SettingsUtil.defaultSMSApp
            )
            if (defaultSMSApp != null) {
                sendSmsMessage(defaultSMSApp)
            } else {
                showSMSAppsBottomSheet()
            }
            SmsContentObserver.observeNewSms()
        } else {
            // Disabling Auto-log since permissions are now not granted
            SettingsUtil.setAutoLogSmsEnabled(false)
        }
    }

    companion object {
        private const val URI_SMS = "smsto:"
    }
}
