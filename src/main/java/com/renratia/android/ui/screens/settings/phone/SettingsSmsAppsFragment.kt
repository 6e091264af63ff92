/*
 * Shows the SMS settings screen, where the user turns automatic SMS logging on or off and picks a
 * default SMS app from a list. The adapter is created once the view exists and gets a fresh list
 * of installed SMS apps on each resume, so onResume depends on initRecyclerView having already set
 * recyclerAdapter. Turning the switch on either stores the setting at once or asks for
 * permissions. In that case the answer arrives in onRequestPermissionsResult, which enables the
 * setting or resets the switch and shows a snackbar. Permission requests posted on the Otto bus
 * are passed to PermissionsUtil for the hosting activity.
 */
package com.renratia.android.ui.screens.settings.phone

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.switchmaterial.SwitchMaterial
import com.renratia.android.R
import com.renratia.android.events.PermissionsRequestEvent
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.views.SnackbarBuilder
import com.renratia.android.utils.AutoLogSMSUtil
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.DeviceUtil
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.PermissionsUtil
import com.renratia.android.utils.SettingsUtil
import com.renratia.android.utils.constants.AppConstants
import com.squareup.otto.Subscribe

class SettingsSmsAppsFragment : BaseFragment<BaseControllerViewModel>() {

    override val layoutId: Int = R.layout.fragment_settings_sms

    private lateinit var toolbar: Toolbar
    private lateinit var autoLogSmsSwitch: SwitchMaterial
    private lateinit var recyclerView: RecyclerView

    private lateinit var recyclerAdapter: PhoneAppsRecyclerAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // The apps are queried again on each resume, so the list follows the device's current SMS
        // apps. With no attached activity the list is empty.
        recyclerAdapter.setAvailableApps(activity?.let { DeviceUtil.getAvailableSMSApps(it, false) } ?: emptyList())
    }

    override fun bind(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        autoLogSmsSwitch = view.findViewById(R.id.switch_auto_log_sms)
        recyclerView = view.findViewById(R.id.rv_apps)
    }

    override fun initToolbar() {
        val activity = activity as AppCompatActivity
        CustomActionBarUtil.Builder()
                .setTitle(getString(R.string.settings_sms))
                .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
                .setNavigationOnClickListener { findNavController().navigateUp() }
                .buildToolbar(activity, toolbar)
    }

    override fun initViews() {
        // The switch shows on only when the permissions are held and the stored setting is true. A
        // stored true with revoked permissions shows off. The state is set before the listener is
        // attached, so this first assignment stores nothing.
        autoLogSmsSwitch.isChecked = AutoLogSMSUtil.hasAllPermissions() && SettingsUtil.isAutoLogSmsEnabled
        // Checking with permissions already held stores true at once. Without them, nothing is
        // stored until the permission result comes back. Unchecking stores false and leaves
        // permissions as they are.
        autoLogSmsSwitch.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                if (AutoLogSMSUtil.hasAllPermissions()) {
                    onSmsPermissionsGranted()
                } else {
                    AutoLogSMSUtil.requestPermissions()
                }
            } else {
                SettingsUtil.setAutoLogSmsEnabled(false)
            }
        }
    }

    private fun initRecyclerView() {
        val activity = activity ?: return

        // The stored default SMS app is the initial selection, and tapping an app stores its
        // package name as the new default.
        recyclerAdapter = PhoneAppsRecyclerAdapter(SettingsUtil.defaultSMSApp) {
            SettingsUtil.setDefaultSMSApp(it.packageName)
        }

        val layoutManager = LinearLayoutManager(activity)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = recyclerAdapter
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the auto log SMS request code is handled here; any other code is ignored after the
        // superclass call.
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

    private fun onSmsPermissionsGranted() {
        SettingsUtil.setAutoLogSmsEnabled(true)
    }

    private fun onSmsPermissionsDenied(permissions: Array<out String>) {
        // Changing isChecked from true to false fires the switch listener, which also stores auto
        // log SMS as disabled.
        autoLogSmsSwitch.isChecked = false

        // The first permission found in the NEVER_ALLOW state marks the user as not interested. It
        // then shows a snackbar whose action opens the system app details page, and returns so
        // that only one snackbar appears.
        for (permission in permissions) {
            if (PermissionsUtil.getPermissionState(activity, permission) == PermissionsUtil.PermissionState.NEVER_ALLOW) {
                SettingsUtil.setAutoLogSmsNotInterested(true)
                val builder = SnackbarBuilder(activity)
                        .build(getString(R.string.auto_log_sms_permission_denied), Snackbar.LENGTH_LONG)
                builder
                        ?.setAction(R.string.more_menu_item_settings) { IntentRouter.launchSystemAppDetailsSettings(activity) }
                        ?.show()

                return
            }
        }

        // none of the denied permissions is permanently blocked, so offer to ask again
        val builder = SnackbarBuilder(activity)
                .build(getString(R.string.auto_log_sms_permission_denied), Snackbar.LENGTH_LONG)
        // SnackbarBuilder.build can return null, so the safe calls skip the snackbar in that case.
        // The Allow action asks for the permissions again.
        builder
                ?.setAction(R.string.action_allow) { AutoLogSMSUtil.requestPermissions() }
                ?.show()
    }

    /**
     * Received through the Otto bus; the event's permission types and request code are passed
     * unchanged to PermissionsUtil along with the current activity.
     */
    @Subscribe
    fun onPermissionsRequest(event: PermissionsRequestEvent) {
        PermissionsUtil.requestPermissions(activity, event.permissionsTypes, event.requestCode)
    }
}
