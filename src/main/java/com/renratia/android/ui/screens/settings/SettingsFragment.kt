/*
 * Shows the settings menu, where each row opens a sub-screen and a switch turns contact
 * auto-import on or off. The switch state is saved under pref_contacts_auto_import_enabled in the
 * PW_PREFERENCES store. Switching it on asks ContactImportUtil for permissions, and switching it
 * off cancels ContactAutoSyncWorker. The permission result arrives in onRequestPermissionsResult,
 * which either offers the enablement dialog or unchecks the switch and shows a snackbar for
 * retrying or for opening system app settings. The views are lateinit, so bind must assign them
 * before initToolbar and initViews use them.
 */
package com.renratia.android.ui.screens.settings

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.switchmaterial.SwitchMaterial
import com.renratia.android.R
import com.renratia.android.events.PermissionsRequestEvent
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.views.SnackbarBuilder
import com.renratia.android.utils.ContactImportUtil
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.PermissionsUtil
import com.renratia.android.utils.SharedPreferencesUtil
import com.renratia.android.utils.analytics.trackView
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.workers.ContactAutoSyncWorker
import com.squareup.otto.Subscribe

class SettingsFragment : BaseFragment<BaseControllerViewModel>() {

  override val layoutId: Int get() = R.layout.fragment_settings

