/*
 * Starts a phone call to one number when a view is clicked, first walking the user through an
 * auto-log opt-in prompt and a call-log permission request when needed. onClick shows the opt-in
 * sheet if the user has neither enabled nor declined auto-logging. Otherwise it requests
 * permissions if any are missing, or else dials with the saved default call app, or shows an app
 * chooser when none resolves. A permission request registers this listener on the app's activity
 * bus once, and onPermissionsGranted unregisters it before taking the same launch path.
 * launchDialer builds an app-specific URI, pins the intent to that package and shows a snackbar if
 * starting it throws.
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
import com.renratia.android.events.AutoLogCallPermissionsEvent
import com.renratia.android.observers.CallContentObserver
import com.renratia.android.ui.screens.common.viewmodels.BottomSheetItemViewModel
import com.renratia.android.ui.views.dialogs.ConfirmationBottomSheetDialog
import com.renratia.android.utils.AutoLogCallUtil
import com.renratia.android.utils.DeviceUtil
import com.renratia.android.utils.SettingsUtil
import com.renratia.android.utils.analytics.CallTracker
import com.renratia.android.utils.dialog.DialogUtil
import com.squareup.otto.Subscribe

class OpenCallIntentClickListener(
    private val context: Context,
    private val phoneNumber: String?,
    private val analyticsTracker: CallTracker?
) : View.OnClickListener {
    companion object {
        // Call apps
        const val JUST_CALL_PACKAGE_NAME = "com.saaslabs.justcall"
        const val GOOGLE_VOICE_PACKAGE_NAME = "com.google.android.apps.googlevoice"
        const val RINGCENTRAL_PACKAGE_NAME = "com.glip.mobile"
    }

    /**
     * The chooser sheet is built on the first showCallerAppsBottomSheet call and reused on later
     * calls, so its app list is not rebuilt for this listener.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * Stops a second bus registration when the user clicks again before the permission result
     * arrives; onPermissionsGranted resets it.
     */
    private var isRegisteredOnBus = false

    private fun registerAndRequestPermissions() {
        if (!isRegisteredOnBus) {
            PWApp.get(context).activityBus.register(this)
            isRegisteredOnBus = true
        }
        // The permission request runs on every call, even when the listener was already
        // registered.
        AutoLogCallUtil.requestPermissions()
    }

    override fun onClick(v: View?) {
        // Both flags false means the prompt was never answered; once either flag is set, later
        // clicks skip the prompt.
        if (!SettingsUtil.isAutoLogCallEnabled && !SettingsUtil.isAutoLogCallNotInterested) {
            initializeAutoLogCallBottomSheet(context)
        } else {
            if (!AutoLogCallUtil.hasAllPermissions()) {
                registerAndRequestPermissions()
            } else {
                // A null result sends the user to the chooser, which then saves a default for next
                // time.
                val appModel =
                        DeviceUtil.getAppFromPackageName(context, SettingsUtil.defaultCallApp)
                if (appModel != null) {
                    launchDialer(appModel)
                } else {
                    showCallerAppsBottomSheet()
                }
            }
        }
    }

    private fun initializeAutoLogCallBottomSheet(context: Context) {
        val title = context.getString(R.string.auto_log_call_bottom_sheet_title)
        val subtitle = context.getString(R.string.auto_log_call_bottom_sheet_subtitle)
        val listener = object : ConfirmationBottomSheetDialog.BottomSheetClickListener {

            override val noButtonTitleRes = R.string.auto_log_bottom_sheet_no_thanks
            override val yesButtonTitleRes = R.string.auto_log_bottom_sheet_try_it

            override fun onNoButtonClicked() {
                onAnswered(false)
            }

            override fun onYesButtonClicked() {
                onAnswered(true)
            }

            // "Try it" stores enabled=true and notInterested=false, while "No thanks" stores the
            // reverse; either answer still goes on to place the call.
            private fun onAnswered(enabled: Boolean) {
                SettingsUtil.setAutoLogCallEnabled(enabled)
                SettingsUtil.setAutoLogCallNotInterested(!enabled)
                if (AutoLogCallUtil.hasAllPermissions()) {
                    val appModel =
                            DeviceUtil.getAppFromPackageName(context, SettingsUtil.defaultCallApp)
                    if (appModel != null) {
                        launchDialer(appModel)
                    } else {
                        showCallerAppsBottomSheet()
                    }
                    // Watches the call log from now on after a "yes" (it does nothing while the setting is off).
                    CallContentObserver.observeNewCalls()
                } else {
                    // With permissions missing, even a "No thanks" answer goes through the
                    // permission request and then onPermissionsGranted.
                    registerAndRequestPermissions()
                }
            }
        }

        ConfirmationBottomSheetDialog(
                context,
                title,
                subtitle,
                R.drawable.ic_call_white,
                listener
        ).show()
    }

    fun showCallerAppsBottomSheet() {
        // The existing sheet is dismissed and then shown again rather than rebuilt.
        if (bottomSheetDialog != null) {
            bottomSheetDialog!!.dismiss()
            bottomSheetDialog!!.show()
            return
        }
        val items: MutableList<BottomSheetItemViewModel> = ArrayList()
        val apps = DeviceUtil.getAvailableCallerApps(context, true)
        for (phoneAppModel in apps) {
            // Each item dismisses the sheet, dials with that app and stores its package as the
            // default, so the next click in onClick goes straight to launchDialer.
            val item = BottomSheetItemViewModel(
                phoneAppModel.name,
                phoneAppModel.icon,
                null,
                onItemClicked = {
                    if (bottomSheetDialog != null) {
                        bottomSheetDialog?.dismiss()
                    }
                    // Trigger the intent AFTER the bottomsheet is dismissed
                    launchDialer(phoneAppModel)
                    SettingsUtil.setDefaultCallApp(phoneAppModel.packageName)
                })
            items.add(item)
        }
        bottomSheetDialog = DialogUtil.setupBottomSheetDialog(
            context,
            R.layout.bottom_sheet_item_view_large,
            context.getString(R.string.auto_log_call_app_chooser_title),
            context.getString(R.string.auto_log_app_chooser_subtitle),
            items
        )
        bottomSheetDialog?.show()
    }

    fun launchDialer(app: PhoneAppModel) {
        val intent: Intent
        when (app.packageName) {
            RINGCENTRAL_PACKAGE_NAME -> {
                intent =
                        Intent(Intent.ACTION_VIEW, Uri.parse("rcapp://r/dialer?number=$phoneNumber"))
            }
            JUST_CALL_PACKAGE_NAME -> {
                intent =
                        Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("justcall://app/call?number=$phoneNumber")
                        )
            }
            GOOGLE_VOICE_PACKAGE_NAME -> {
                intent = Intent(Intent.ACTION_VIEW, Uri.parse("tel:$phoneNumber"))
            }
            else -> {
                intent = Intent(Intent.ACTION_VIEW, Uri.parse("tel:$phoneNumber"))
            }
        }
        try {
            // Pinning the package means only the chosen app may handle the intent; if it cannot,
            // startActivity throws and the catch below shows a message. Tracking runs only after a
            // successful start.
            intent.setPackage(app.packageName)
            context.startActivity(intent)
            analyticsTracker?.track(app.name)
        } catch (e: Exception) {
            // Known apps are named in the snackbar text; any other package gets the generic dialer
            // message.
            val buttonText = when (app.packageName) {
                RINGCENTRAL_PACKAGE_NAME -> R.string.settings_phone_call_from_ring_central
                JUST_CALL_PACKAGE_NAME -> R.string.settings_phone_call_from_just_call
                GOOGLE_VOICE_PACKAGE_NAME -> R.string.settings_phone_call_from_google_voice
                else -> null
            }

            val snackBarMessage =
                    if (buttonText != null) {
                        context.getString(
                                R.string.auto_log_unable_to_start_call_app,
                                context.getString(buttonText)
                        )
                    } else context.getString(R.string.auto_log_unable_to_start_dialer)
            PWApp.showSnackbar(snackBarMessage)
        }
    }

    /**
     * This Otto subscriber gets events only while registered by registerAndRequestPermissions, and
     * it unregisters first so each request is handled once. A denial only clears the enabled flag,
     * so whether the next click shows the prompt again depends on the not-interested flag.
     */
    @Subscribe
    fun onPermissionsGranted(event: AutoLogCallPermissionsEvent) {
        if (isRegisteredOnBus) {
            PWApp.get(context).activityBus.unregister(this)
            isRegisteredOnBus = false
        }
        if (event.granted) {
            val appModel =
                    DeviceUtil.getAppFromPackageName(context, SettingsUtil.defaultCallApp)
            if (appModel != null) {
                launchDialer(appModel)
            } else {
                showCallerAppsBottomSheet()
            }
            CallContentObserver.observeNewCalls()
        } else {
            SettingsUtil.setAutoLogCallEnabled(false)
        }
    }
}
