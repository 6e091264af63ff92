/*
 * Asks the admin whether to assign seats to the chosen invitees and then sends the invitations.
 * The choice is stored as inviteFlow in a view model shared with the activity, which also supplies
 * the selected suggestions and the invite count. Continue either opens the seats-limit discrepancy
 * flow, when Session reports too few seats, or calls inviteMultiple. The outcome comes back
 * through invitationsSent: null opens the invites-sent screen, and any other value opens the
 * discrepancy flow for that value.
 */
package com.renratia.android.ui.screens.userinvites.fragments

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.userinvites.UserInvitesControllerViewModel
import com.renratia.android.ui.views.InitialsHeaderView
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.constants.AppConstants

class SkipTrialFragment : BaseFragment<UserInvitesControllerViewModel>() {

    private lateinit var toolbar: Toolbar
    private lateinit var initialsHeader: InitialsHeaderView
    private lateinit var yesAnswerButton: RadioButton
    private lateinit var noAnswerButton: RadioButton
    private lateinit var continueButton: MaterialButton

    /**
     * Scoping to the activity rather than the fragment lets this screen read state set on earlier
     * invite screens; it stays null if the fragment has no activity.
     */
    override val viewModel: UserInvitesControllerViewModel? by lazy {
        activity?.let { ViewModelProvider(it)[UserInvitesControllerViewModel::class.java] }
    }

    override val layoutId: Int = R.layout.fragment_skip_trial

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // createInitials uses initialsHeader, so bind must already have run inside
        // super.onViewCreated, or the lateinit access throws.
        createInitials(viewModel?.selectedSuggestions?.value ?: emptyList())
    }

    override fun bind(view: View) {
        super.bind(view)
        toolbar = view.findViewById(R.id.toolbar)
        initialsHeader = view.findViewById(R.id.initials_header)
        yesAnswerButton = view.findViewById(R.id.btn_yes_answer)
        noAnswerButton = view.findViewById(R.id.btn_no_answer)
        continueButton = view.findViewById(R.id.btn_continue)
    }

    override fun initToolbar() {
        CustomActionBarUtil.Builder()
            .setTitle(resources.getQuantityString(R.plurals.user_invites_skip_trial_title, viewModel?.numOfUsersToInvite ?: 0))
            .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.CLOSE)
            .setNavigationOnClickListener {
                activity?.finish()
            }
            .buildToolbar(activity as AppCompatActivity, toolbar)
    }

    override fun initViews() {
        super.initViews()

        // The radio buttons only record the choice; nothing is sent until Continue, and if neither
        // is tapped inviteFlow keeps its earlier value.
        noAnswerButton.setOnClickListener {
            viewModel?.inviteFlow = AppConstants.UserInvitesFlow.TRIALS
        }

        yesAnswerButton.setOnClickListener {
            viewModel?.inviteFlow = AppConstants.UserInvitesFlow.SEATS
        }

        continueButton.setOnClickListener {

            // Only the seats choice checks capacity; for example, with 3 invitees and
            // hasEnoughSeats(3) false, the discrepancy flow opens and the return skips
            // inviteMultiple.
            if(viewModel?.inviteFlow == AppConstants.UserInvitesFlow.SEATS){
                // first check if there are enough seats to assign
                if(!Session.hasEnoughSeats(viewModel?.numOfUsersToInvite ?: 0)){
                    // admin has chosen "Yes" to "Assign seats" but there aren't enough seats
                    // present SeatsDiscrepancy flow
                    val navDirections = SkipTrialFragmentDirections.actionSkipTrialToDiscrepancyFlow(AppConstants.UserInvitesDiscrepancyFlow.SEATS_LIMIT_ADMIN.value)
                    navigateTo(navDirections)
                    return@setOnClickListener
                }
            }

            viewModel?.inviteMultiple()
        }
    }

    private fun createInitials(invitees: List<CompanyUserModel>) {
        initialsHeader.createInitials(invitees.map {
            // Invitees without a name are shown by their email.
            InitialsHeaderView.InitialsHeaderModel(it.name ?: it.email, it.initialColor, it.initialBackgroundColor)
        })
    }

    override fun observe() {
        super.observe()

        viewModel?.invitationsSent?.observe(viewLifecycleOwner) {
            // Loading is cleared for both outcomes before navigating.
            viewModel?.setIsLoading(false)

            if(it == null) {
                // success, show Invites Sent screen
                navigateTo(SkipTrialFragmentDirections.actionSkipTrialToInvitesSent())
            } else {
                // a discrepancy was reported, show the matching discrepancy flow
                navigateTo(SkipTrialFragmentDirections.actionSkipTrialToDiscrepancyFlow(it.value))
            }
        }

    }
}
