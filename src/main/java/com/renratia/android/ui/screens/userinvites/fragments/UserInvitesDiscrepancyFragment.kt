/*
 * Shows the screen for an invite attempt that failed because seats ran out or trials are
 * ineligible, with title, header, initials row, message, button and footer image all picked by the
 * flow value passed in the navigation arguments. Every init method switches on flowType, and the
 * view model comes from the host activity's ViewModelProvider, so it is scoped to the activity
 * rather than to this fragment. Seat-limit, admin trial and trial-limit flows ask for an email as
 * soon as the view is created, and the button can ask again. When the view model reports the email
 * as sent, observe() restyles the button through initButtonText(true).
 */
package com.renratia.android.ui.screens.userinvites.fragments

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.userinvites.UserInvitesControllerViewModel
import com.renratia.android.ui.views.InitialsHeaderView
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.DrawableUtil
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.constants.AppConstants.UserInvitesDiscrepancyFlow

class UserInvitesDiscrepancyFragment : BaseFragment<UserInvitesControllerViewModel>() {
    private lateinit var initialsHeader: InitialsHeaderView
    private lateinit var headerTV: TextView
    private lateinit var messageTV: TextView
    private lateinit var actionBtn: MaterialButton
    private lateinit var footerImage: ImageView
    private lateinit var toolbar: Toolbar
    private val args by navArgs<UserInvitesDiscrepancyFragmentArgs>()
    /**
     * The lazy value is fixed at first access, so if the fragment has no activity at that moment,
     * every later read is null and each viewModel?. call in this class does nothing.
     */
    override val viewModel: UserInvitesControllerViewModel? by lazy {
        if (activity != null) {
            ViewModelProvider(activity!!).get(UserInvitesControllerViewModel::class.java)
        } else {
            null
        }
    }
    /**
     * Read from the navigation argument on each access, so every when block below sees the same
     * flow for as long as the arguments stay the same.
     */
    private val flowType
        get() = UserInvitesDiscrepancyFlow.fromValue(args.discrepancyFlow)

