/*
 * Lets the user turn automatic call logging on or off, and keeps the saved setting, the runtime
 * permissions and the call observer in step. The switch starts from both the permission check and
 * the stored flag. Turning it on either enables logging at once or requests permissions; turning
 * it off only clears the flag. Permission request events from the bus are passed to
 * PermissionsUtil, and the result handler either enables logging or resets the switch and shows a
 * snackbar. That snackbar offers system settings after a permanent denial and another request
 * otherwise.
 */
package com.renratia.android.ui.screens.settings

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import com.google.android.material.switchmaterial.SwitchMaterial
import com.renratia.android.R
import com.renratia.android.events.PermissionsRequestEvent
import com.renratia.android.observers.CallContentObserver
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.views.SnackbarBuilder
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.PWAutoLogCallUtil
import com.renratia.android.utils.PWSettingsUtil
import com.renratia.android.utils.PermissionsUtil
import com.renratia.android.utils.constants.AppConstants
import com.squareup.otto.Subscribe

class SettingsPhoneFragment : BaseFragment<BaseControllerViewModel>() {

    /**
     * Both views are assigned in bind, so initToolbar and initViews must run after it, or the
     * lateinit access throws.
     */
    private lateinit var toolbar: Toolbar

    private lateinit var autoLogCallSwitch: SwitchMaterial

    override val layoutId = R.layout.fragment_settings_phone

    override fun bind(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        autoLogCallSwitch = view.findViewById(R.id.switch_auto_log_calls)
    }

    override fun initToolbar() {
        // The cast requires the host activity to be an AppCompatActivity; the back icon leaves
        // this screen through navigateUp.
        CustomActionBarUtil.Builder()
            .setTitle(getString(R.string.settings_phone))
            .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
            .setNavigationOnClickListener { findNavController().navigateUp() }
            .buildToolbar(activity as AppCompatActivity, toolbar)
    }

    override fun initViews() {
        // Checked only when both hold, so a flag saved as enabled with a permission revoked since
        // shows as off. It is set before the listener is attached, so this first value does not
        // run the listener.
        autoLogCallSwitch.isChecked = PWAutoLogCallUtil.hasAllPermissions()
                && PWSettingsUtil.isAutoLogCallEnabled()

        autoLogCallSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // With permissions already held, logging is enabled at once with no prompt;
                // otherwise enabling waits for a granted result in onRequestPermissionsResult.
                if (PWAutoLogCallUtil.hasAllPermissions()) {
                    onCallPermissionsGranted()
                } else {
                    PWAutoLogCallUtil.requestPermissions()
                }
            } else {
                // Disable Auto Log Calls
                PWSettingsUtil.setAutoLogCallEnabled(false)
            }
        }
    }

    /**
     * Handles PermissionsRequestEvent from the Otto bus by asking the host activity for the
     * event's permission types under the event's request code.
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

        // Only the auto log call request code is acted on; results for any other code go no
        // further than super.
        when (requestCode) {
            AppConstants.AUTO_LOG_CALL_PERMISSIONS_REQUEST_CODE -> {
                if (PermissionsUtil.verifyPermissions(grantResults)) {

                    onCallPermissionsGranted()
                    return
                } else {
                    onCallPermissionsDenied(permissions)
                }
            }
        }
    }

    /**
     * Shared by the switch listener and the granted result: stores the flag as enabled and starts
     * CallContentObserver watching for new calls.
     */
    private fun onCallPermissionsGranted() {
        PWSettingsUtil.setAutoLogCallEnabled(true)
        // Register CallContentObserver
        CallContentObserver.observeNewCalls()
    }

    /**
     * Unchecking the switch fires its listener with isChecked false, which stores the flag as
     * disabled, so a denial also clears the saved setting.
     */
    private fun onCallPermissionsDenied(permissions: Array<out String>) {
        // Turn off the switch
        autoLogCallSwitch.isChecked = false

        // Check if "Never ask again" was chosen for any permission
        for (permission in permissions) {
            // The first permission in NEVER_ALLOW state decides the outcome. The not-interested
            // flag is set, a snackbar offers the app's system settings, and the method returns, so
            // at most one snackbar shows. For example, with two permissions where only the second
            // is NEVER_ALLOW, the loop passes the first and takes this branch on the second.
            if (PermissionsUtil.getPermissionState(activity, permission)
                == PermissionsUtil.PermissionState.NEVER_ALLOW
            ) {

                // If we're here, it means the permissions were "Never asked again"
                // Offer to open the app's system settings
                PWSettingsUtil.setAutoLogCallNotInterested(true)

                // build can return null, and the safe calls then skip both setAction and show.
                SnackbarBuilder(activity)
                    .build(getString(R.string.auto_log_call_permission_denied), 0)
                    ?.setAction(R.string.more_menu_item_settings) {
                        IntentRouter.launchSystemAppDetailsSettings(activity)
                    }?.show()
                return
            }
        }

        // If we're here, it means the permissions weren't "Never asked again"
        // Just show a snackbar and offer to allow again
        SnackbarBuilder(activity)
            .build(getString(R.string.auto_log_call_permission_denied), 0)
            ?.setAction(R.string.action_allow) {
                // Makes the same request as turning the switch on, so another denial comes back
                // through this method.
                PWAutoLogCallUtil.requestPermissions()
            }?.show()
    }
}
