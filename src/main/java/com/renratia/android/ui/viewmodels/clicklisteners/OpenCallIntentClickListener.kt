/*
 * Handles a tap on a phone number by placing a call, after the user has once been asked whether to
 * auto-log calls. onClick checks two settings flags: if either is set, the prompt was already
 * answered, so it dials at once or requests permissions. If neither is set, a bottom sheet records
 * the answer and then takes that same path. A permission request registers this listener on the
 * activity bus, and onPermissionsGranted unregisters it, places the deferred call and starts call
 * observation when auto-logging is on.
 */
package com.renratia.android.ui.viewmodels.clicklisteners

import android.content.Context
import android.content.Intent
import android.view.View
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.events.AutoLogCallPermissionsEvent
import com.renratia.android.observers.CallContentObserver
import com.renratia.android.ui.dialogs.ConfirmationBottomSheetDialog
import com.renratia.android.utils.PWAutoLogCallUtil
import com.renratia.android.utils.PWSettingsUtil
import com.renratia.android.utils.PWTelephonyUtil
import com.renratia.android.utils.analytics.CallTracker
import com.squareup.otto.Subscribe

/**
 * Starts a call to the phone number, first offering the user to enable auto-logging of calls.
 */
class OpenCallIntentClickListener(private val context: Context, private val phoneNumber: String?,
                                  private val analyticsTracker: CallTracker?) : View.OnClickListener {

    /**
     * Keeps register and unregister paired, so a second tap while a request is still open does not
     * register the listener twice.
     */
    private var isRegisteredOnBus = false

    /**
     * Registering only while its own request is open means onPermissionsGranted receives the
     * AutoLogCallPermissionsEvent of that request. A dialer launch deferred by requestPermissions()
     * resumes there.
     */
    private fun registerAndRequestPermissions() {
        // Listen for permission results on the activity bus
        if (!isRegisteredOnBus) {
            // Registration comes before the request, so the listener is already subscribed when
            // the result event is posted.
            PWApp.get(context).activityBus.register(this)
            isRegisteredOnBus = true
        }
        PWAutoLogCallUtil.requestPermissions()
    }

    override fun onClick(view: View) {
        // onAnswered always sets exactly one of these flags, so either being true means the sheet
        // was already answered; a denial later clears only the enabled flag.
        if (PWSettingsUtil.isAutoLogCallEnabled() || PWSettingsUtil.isAutoLogCallNotInterested()) {
            if (PWAutoLogCallUtil.hasAllPermissions()) {
                launchDialer()
            } else {
                // The call is not placed here; it resumes in onPermissionsGranted once the result
                // arrives.
                registerAndRequestPermissions()
            }
        } else {
            // Reached on first use, and again after a user who chose Yes denied permissions, since
            // that leaves both flags false.
            initializeAutoLogCallBottomSheet(context)
        }
    }

    private fun initializeAutoLogCallBottomSheet(context: Context) {
        val confirmationBottomSheet = ConfirmationBottomSheetDialog(
                context,
                context.getString(R.string.auto_log_call_bottom_sheet_title),
                context.getString(R.string.auto_log_call_bottom_sheet_subtitle),
                R.drawable.ic_call_white_24dp,
                object: ConfirmationBottomSheetDialog.BottomSheetClickListener {
                    override fun getNoButtonTitleRes(): Int = R.string.auto_log_bottom_sheet_no_thanks
                    override fun getYesButtonTitleRes(): Int = R.string.auto_log_bottom_sheet_try_it

                    override fun onNoButtonClicked() {
                        onAnswered(false)
                    }

                    override fun onYesButtonClicked() {
                        onAnswered(true)
                    }

                    // Persists the choice as a complementary pair of flags, so onClick skips the
                    // sheet next time; even after No, the call still waits on hasAllPermissions.
                    private fun onAnswered(enable: Boolean) {
                        PWSettingsUtil.setAutoLogCallEnabled(enable)
                        PWSettingsUtil.setAutoLogCallNotInterested(!enable)
                        if (PWAutoLogCallUtil.hasAllPermissions()) {
                            launchDialer()
                            if (enable) {
                                // Observation starts only on Yes; on No the call is placed without
                                // it.
                                CallContentObserver.observeNewCalls()
                            }
                        } else {
                            registerAndRequestPermissions()
                        }
                    }
                })
        confirmationBottomSheet.show()
    }

    private fun launchDialer() {
        // With no number, a tap does nothing and shows no snackbar.
        if (phoneNumber == null) return
        // Builds an ACTION_CALL intent for the tel: scheme; if getActionIntent returns null, the
        // also block is skipped and nothing happens.
        PWTelephonyUtil.getActionIntent(URI_TEL, phoneNumber, Intent.ACTION_CALL)?.also { callIntent ->
            if (callIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(callIntent)
                // Tracked only after the dialer was actually started.
                analyticsTracker?.track()
            } else { // Nothing to handle showing a dialer
                PWApp.showSnackbar(context.getString(R.string.auto_log_unable_to_start_dialer))
            }
        }
    }

    /**
     * Otto delivers each AutoLogCallPermissionsEvent posted on the activity bus while this
     * listener is registered.
     */
    @Subscribe
    fun onPermissionsGranted(event: AutoLogCallPermissionsEvent) {
        if (isRegisteredOnBus) {
            // Unregistering first means each request is handled once, and a later event from
            // another request does not reach this listener.
            PWApp.get(context).activityBus.unregister(this)
            isRegisteredOnBus = false
        }
        if (event.granted) {
            launchDialer()
            // The setting is checked again because the permission request also runs after the user
            // chose No.
            if (PWSettingsUtil.isAutoLogCallEnabled()) {
                CallContentObserver.observeNewCalls()
            }
        } else {
            // Only enabled is cleared: after Yes then denial both flags are false and the sheet
            // shows again, while a user who chose No keeps skipping it.
            PWSettingsUtil.setAutoLogCallEnabled(false)
        }
    }

    companion object {
        private const val URI_TEL = "tel:"
    }
}