  private lateinit var toolbar: Toolbar
  private lateinit var emailLayout: FrameLayout
  private lateinit var smsLayout: FrameLayout
  private lateinit var languageLayout: FrameLayout
  private lateinit var phoneLayout: FrameLayout
  private lateinit var aboutLayout: FrameLayout
  private lateinit var themesLayout: FrameLayout
  private lateinit var autoImportSwitch: SwitchMaterial

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Runs on every onViewCreated, so coming back to this fragment after its view was destroyed
    // records the view again.
    analyticsTracker.trackView("settings")
  }

  override fun bind(view: View) {
    toolbar = view.findViewById(R.id.toolbar)
    aboutLayout = view.findViewById(R.id.layout_about)
    phoneLayout = view.findViewById(R.id.layout_phone)
    smsLayout = view.findViewById(R.id.layout_sms)
    languageLayout = view.findViewById(R.id.layout_language)
    themesLayout = view.findViewById(R.id.layout_themes)
    emailLayout = view.findViewById(R.id.layout_email)
    autoImportSwitch = view.findViewById(R.id.auto_import_switch)
  }

  override fun initToolbar() {
    // The back arrow finishes the whole host activity, while the themes sub-screen pops the nav
    // stack with navigateUp.
    CustomActionBarUtil.Builder()
        .setTitle(getString(R.string.more_menu_item_settings))
        .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
        .setNavigationOnClickListener { activity?.finish() }
        .buildToolbar(activity as AppCompatActivity, toolbar)
  }

  override fun initViews() {
    aboutLayout.setOnClickListener {
      navigateTo(SettingsFragmentDirections.actionSettingsFragmentToAboutFragment())
    }
    phoneLayout.setOnClickListener {
      navigateTo(SettingsFragmentDirections.actionSettingsFragmentToSettingsPhoneFragment())
    }
    smsLayout.setOnClickListener {
      navigateTo(SettingsFragmentDirections.actionSettingsFragmentToSettingsSmsFragment())
    }
    emailLayout.setOnClickListener {
      navigateTo(SettingsFragmentDirections.actionSettingsFragmentToSettingsEmailFragment())
    }
    languageLayout.setOnClickListener {
      navigateTo(SettingsFragmentDirections.actionSettingsFragmentToSettingsLanguageFragment())
    }
    themesLayout.setOnClickListener {
      navigateTo(SettingsFragmentDirections.actionSettingsFragmentToSettingsThemesFragment())
    }

    // The stored value is set before the listener is attached, so restoring it does not save the
    // preference again, request permissions or cancel the worker.
    autoImportSwitch.isChecked =
        SharedPreferencesUtil.getSharedPreferencesBoolean(
            "PW_PREFERENCES",
            "pref_contacts_auto_import_enabled"
        )

    // This listener also runs when code changes isChecked, so the assignments in
    // onRequestPermissionsResult come through here too. Unchecking after a denial saves false and
    // cancels the worker.
    autoImportSwitch.setOnCheckedChangeListener { _, isChecked ->
      SharedPreferencesUtil.putSharedPreferences(
          "PW_PREFERENCES",
          "pref_contacts_auto_import_enabled",
          isChecked
      )

      // The preference is already saved as true at this point, before any permission has been
      // granted.
      if (isChecked) {
        ContactImportUtil.requestPermissions(ContactImportUtil.ContactImportFrom.SETTINGS)
      } else {
        ContactAutoSyncWorker.cancel()
      }
    }
  }

  override
  fun onRequestPermissionsResult(
      permsRequestCode: Int,
      permissions: Array<out String>,
      grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults)

    val permissionsGranted = PermissionsUtil.verifyPermissions(grantResults)

    // 204 is the request code of the contact import permission request
    val message: String = if (permsRequestCode == AppConstants.CONTACT_IMPORT_PERMISSION_REQUEST_CODE_FROM_SETTINGS) {
      // Only the settings contact-import request code gets a text; for any other code the
      // snackbars below are built with an empty message.
      getString(R.string.contact_import_permission_denied)
    } else {
      ""
    }

    if (permissionsGranted) {
      // If the fragment is detached, context is null, so the dialog is skipped and the switch
      // keeps its state.
      context?.let {
        // The callback sets the switch to the user's choice. A change to false runs the listener,
        // which saves false and cancels the worker.
        ContactImportUtil.showEnablementDialog(it) { enabled ->
          autoImportSwitch.isChecked = enabled
        }
      }
    } else {
      autoImportSwitch.isChecked = false

      val errorBuilder = StringBuilder()

      var permNeverAsk = false

      // One NEVER_ALLOW is enough. For example, with two permissions in the states DENIED and
      // NEVER_ALLOW, permNeverAsk ends up true, and the log gets one line for each permission.
      for (permType in permissions) {
        val state = PermissionsUtil.getPermissionState(activity, permType)
        if (state == PermissionsUtil.PermissionState.NEVER_ALLOW) {
          permNeverAsk = true
        }
        errorBuilder
            .append("Permission Type: ")
            .append(permType)
            .append(" Permission State: ")
            .append(state.name)
            .append("\n")
      }

      if (permNeverAsk) {
        // build returns a nullable Snackbar, so when it gives null, setAction and show are skipped
        // and nothing appears.
        SnackbarBuilder(activity).build(message, Snackbar.LENGTH_LONG)
            ?.setAction(R.string.more_menu_item_settings) {
              IntentRouter.launchSystemAppDetailsSettings(activity)
            }?.show()

        LogUtil.log(LogUtil.LogLevel.Assert, "Permissions failed! $errorBuilder")
      } else {
        // The permission can still be asked for again, so the action repeats the request instead
        // of opening system settings.
        SnackbarBuilder(activity).build(message, Snackbar.LENGTH_LONG)
            ?.setAction(R.string.action_allow) {
              // This reuses the same permissions and request code, so the new result comes back to
              // this method and goes through the same branches. The spread copies the Array<out
              // String> into a new Array<String>.
              PermissionsUtil.requestPermissions(
                  activity,
                  arrayOf(*permissions),
                  permsRequestCode
              )
            }?.show()
      }
    }
  }

  /**
   * Called by the Otto bus when a PermissionsRequestEvent is posted to it while this fragment is
   * registered as a subscriber.
   */
  @Subscribe
  fun onPermissionsRequest(event: PermissionsRequestEvent) {
    PermissionsUtil.requestPermissions(
        activity,
        event.permissionsTypes,
        event.requestCode
    )
  }

}
