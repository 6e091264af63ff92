/*
 * Shows a single switch that mirrors and edits the send-reply-email setting held by SettingsUtil,
 * under a toolbar whose back icon navigates up. bind must run before initToolbar and initViews
 * because both read the lateinit views it sets.
 */
package com.renratia.android.ui.screens.settings

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import com.google.android.material.switchmaterial.SwitchMaterial
import com.renratia.android.R
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.SettingsUtil

class SettingsEmailFragment : BaseFragment<BaseControllerViewModel>() {

    override val layoutId = R.layout.fragment_settings_email

    private lateinit var toolbar: Toolbar
    private lateinit var emailSwitch: SwitchMaterial

    override fun bind(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        emailSwitch = view.findViewById(R.id.switch_email)
    }

    override fun initToolbar() {
        CustomActionBarUtil.Builder()
            .setTitle(getString(R.string.settings_email))
            .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
            .setNavigationOnClickListener {
                findNavController().navigateUp()
            }
            .buildToolbar(activity as AppCompatActivity, toolbar)
    }

    override fun initViews() {
        // The stored value is applied before the listener is attached, so this first assignment
        // does not write back to SettingsUtil.
        emailSwitch.isChecked = SettingsUtil.isSendReplyEmailEnabled

        // Each toggle is saved at once, and the screen has no separate save or cancel step.
        emailSwitch.setOnCheckedChangeListener { _, isChecked ->
            SettingsUtil.setSendReplyEmailEnabled(isChecked)
        }
    }

}
