/*
 * Collects the people to invite as email chips, plus optional team rows and admin, export and sync
 * options, and hands them to the activity-scoped view model. Typed text, suggestion clicks and
 * focus changes all go through the chip listener, which selects the entry in the view model and
 * draws a chip. LiveData from the view model then drives the error text, the send button, the
 * suggestion grid and the navigation after sending. Team rows are identified by their child index
 * in teamsContainer, and the view model's selectedTeams list and the pick-list navigation both use
 * that index.
 */
package com.renratia.android.ui.screens.userinvites.fragments

import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.MultiAutoCompleteTextView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.data.models.EmailSuggestionModel
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.common.adapters.PersonSuggestionsRecyclerAdapter
import com.renratia.android.ui.screens.userinvites.UserInviteFlow
import com.renratia.android.ui.screens.userinvites.UserInvitesControllerViewModel
import com.renratia.android.ui.views.SnackbarBuilder
import com.renratia.android.ui.views.UserInvitesTeamView
import com.renratia.android.ui.views.chips.ChipViewFactory
import com.renratia.android.ui.views.chips.ChipsAutoCompleteEditText
import com.renratia.android.ui.views.chips.EmailSuggestionChipsViewDelegate
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.EmailUtil
import com.renratia.android.utils.constants.AppConstants

class UserInvitesFragment : BaseFragment<UserInvitesControllerViewModel>() {

    private lateinit var toolbar: Toolbar
    private lateinit var optionsBtn: TextView
    private lateinit var addTeamBtn: MaterialButton
    private lateinit var optionsContainer: LinearLayout
    /**
     * Holds only UserInvitesTeamView rows. A row's child index is its slot in the view model's
     * selectedTeams and in the pick-list arguments.
     */
    lateinit var teamsContainer: LinearLayout
    private lateinit var makeAdminCheckBox: CheckBox
    private lateinit var allowExportingCheckBox: CheckBox
    private lateinit var allowGoogleSyncCheckBox: CheckBox
    private lateinit var recyclerView: RecyclerView
    private lateinit var recyclerAdapter: PersonSuggestionsRecyclerAdapter<CompanyUserModel>
    private lateinit var inviteesChipsET: ChipsAutoCompleteEditText
    private lateinit var inviteesChipsContainer: FlexboxLayout
    private lateinit var sendBtn: MaterialButton
    private lateinit var errorTV: TextView
    private lateinit var noResultsTV: TextView
    private lateinit var suggestionHintTV: TextView

    /**
     * Number of teams reported by the view model. It caps how many team rows can be added, and it
     * stays 0 until the teams LiveData emits, which keeps the add button hidden.
     */
    private var numOfTeams = 0
    private var areOptionsShown = false

    companion object {
        fun newInstance() = UserInvitesFragment()
    }

    /**
     * The instance is scoped to the host activity, so its state outlives this fragment's view. The
     * lazy value is computed once, so if the activity is null on first access it stays null and
     * every viewModel?. call becomes a no-op.
     */
    override val viewModel by lazy { activity?.run {
        ViewModelProvider(this).get(UserInvitesControllerViewModel::class.java)
    } }

    override val layoutId = R.layout.fragment_user_invites

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The chip listeners must be set up before the initial email is written below, so that the
        // text goes through them.
        initInviteeChips()
        initRecyclerView()

