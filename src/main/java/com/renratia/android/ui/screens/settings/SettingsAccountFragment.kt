/*
 * Read-only account screen that fills the name, email and company rows from the global Session and
 * shows a toolbar with a back arrow; it has no view model. The views are looked up in bind, so
 * bind must run before initViews reads them.
 */
package com.renratia.android.ui.screens.settings

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import com.renratia.android.R
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.utils.CustomActionBarUtil

class SettingsAccountFragment : BaseFragment<Nothing>() {

    override val layoutId = R.layout.fragment_settings_account

    private lateinit var toolbar: Toolbar
    private lateinit var nameTV: TextView
    private lateinit var emailTV: TextView
    private lateinit var companyTV: TextView

    override fun bind(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        nameTV = view.findViewById(R.id.tv_account_name)
        emailTV = view.findViewById(R.id.tv_account_email)
        companyTV = view.findViewById(R.id.tv_account_company)
    }

    override fun initViews() {
        // When no company user is set, both rows get null and show empty text.
        nameTV.text = Session.companyUser?.displayName
        emailTV.text = Session.companyUser?.email

        val company = Session.company
        // The company row is hidden entirely when Session has no company, rather than shown blank.
        companyTV.visibility = if (company != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
        companyTV.text = company?.displayName
    }

    override fun initToolbar() {
        CustomActionBarUtil.Builder()
            .setTitle(getString(R.string.settings_account))
            .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
            .setNavigationOnClickListener {
                // The back arrow pops one level in the navigation graph.
                findNavController().navigateUp()
            }.buildToolbar(activity as AppCompatActivity, toolbar)
    }
}
