/*
 * Drives the phone settings screen, which has a switch for automatic call logging and a list for
 * picking the default caller app. The adapter is built once the view exists and is refilled on
 * every resume, and picks are saved through SettingsUtil. Turning the switch on either enables
 * logging at once or requests permissions, and the outcome arrives in onRequestPermissionsResult.
 * A denial unchecks the switch and shows a snackbar offering a next step. Permission requests
 * posted as PermissionsRequestEvent on the Otto bus are handed to PermissionsUtil here.
 */
package com.renratia.android.ui.screens.settings.phone

import android.os.Bundle
import android.view.View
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
import com.renratia.android.utils.AutoLogCallUtil
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.DeviceUtil
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.PermissionsUtil
import com.renratia.android.utils.SettingsUtil
import com.renratia.android.utils.constants.AppConstants
import com.squareup.otto.Subscribe

class SettingsCallerAppsFragment : BaseFragment<BaseControllerViewModel>() {

    private lateinit var toolbar: Toolbar
    private lateinit var autoLogCallSwitch: SwitchMaterial
    private lateinit var recyclerView: RecyclerView
    private lateinit var recyclerAdapter: PhoneAppsRecyclerAdapter

    override val layoutId = R.layout.fragment_settings_phone

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecyclerView()
    }

    override fun onResume() {
        super.onResume()

        // The list is queried again on each resume rather than once, so the rows are rebuilt
        // whenever the screen returns; with no activity an empty list is shown.
        val availableApps = activity?.let { DeviceUtil.getAvailableCallerApps(it, false) } ?: emptyList()
        recyclerAdapter.setAvailableApps(availableApps)
    }

    override fun bind(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        autoLogCallSwitch = view.findViewById(R.id.switch_auto_log_calls)
        recyclerView = view.findViewById(R.id.rv_apps)
    }

    override fun initToolbar() {
        CustomActionBarUtil.Builder()
                .setTitle(getString(R.string.settings_phone))
                .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
                .setNavigationOnClickListener { findNavController().navigateUp() }
                .buildToolbar(activity as AppCompatActivity, toolbar)
    }

    override fun initViews() {
        // The state is set before the listener is attached, so this first assignment neither
        // enables nor disables logging; the switch shows on only if logging is enabled and all
        // permissions are still held.
        autoLogCallSwitch.isChecked = AutoLogCallUtil.hasAllPermissions() && SettingsUtil.isAutoLogCallEnabled
        autoLogCallSwitch.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                if (AutoLogCallUtil.hasAllPermissions()) {
                    onCallPermissionsGranted()
                } else {
                    // Logging stays disabled on this path; it is enabled only when
                    // onRequestPermissionsResult reports the grant.
                    AutoLogCallUtil.requestPermissions()
                }
            } else {
                SettingsUtil.setAutoLogCallEnabled(false)
            }
        }
    }

    private fun initRecyclerView() {
        activity?.let {
            // The saved default seeds the checked row, and each pick is persisted immediately.
            recyclerAdapter = PhoneAppsRecyclerAdapter(SettingsUtil.defaultCallApp) {
                SettingsUtil.setDefaultCallApp(it.packageName)
            }

            recyclerView.layoutManager = LinearLayoutManager(it)
            recyclerView.adapter = recyclerAdapter
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            // Other request codes are ignored by this screen.
            AppConstants.AUTO_LOG_CALL_PERMISSIONS_REQUEST_CODE -> if (PermissionsUtil.verifyPermissions(grantResults)) {
                onCallPermissionsGranted()
            } else {
                onCallPermissionsDenied(permissions)
            }
        }
    }

    private fun onCallPermissionsGranted() {
        SettingsUtil.setAutoLogCallEnabled(true)
    }

    private fun onCallPermissionsDenied(permissions: Array<out String>) {
        // Unchecking fires the switch listener, which also records logging as disabled.
        autoLogCallSwitch.isChecked = false

        permissions.forEach {
            // Any permission in the NEVER_ALLOW state leads to a snackbar pointing to the app's
            // system settings instead of a retry, and marks the user as not interested.
            if (PermissionsUtil.getPermissionState(activity, it) == PermissionsUtil.PermissionState.NEVER_ALLOW) {
                SettingsUtil.setAutoLogCallNotInterested(true)
                SnackbarBuilder(activity).build(getString(R.string.auto_log_call_permission_denied), Snackbar.LENGTH_LONG)
                        ?.setAction(R.string.more_menu_item_settings) {
                            IntentRouter.launchSystemAppDetailsSettings(activity)
                        }?.show()
                // Because forEach is inline, this return leaves onCallPermissionsDenied itself, so
                // only one snackbar appears and the retry one below is skipped.
                return
            }
        }

        // Reached only when no permission is in the NEVER_ALLOW state; the action asks for the
        // permissions again.
        SnackbarBuilder(activity).build(getString(R.string.auto_log_call_permission_denied), Snackbar.LENGTH_LONG)
                ?.setAction(R.string.action_allow) {
                    AutoLogCallUtil.requestPermissions()
                }?.show()
    }

    @Subscribe
    fun onPermissionsRequest(event: PermissionsRequestEvent) {
        // The event supplies its own request code; the auto-log code is the one
        // onRequestPermissionsResult acts on.
        PermissionsUtil.requestPermissions(activity, event.permissionsTypes, event.requestCode)
    }

}