    override val layoutId = R.layout.fragment_user_invites_discrepancy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs again every time the view is recreated, sending the email before any tap. The
        // TRIALS_NONE_ADMIN flows and SEATS_LIMIT_RESELLER send nothing here, so non-admin retrial
        // emails only go out from the button.
        when (flowType) {
            UserInvitesDiscrepancyFlow.SEATS_LIMIT_ADMIN,
            UserInvitesDiscrepancyFlow.SEATS_LIMIT_NON_ADMIN -> {
                viewModel?.sendAdditionalUserSeatsEmail()
            }
            UserInvitesDiscrepancyFlow.TRIALS_ADMIN_SINGLE_INELIGIBLE,
            UserInvitesDiscrepancyFlow.TRIALS_ADMIN_ALL_INELIGIBLE,
            UserInvitesDiscrepancyFlow.TRIALS_ADMIN_SOME_INELIGIBLE -> {
                viewModel?.sendAdminRetrialEmail()
            }
            UserInvitesDiscrepancyFlow.TRIALS_CONCURRENT_LIMIT -> {
                viewModel?.sendConcurrentTrialLimitEmail()
            }
            UserInvitesDiscrepancyFlow.TRIALS_NON_CONVERTING_LIMIT -> {
                viewModel?.sendNonConvertingTrialLimitEmail()
            }
            else -> {}
        }
    }

    override fun bind(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        headerTV = view.findViewById(R.id.tv_header)
        messageTV = view.findViewById(R.id.tv_message)
        actionBtn = view.findViewById(R.id.btn_action)
        footerImage = view.findViewById(R.id.iv_footer)
        initialsHeader = view.findViewById(R.id.initials_header)
    }

    override fun initToolbar() {
        CustomActionBarUtil.Builder()
            .setTitle(initToolbarTitle())
            .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.CLOSE)
            .setNavigationOnClickListener { activity?.finish() }
            .buildToolbar(activity as AppCompatActivity, toolbar)
    }

    override fun initViews() {
        initHeaderText()
        initHeaderImage()
        initMessageText()
        // Starts in the not-yet-sent state. observe() calls this same method with true after the
        // view model reports the email.
        initButtonText(false)
        initButtonAction()
        initFooterImage()
    }

    /**
     * Reseller seat flows share the no-seats title. Single-ineligible titles insert the first
     * invitee's name. The mixed title fills in two counts, for example numOfInvited 2 and
     * numOfUsersToInvite 5. Any flow not listed gets an empty title.
     */
    private fun initToolbarTitle(): String {
        return when (flowType) {
            UserInvitesDiscrepancyFlow.SEATS_LIMIT_ADMIN,
            UserInvitesDiscrepancyFlow.SEATS_LIMIT_NON_ADMIN,
            UserInvitesDiscrepancyFlow.SEATS_LIMIT_RESELLER -> {
                getString(R.string.user_invites_paywall_no_seats)
            }
            UserInvitesDiscrepancyFlow.TRIALS_ADMIN_SINGLE_INELIGIBLE,
            UserInvitesDiscrepancyFlow.TRIALS_NONE_ADMIN_SINGLE_INELIGIBLE -> {
                getString(R.string.user_invites_paywall_ineligible_trial_single,
                    viewModel?.firstUserToInviteName)
            }
            UserInvitesDiscrepancyFlow.TRIALS_ADMIN_ALL_INELIGIBLE,
            UserInvitesDiscrepancyFlow.TRIALS_NONE_ADMIN_ALL_INELIGIBLE -> {
                getString(R.string.user_invites_paywall_ineligible_trial_all)
            }
            UserInvitesDiscrepancyFlow.TRIALS_ADMIN_SOME_INELIGIBLE,
            UserInvitesDiscrepancyFlow.TRIALS_NONE_ADMIN_SOME_INELIGIBLE -> {
                getString(R.string.user_invites_paywall_ineligible_trial_mixed,
                    viewModel?.numOfInvited,
                    viewModel?.numOfUsersToInvite)
            }
            UserInvitesDiscrepancyFlow.TRIALS_CONCURRENT_LIMIT,
            UserInvitesDiscrepancyFlow.TRIALS_NON_CONVERTING_LIMIT -> {
                getString(R.string.user_invites_paywall_no_trials)
            }
            else -> ""
        }
    }

    /**
     * Only the admin seat limit and the single or all ineligible trial flows show a header. Mixed
     * flows hide it and show the initials row instead, and limit and reseller flows show neither.
     */
    private fun initHeaderText() {
        when (flowType) {
            UserInvitesDiscrepancyFlow.SEATS_LIMIT_ADMIN -> {
                headerTV.text = getString(R.string.user_invites_paywall_assign_seats)
                ViewUtil.setVisibility(headerTV, true)
            }
            UserInvitesDiscrepancyFlow.TRIALS_ADMIN_SINGLE_INELIGIBLE,
            UserInvitesDiscrepancyFlow.TRIALS_ADMIN_ALL_INELIGIBLE,
            UserInvitesDiscrepancyFlow.TRIALS_NONE_ADMIN_SINGLE_INELIGIBLE,
            UserInvitesDiscrepancyFlow.TRIALS_NONE_ADMIN_ALL_INELIGIBLE -> {
                headerTV.text = getString(R.string.user_invites_paywall_assign_trials)
                ViewUtil.setVisibility(headerTV, true)
            }
            else -> {
                ViewUtil.setVisibility(headerTV, false)
            }
        }
    }

    private fun initHeaderImage() {
        when (flowType) {
            UserInvitesDiscrepancyFlow.TRIALS_ADMIN_SOME_INELIGIBLE,
            UserInvitesDiscrepancyFlow.TRIALS_NONE_ADMIN_SOME_INELIGIBLE -> {
                // Each invited user becomes one initials entry, labelled by name, or by email when
                // the name is null. A null view model or user list gives an empty list, so the row
                // is still made visible but has no entries.
                val allInitialHeaders = viewModel?.invitedUsers?.map { model ->
                    InitialsHeaderView.InitialsHeaderModel(model.name
                        ?: model.email,
                        model.initialColor,
                        model.initialBackgroundColor)
                } ?: listOf()
                initialsHeader.createInitials(allInitialHeaders)
                ViewUtil.setVisibility(initialsHeader, true)
            }
            else -> {
                ViewUtil.setVisibility(initialsHeader, false)
            }
        }
    }

    private fun initMessageText() {
        // Admin and non-admin variants get different messages. The mixed messages insert
        // numOfInvited, and any unlisted flow leaves the message empty.
        messageTV.text = when (flowType) {
            UserInvitesDiscrepancyFlow.SEATS_LIMIT_ADMIN -> {
                getString(R.string.user_invites_paywall_no_seats_admin_message)
            }
            UserInvitesDiscrepancyFlow.SEATS_LIMIT_NON_ADMIN -> {
                getString(R.string.user_invites_paywall_no_seats_non_admin_message)
            }
            UserInvitesDiscrepancyFlow.TRIALS_ADMIN_SINGLE_INELIGIBLE,
            UserInvitesDiscrepancyFlow.TRIALS_ADMIN_ALL_INELIGIBLE -> {
                getString(R.string.user_invites_paywall_ineligible_trial_admin_message_all)
            }
            UserInvitesDiscrepancyFlow.TRIALS_ADMIN_SOME_INELIGIBLE -> {
                getString(R.string.user_invites_paywall_ineligible_trial_admin_message_mixed,
                    viewModel?.numOfInvited)
            }
            UserInvitesDiscrepancyFlow.TRIALS_CONCURRENT_LIMIT,
            UserInvitesDiscrepancyFlow.TRIALS_NON_CONVERTING_LIMIT -> {
                getString(R.string.user_invites_paywall_no_trials_message)
            }
            UserInvitesDiscrepancyFlow.SEATS_LIMIT_RESELLER -> {
                getString(R.string.user_invites_paywall_no_seats_reseller_message)
            }
            UserInvitesDiscrepancyFlow.TRIALS_NONE_ADMIN_SINGLE_INELIGIBLE,
            UserInvitesDiscrepancyFlow.TRIALS_NONE_ADMIN_ALL_INELIGIBLE -> {
                getString(R.string.user_invites_paywall_ineligible_trial_non_admin_message_all)
            }
            UserInvitesDiscrepancyFlow.TRIALS_NONE_ADMIN_SOME_INELIGIBLE -> {
                getString(R.string.user_invites_paywall_ineligible_trial_non_admin_message_mixed,
                    viewModel?.numOfInvited)
            }
            else -> ""
        }
    }

    private fun initButtonText(isEmailSent: Boolean) {
        when (flowType) {
            UserInvitesDiscrepancyFlow.SEATS_LIMIT_ADMIN,
            UserInvitesDiscrepancyFlow.TRIALS_ADMIN_SINGLE_INELIGIBLE,
            UserInvitesDiscrepancyFlow.TRIALS_ADMIN_ALL_INELIGIBLE,
            UserInvitesDiscrepancyFlow.TRIALS_ADMIN_SOME_INELIGIBLE,
            UserInvitesDiscrepancyFlow.TRIALS_CONCURRENT_LIMIT,
            UserInvitesDiscrepancyFlow.TRIALS_NON_CONVERTING_LIMIT -> {
                // Admin and trial-limit flows begin disabled with a check-inbox label, because
                // their email was already requested in onViewCreated. After a sent event they
                // re-enable as a resend button after 5000 ms, and a tap goes back through
                // initButtonAction.
                styleActionButton(false, getString(R.string.paywall_check_inbox))
                if (isEmailSent) {
                    // Offer to resend the email after a short delay
                    Handler().postDelayed({
                        styleActionButton(true, getString(R.string.paywall_resend_email))
                    }, 5000)
                }
            }
            UserInvitesDiscrepancyFlow.SEATS_LIMIT_NON_ADMIN,
            UserInvitesDiscrepancyFlow.TRIALS_NONE_ADMIN_SINGLE_INELIGIBLE,
            UserInvitesDiscrepancyFlow.TRIALS_NONE_ADMIN_ALL_INELIGIBLE,
            UserInvitesDiscrepancyFlow.TRIALS_NONE_ADMIN_SOME_INELIGIBLE -> {
                // Non-admin flows stay enabled until the email is sent, then stay disabled with a
                // sent label and no timer, so this view offers no second send for them.
                val isEnabled = !isEmailSent
                val btnText = if (isEmailSent) {
                    getString(R.string.paywall_email_sent)
                } else {
                    // Uses only the text before the first space of the owner's name, so "Ana
                    // Lopez" becomes "Email Ana" style wording with "Ana".
                    getString(R.string.paywall_email_owner, Session.getAccountOwnerName().split(" ")[0])
                }
                styleActionButton(isEnabled, btnText)
            }
            else -> {
                // Reseller and any unlisted flow get no button, which matches the click handler
                // having no action for them.
                ViewUtil.setVisibility(actionBtn, false)
            }
        }
    }

    /**
     * Enabled buttons are white text on grape purple, disabled ones black_2 on grey_1. This always
     * makes the button visible, undoing a hide from an earlier call.
     */
    private fun styleActionButton(isEnabled: Boolean, text: String) {
        actionBtn.text = text
        actionBtn.isEnabled = isEnabled
        actionBtn.setTextColor(actionBtn.resources.getColor(
            if (isEnabled) {
                R.color.white
            } else {
                R.color.black_2
            }, null))
        actionBtn.setBackgroundColor(actionBtn.resources.getColor(
            if (isEnabled) {
                R.color.grape_purple
            } else {
                R.color.grey_1
            }, null))
        ViewUtil.setVisibility(actionBtn, true)
    }

    private fun initButtonAction() {
        // flowType is read when the button is tapped. The listener repeats the sends from
        // onViewCreated and adds sendNonAdminRetrialEmail for the three non-admin trial flows,
        // which never send automatically.
        actionBtn.setOnClickListener {
            when (flowType) {
                UserInvitesDiscrepancyFlow.SEATS_LIMIT_ADMIN,
                UserInvitesDiscrepancyFlow.SEATS_LIMIT_NON_ADMIN -> {
                    viewModel?.sendAdditionalUserSeatsEmail()
                }
                UserInvitesDiscrepancyFlow.TRIALS_ADMIN_SINGLE_INELIGIBLE,
                UserInvitesDiscrepancyFlow.TRIALS_ADMIN_ALL_INELIGIBLE,
                UserInvitesDiscrepancyFlow.TRIALS_ADMIN_SOME_INELIGIBLE -> {
                    viewModel?.sendAdminRetrialEmail()
                }
                UserInvitesDiscrepancyFlow.TRIALS_CONCURRENT_LIMIT -> {
                    viewModel?.sendConcurrentTrialLimitEmail()
                }
                UserInvitesDiscrepancyFlow.TRIALS_NON_CONVERTING_LIMIT -> {
                    viewModel?.sendNonConvertingTrialLimitEmail()
                }
                UserInvitesDiscrepancyFlow.TRIALS_NONE_ADMIN_SINGLE_INELIGIBLE,
                UserInvitesDiscrepancyFlow.TRIALS_NONE_ADMIN_ALL_INELIGIBLE,
                UserInvitesDiscrepancyFlow.TRIALS_NONE_ADMIN_SOME_INELIGIBLE -> {
                    viewModel?.sendNonAdminRetrialEmail()
                }
                else -> {}
            }
        }
    }

    private fun initFooterImage() {
        // Only the mixed-eligibility flows use the choosing illustration, and every other flow,
        // including unlisted ones, falls back to the astronaut image.
        when (flowType) {
            UserInvitesDiscrepancyFlow.TRIALS_ADMIN_SOME_INELIGIBLE,
            UserInvitesDiscrepancyFlow.TRIALS_NONE_ADMIN_SOME_INELIGIBLE -> {
                footerImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.choosing))
            }
            else -> {
                footerImage.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.astronaut))
            }
        }
    }


    override fun observe() {
        super.observe()
        // Tied to viewLifecycleOwner, so delivery stops when the view is destroyed. Each delivered
        // event switches the button to its sent state for the current flow.
        viewModel?.emailSent?.observe(viewLifecycleOwner, EventObserver {
            initButtonText(true)
        })
    }
}