        viewModel?.initialSuggestionEmail?.let {
            // The trailing space matches the chip creation token registered in initInviteeChips.
            inviteesChipsET.setText("$it ")
        }
    }

    override fun bind(view: View) {
        super.bind(view)
        toolbar = view.findViewById(R.id.toolbar)
        optionsBtn = view.findViewById(R.id.tv_options)
        addTeamBtn = view.findViewById(R.id.btn_add_team)
        optionsContainer = view.findViewById(R.id.options_container)
        teamsContainer = view.findViewById(R.id.teams_container)
        makeAdminCheckBox = view.findViewById(R.id.cb_make_admin)
        allowExportingCheckBox = view.findViewById(R.id.cb_allow_exporting)
        allowGoogleSyncCheckBox = view.findViewById(R.id.cb_allow_sync)
        recyclerView = view.findViewById(R.id.rv_suggestions)
        inviteesChipsET = view.findViewById(R.id.et_invitees)
        inviteesChipsContainer = view.findViewById(R.id.invitee_chips_container)
        sendBtn = view.findViewById(R.id.btn_send)
        errorTV = view.findViewById(R.id.tv_error)
        noResultsTV = view.findViewById(R.id.tv_no_results)
        suggestionHintTV = view.findViewById(R.id.tv_suggestion_hint)
    }

    override fun initToolbar() {
        CustomActionBarUtil.Builder()
            .setTitle(
                getString(
                if (viewModel?.inviteFlow == AppConstants.UserInvitesFlow.SEATS)
                    R.string.user_invites_seats_title
                else
                    R.string.user_invites_trials_title
            )
            )
            .setHomeIcon(if (viewModel?.flowType == UserInviteFlow.FROM_COLLABORATION)
                CustomActionBarUtil.ActionBarHomeIconType.BACK
            else
                CustomActionBarUtil.ActionBarHomeIconType.CLOSE
            )
            .setNavigationOnClickListener {
                // Inside the collaboration flow the fragment pops back within the navigation graph
                // and drops the chosen suggestions. Otherwise the whole activity is closed.
                if (viewModel?.flowType == UserInviteFlow.FROM_COLLABORATION) {
                    findNavController().navigateUp()
                    viewModel?.clearSuggestions()
                } else
                    activity?.finish()
            }.buildToolbar(activity as AppCompatActivity, toolbar)
    }

    override fun initViews() {
        super.initViews()

        optionsBtn.setOnClickListener {
            // Each tap flips the flag, and the label and the container visibility follow it.
            areOptionsShown = !areOptionsShown
            optionsBtn.text =
                getString(if (areOptionsShown) R.string.user_invites_hide_options else R.string.user_invites_show_options)
            optionsContainer.visibility = if (areOptionsShown) View.VISIBLE else View.GONE
        }

        // Users without admin capabilities never see the options toggle, so the checkboxes stay at
        // their defaults.
        optionsBtn.visibility = if (Session.hasAdminCapabilities) View.VISIBLE else View.GONE

        addTeamBtn.setOnClickListener {
            val teamView = UserInvitesTeamView(requireContext())
            // A new row always lands at the end, so its index equals the previous row count.
            teamsContainer.addView(teamView)
            // The row's current child position, read each time a listener fires. It is used as the
            // slot for this row in the view model and in the pick-list navigation.
            fun teamViewIndex() = teamsContainer.indexOfChild(teamView)
            // The index is read before removeView, because a removed view no longer has an index
            // in the container. Rows after it shift down by one, but only this slot is unselected.
            teamView.onDeleteListener = {
                viewModel?.unselectTeam(teamViewIndex())
                teamsContainer.removeView(teamView)
                updateAddButton()
            }
            // Passes true here and false from the role listener below, which is the only
            // difference between the two navigations.
            teamView.onChooseTeamListener = {
                navigateTo(
                    UserInvitesFragmentDirections.actionUserInvitesToPickListFragment(
                        teamViewIndex(),
                        true
                    )
                )
            }
            teamView.onAssignRoleListener = {
                if (teamView.selectedTeam == null) {
                    SnackbarBuilder(activity).build(
                        contentView,
                        getString(R.string.user_invites_choose_team_first)
                    )?.show()
                } else {
                    navigateTo(
                        UserInvitesFragmentDirections.actionUserInvitesToPickListFragment(
                            teamViewIndex(),
                            false
                        )
                    )
                }
            }
            // Hides the button once the row count reaches numOfTeams.
            updateAddButton()
        }

        sendBtn.setOnClickListener {
            closeKeyboard()
            // Checks run in order. A trials invite by the account owner goes to the skip-trial
            // screen and sends nothing.
            if (viewModel?.inviteFlow == AppConstants.UserInvitesFlow.TRIALS && Session.isAccountOwner()) {
                navigateTo(UserInvitesFragmentDirections.actionUserInvitesToSkipTrial())
                return@setOnClickListener
            }
            // Next, in the SEATS flow, the seat count is checked against numOfUsersToInvite, with
            // null treated as 0. For example, with 3 invitees and too few seats, an ADMIN account
            // is sent to SEATS_LIMIT_ADMIN.
            if ((viewModel?.inviteFlow ?: null) == AppConstants.UserInvitesFlow.SEATS && !Session.hasEnoughSeats(
                    viewModel?.numOfUsersToInvite ?: 0
                )
            ) {
                val discrepancyFlow = when (Session.accountType) {
                    AppConstants.AccountType.ADMIN -> AppConstants.UserInvitesDiscrepancyFlow.SEATS_LIMIT_ADMIN
                    AppConstants.AccountType.NON_ADMIN -> AppConstants.UserInvitesDiscrepancyFlow.SEATS_LIMIT_NON_ADMIN
                    AppConstants.AccountType.RESELLER -> AppConstants.UserInvitesDiscrepancyFlow.SEATS_LIMIT_RESELLER
                }.value
                navigateTo(
                    UserInvitesFragmentDirections.actionUserInvitesToDiscrepancyFlow(
                        discrepancyFlow
                    )
                )
                return@setOnClickListener
            }
            // Only when neither check redirects are the invitations actually sent. The result
            // comes back through invitationsSent.
            viewModel?.inviteMultiple()
        }

        // The three checkboxes write straight into the view model fields, so their values are
        // whatever was last toggled when sending.
        makeAdminCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel?.isAdmin = isChecked
        }

        allowExportingCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel?.canExport = isChecked
        }

        allowGoogleSyncCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel?.canGoogleSync = isChecked
        }
    }

    /**
     * Recomputed after every add, delete or teams update. For example, with numOfTeams 2: no rows
     * shows "add team", one row shows "add another team", and two rows hide the button.
     */
    internal fun updateAddButton() {
        val teamsCount = teamsContainer.childCount
        addTeamBtn.text =
            if (teamsCount == 0) getString(R.string.user_invites_add_team) else
                getString(R.string.user_invites_add_another_team)
        addTeamBtn.visibility = if (teamsCount < numOfTeams) View.VISIBLE else View.GONE
    }

    private fun initInviteeChips() {
        // Returns early when the fragment is detached, leaving the field without chip handling.
        if (context == null) return
        val chipsView = EmailSuggestionChipsViewDelegate(inviteesChipsContainer as ViewGroup)
        val emailTokenizer = MultiAutoCompleteTextView.CommaTokenizer()
        val autoCompleteListener =
            object : ChipsAutoCompleteEditText.IChipAutoCompleteListener {
                override fun addChip(text: String) {
                    // Selection and re-filtering happen before the chip is drawn, so the
                    // suggestion grid updates to exclude the new entry.
                    viewModel?.selectSuggestion(text)
                    viewModel?.filterSuggestions()
                    createChip(chipsView, text)
                }

                override fun removeChip() {
                    // Removes the last selection and the last chip together, keeping the view
                    // model and the chip row in the same order.
                    viewModel?.unselectLastSuggestion()
                    chipsView.removeLastChip(false)
                    // The hint is cleared by createChip, and it is restored here only once no
                    // chips remain.
                    if (chipsView.suggestions.isEmpty()) {
                        inviteesChipsET.hint =
                            Html.fromHtml(getString(R.string.user_invites_enter_email))
                    }
                }

            }
        // Fires on both gaining and losing focus. Any non-blank pending text becomes a chip and
        // the field is emptied, so leaving the field does not lose a typed address.
        val onFocusListener = View.OnFocusChangeListener { _, _ ->
            val text = inviteesChipsET.text.toString()
            if (text.isNotBlank()) {
                autoCompleteListener.addChip(text)
                inviteesChipsET.setText("")
            }
        }

        inviteesChipsET.hint = Html.fromHtml(getString(R.string.user_invites_enter_email))
        inviteesChipsET.onFocusChangeListener = onFocusListener
        inviteesChipsET.setTokenizer(emailTokenizer)
        // A space ends an address and turns it into a chip, which is why other code writes emails
        // followed by a space.
        inviteesChipsET.setChipCreationTokens(listOf(' '))
        inviteesChipsET.setChipAutoCompleteListener(autoCompleteListener)
        inviteesChipsET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Lowercased text narrows the suggestion list on every edit.
                viewModel?.filterSuggestions(s.toString().lowercase())
            }
        })
    }

    private fun createChip(editText: EmailSuggestionChipsViewDelegate, email: String) {
        if (context == null) return
        // Strips spaces and control characters at both ends before validation.
        val trimmed = email.trim { it <= ' ' }
        val suggestion = EmailSuggestionModel(emailAddress = trimmed)
        // An invalid address still becomes a chip, just with the error style. The
        // selectedSuggestions observer then shows the email error.
        val chipView = if (EmailUtil.isValidEmail(suggestion.emailAddress))
            ChipViewFactory.build(
                ChipViewFactory.ChipType.EMAIL_CHIP_GREEN,
                context
            )
        else
            ChipViewFactory.build(
                ChipViewFactory.ChipType.ERROR_CHIP,
                context
            )

        editText.addChip(
            requireContext(),
            suggestion,
            chipView
        )
        inviteesChipsET.hint = ""
    }

    /**
     * Two-column grid. Clicks are routed to onSuggestionClicked.
     */
    private fun initRecyclerView() {
        recyclerAdapter =
            PersonSuggestionsRecyclerAdapter(false, ::onSuggestionClicked)
        recyclerView.adapter = recyclerAdapter
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)
    }

    internal fun onSuggestionClicked(suggestion: BaseEntityModel) {
        // Other entity types are ignored.
        if (suggestion !is CompanyUserModel) return
        // Writing the email with a trailing space sends it through the same chip path as typing.
        inviteesChipsET.setText("${suggestion.email} ")
    }

    override fun observe() {
        super.observe()
        // Rows are not trimmed when the team count shrinks. Only the add button reacts.
        viewModel?.teams?.observe(viewLifecycleOwner) {
            numOfTeams = it.size
            updateAddButton()
        }

        // Entry i belongs to the team row at child index i. Entries with no UserInvitesTeamView
        // at that index in teamsContainer are skipped.
        viewModel?.selectedTeams?.observe(viewLifecycleOwner) { teams ->
            teams.forEachIndexed { index, team ->
                val v = (teamsContainer.getChildAt(index) as? UserInvitesTeamView) ?: return@forEachIndexed
                v.selectedTeam = team
            }
        }

        viewModel?.selectedSuggestions?.observe(viewLifecycleOwner) {
            // The first invalid email takes precedence over already-invited errors.
            val inactiveSuggestion =
                it.firstOrNull { !EmailUtil.isValidEmail(it.email) }
            val activeSuggestions =
                it.filter { it.isActive }.takeLast(2)
            val error = inactiveSuggestion != null || activeSuggestions.isNotEmpty()
            if (inactiveSuggestion != null)
                errorTV.text = getString(R.string.user_invites_email_error)
            else if (activeSuggestions.size == 1)
                errorTV.text =
                    getString(
                        R.string.user_invites_single_already_invited_error,
                        activeSuggestions[0].name
                    )
            else if (activeSuggestions.size > 1)
                errorTV.text =
                    getString(
                        R.string.user_invites_multiple_already_invited_error,
                        activeSuggestions[0].name,
                        activeSuggestions[1].name
                    )
            // When there is no error, the old text stays in errorTV but is hidden.
            errorTV.visibility = if (error) View.VISIBLE else View.GONE

            // Sending is only offered when at least one invitee is selected.
            sendBtn.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            recyclerAdapter.updateSelectedSuggestions(it)
        }

        viewModel?.filteredSuggestions?.observe(viewLifecycleOwner) {
            // "No results" shows only when filtering emptied a list that had suggestions. The hint
            // shows whenever any suggestions exist at all.
            noResultsTV.visibility =
                if (it.isEmpty() && !viewModel?.totalSuggestion.isNullOrEmpty()) View.VISIBLE else View.GONE
            suggestionHintTV.visibility =
                if (!viewModel?.totalSuggestion.isNullOrEmpty()) View.VISIBLE else View.GONE
            recyclerView.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            recyclerAdapter.setSuggestions(it)
        }

        viewModel?.invitationsSent?.observe(viewLifecycleOwner) {
            // Loading ends on any result. A null result means success, and any other value selects
            // the discrepancy flow.
            viewModel?.setIsLoading(false)
            if (it == null) {
                navigateTo(UserInvitesFragmentDirections.actionUserInvitesToInvitesSent())
                return@observe
            } else {
                navigateTo(UserInvitesFragmentDirections.actionUserInvitesToDiscrepancyFlow(it.value))
            }
        }
    }
}
