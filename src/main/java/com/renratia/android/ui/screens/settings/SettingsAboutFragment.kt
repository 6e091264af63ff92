/*
 * Shows the About settings screen: a toolbar with a back arrow, a version label and three text
 * rows that each open a web page through IntentRouter.openURL with a title from string resources.
 * bind looks up every view into lateinit fields, so it has to run before initToolbar and
 * initViews, which read them. Running them earlier throws UninitializedPropertyAccessException.
 * The toolbar's navigation icon goes back through this fragment's NavController.
 */
package com.renratia.android.ui.screens.settings

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import com.renratia.android.R
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.IntentRouter

class SettingsAboutFragment : BaseFragment<BaseControllerViewModel>() {

    override val layoutId = R.layout.fragment_settings_about

    /**
     * These view fields are set only in bind, so reading any of them before bind has run throws.
     */
    private lateinit var toolbar: Toolbar
    private lateinit var resetPasswordTV: TextView
    private lateinit var versionTV: TextView
    private lateinit var termsOfServiceTV: TextView
    private lateinit var privacyPolicyTV: TextView

    override fun bind(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        resetPasswordTV = view.findViewById(R.id.tv_reset_password)
        versionTV = view.findViewById(R.id.tv_version)
        termsOfServiceTV = view.findViewById(R.id.tv_tos)
        privacyPolicyTV = view.findViewById(R.id.tv_privacy_policy)
    }

    override fun initToolbar() {
        CustomActionBarUtil.Builder()
            .setTitle(getString(R.string.settings_about))
            .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
            .setNavigationOnClickListener {
                // Goes back through the navigation graph instead of finishing the hosting activity
                // directly.
                findNavController().navigateUp()
            }
            .buildToolbar(activity as AppCompatActivity, toolbar)
    }

    override fun initViews() {
        // The version text is a fixed literal, so changing the app's package version does not
        // change this label.
        versionTV.text = "5.53.1"

        resetPasswordTV.setOnClickListener {
            // All three rows work the same way: each passes the hosting activity, a fixed address
            // and a localized title that is read when the row is clicked.
            IntentRouter.openURL(
                activity,
                "https://app.crmvendor.example/users/password/new",
                getString(R.string.settings_reset_password)
            )
        }

        termsOfServiceTV.setOnClickListener {
            IntentRouter.openURL(
                activity,
                "https://www.crmvendor.example/terms",
                getString(R.string.settings_tos)
            )
        }

        privacyPolicyTV.setOnClickListener {
            IntentRouter.openURL(
                activity,
                "https://www.crmvendor.example/privacy",
                getString(R.string.settings_privacy_policy)
            )
        }
    }

}
