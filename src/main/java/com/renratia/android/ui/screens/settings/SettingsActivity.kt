/*
 * Hosts the settings screens in a navigation container and sends the system back action and
 * permission results through it. start launches the activity with a plain explicit intent and no
 * extras.
 */
package com.renratia.android.ui.screens.settings

import android.content.Context
import android.content.Intent
import androidx.navigation.findNavController
import com.renratia.android.R
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.ui.screens.base.activities.BaseActivity

class SettingsActivity : BaseActivity<BaseControllerViewModel>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SettingsActivity::class.java))
        }
    }

    override val layoutId: Int = R.layout.activity_settings

    override fun onBackPressed() {
        // navigateUp returns false when the container's graph has nothing left to pop, and only
        // then does the activity close.
        if (!findNavController(R.id.settings_fragment_container).navigateUp()) {
            finish()
        }
    }

    // The settings screens ask for permissions for this activity; their answer goes on to the screen shown.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // If the container or its primary navigation fragment is missing, the safe-call chain
        // yields null and the result is dropped without error.
        supportFragmentManager.findFragmentById(R.id.settings_fragment_container)?.childFragmentManager?.primaryNavigationFragment
            ?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

}
