/*
 * Lets the user turn automatic SMS logging on or off, tying the stored setting to the SMS
 * permissions and to SmsContentObserver. The switch shows on only when permissions are held and
 * the flag is enabled. Switching it on either enables logging directly or requests permissions;
 * switching it off clears the flag. Bus events carrying a permission request are forwarded to
 * PermissionsUtil, and the matching result either enables logging or unchecks the switch and shows
 * a snackbar that leads to system settings or to a new request.
 */
package com.renratia.android.ui.screens.settings

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import com.google.android.material.switchmaterial.SwitchMaterial
import com.renratia.android.R
import com.renratia.android.events.PermissionsRequestEvent
import com.renratia.android.observers.SmsContentObserver
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.views.SnackbarBuilder
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.PWAutoLogSmsUtil
import com.renratia.android.utils.PWSettingsUtil
import com.renratia.android.utils.PermissionsUtil
import com.renratia.android.utils.constants.AppConstants
import com.squareup.otto.Subscribe

class SettingsSmsFragment : BaseFragment<BaseControllerViewModel>() {

    /**
     * Assigned in bind; initToolbar and initViews depend on these, so bind has to come first.
     */
    private lateinit var toolbar: Toolbar

    private lateinit var autoLogSmsSwitch: SwitchMaterial

    override val layoutId = R.layout.fragment_settings_sms

    override fun bind(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        autoLogSmsSwitch = view.findViewById(R.id.switch_auto_log_sms)
    }

    override fun initToolbar() {
        // The host must be an AppCompatActivity for this cast; navigation-up closes the screen.
        CustomActionBarUtil.Builder()
            .setTitle(getString(R.string.settings_sms))
            .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
            .setNavigationOnClickListener { findNavController().navigateUp() }
            .buildToolbar(activity as AppCompatActivity, toolbar)
    }

    override fun initViews() {
        // Needs both conditions, so a saved enabled flag with SMS permissions revoked later still
        // shows unchecked. It is assigned before setOnCheckedChangeListener so this initial value
        // triggers no listener work.
        autoLogSmsSwitch.isChecked = PWAutoLogSmsUtil.hasAllPermissions()
                && PWSettingsUtil.isAutoLogSmsEnabled()

        autoLogSmsSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Held permissions enable logging immediately; missing ones defer enabling until
                // the result handler sees a grant.
                if (PWAutoLogSmsUtil.hasAllPermissions()) {
                    onSmsPermissionsGranted()
                } else {
                    PWAutoLogSmsUtil.requestPermissions()
                }
            } else {
                // Disable Auto Log SMS
                PWSettingsUtil.setAutoLogSmsEnabled(false)
            }
        }
    }

    /**
     * Otto subscriber: passes the event's permission types and request code to PermissionsUtil
     * along with the host activity.
     */
    @Subscribe
    fun onPermissionsRequest(event: PermissionsRequestEvent) {
        PermissionsUtil.requestPermissions(
            activity,
            event.permissionsTypes,
            event.requestCode
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for other request codes are ignored here beyond the super call.
        when (requestCode) {
            AppConstants.AUTO_LOG_SMS_PERMISSIONS_REQUEST_CODE -> {
                if (PermissionsUtil.verifyPermissions(grantResults)) {
                    onSmsPermissionsGranted()
                } else {
                    onSmsPermissionsDenied(permissions)
                }
            }
        }
    }

    /**
     * Used by both the switch and the granted result: saves the flag as enabled, then starts
     * SmsContentObserver for new messages.
     */
    private fun onSmsPermissionsGranted() {
        PWSettingsUtil.setAutoLogSmsEnabled(true)
        // Register SmsContentObserver
        SmsContentObserver.observeNewSms()
    }

    /**
     * Setting isChecked to false runs the switch listener, which saves the flag as disabled, so a
     * denied request leaves the setting off.
     */
    private fun onSmsPermissionsDenied(permissions: Array<out String>) {
        // Turn off the switch
        autoLogSmsSwitch.isChecked = false

        // Check if "Never ask again" was chosen for any permission
        for (permission in permissions) {
            // Stops at the first permission reported as NEVER_ALLOW: it marks the user not
            // interested, offers the app's system settings and returns, so only one snackbar
            // appears. If no permission is in that state, the loop ends and the allow-again
            // snackbar below is shown.
            if (PermissionsUtil.getPermissionState(activity, permission)
                == PermissionsUtil.PermissionState.NEVER_ALLOW
            ) {
                // If we're here, it means the permissions were "Never asked again"
                // Offer to open the app's system settings
                PWSettingsUtil.setAutoLogSmsNotInterested(true)

                // A null result from build skips setAction and show through the safe calls.
                SnackbarBuilder(activity)
                    .build(getString(R.string.auto_log_sms_permission_denied), 0)
                    ?.setAction(R.string.more_menu_item_settings) {
                        IntentRouter.launchSystemAppDetailsSettings(activity)
                    }?.show()
                return
            }
        }

        // If we're here, it means the permissions weren't "Never asked again"
        // Just show a snackbar and offer to allow again
        SnackbarBuilder(activity)
            .build(getString(R.string.auto_log_sms_permission_denied), 0)
            ?.setAction(R.string.action_allow) {
                // Repeats the request made when the switch is turned on, so the answer returns
                // through this handler.
                PWAutoLogSmsUtil.requestPermissions()
            }?.show()
    }

}
