/*
 * Shows the signed-in user's avatar, name, email and company, read from Session, and keeps the
 * avatar in step with an activity-scoped view model. Labels are refilled from Session on every
 * resume. The profileImageUrl observer redraws the avatar and writes any changed URL back into
 * Session. The toolbar back icon finishes the host activity, while the edit menu item navigates to
 * the account edit screen.
 */
package com.renratia.android.ui.screens.account

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.views.AvatarProvider
import com.renratia.android.ui.views.AvatarView
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.analytics.trackView

class AccountViewFragment : BaseFragment<AccountControllerViewModel>() {

    override val layoutId = R.layout.fragment_account_view

    override val hasOptionsMenu = true

    private lateinit var toolbar : Toolbar

    private lateinit var profileAvatarIV : AvatarView
    private lateinit var nameTV : TextView
    private lateinit var emailTV : TextView
    private lateinit var companyTV : TextView
    private lateinit var editPictureButton : MaterialButton

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance; if the
     * fragment is detached on first access, lazy caches null for good.
     */
    private val viewModelDelegate by lazy {
        activity?.run {
            ViewModelProvider(this)[AccountControllerViewModel::class.java]
        }
    }

    override val viewModel: AccountControllerViewModel?
        get() = viewModelDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsTracker.trackView("account_view")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume rather than once, so changes saved on the edit screen appear after
        // navigating back here.
        initViews()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_edit_action, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            // Only the edit item is handled here; any other item falls through to the superclass.
            R.id.menu_item -> {
                navigateTo(AccountViewFragmentDirections.actionAccountViewToAccountEdit())
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun bind(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        profileAvatarIV = view.findViewById(R.id.iv_profile_pic)
        nameTV = view.findViewById(R.id.tv_account_name)
        emailTV = view.findViewById(R.id.tv_account_email)
        companyTV = view.findViewById(R.id.tv_account_company)
        editPictureButton = view.findViewById(R.id.btn_edit_picture)
    }

    override fun initToolbar() {
        CustomActionBarUtil.Builder()
            .setTitle(getString(R.string.account_title))
            .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
            .setNavigationOnClickListener {
                // Finishes the whole activity instead of popping the navigation back stack.
                activity?.finish()
            }.buildToolbar(activity as AppCompatActivity, toolbar)
    }

    override fun initViews() {
        setProfileAvatar(Session.companyUser?.profileImageUrl)
        nameTV.text = Session.companyUser?.name
        emailTV.text = Session.companyUser?.email

        val company = Session.company
        // The company row is hidden when Session has no company; its text is then set to null.
        companyTV.isVisible = company != null
        companyTV.text = company?.name

        editPictureButton.setOnClickListener {
            viewModel?.editProfilePictureEvent()
        }
    }

    override fun observe() {
        super.observe()
        viewModel?.profileImageUrl?.observe(this) { imageUrl ->
            setProfileAvatar(imageUrl)
            // Session is written only when the URL changed; if the observed URL equals the stored
            // one, only the avatar is redrawn. A null or empty new URL is still stored, but no
            // upload event is tracked for it.
            if (imageUrl != Session.companyUser?.profileImageUrl) {
                Session.updateProfilePictureUrl(imageUrl)
                if (!imageUrl.isNullOrEmpty()) analyticsTracker.track("profile_image_uploaded")
            }
        }
    }

    /**
     * The name passed to AvatarProvider falls back from displayName to fullName to firstName, and
     * is null if all three are null.
     */
    private fun setProfileAvatar(url: String?) {
        // Show the avatar with the appropriate url and display name
        val displayName = Session.companyUser?.displayName
            ?: Session.companyUser?.fullName
            ?: Session.companyUser?.firstName
        val avatarProvider = AvatarProvider(url, displayName)
        profileAvatarIV.show(avatarProvider)
    }
}
