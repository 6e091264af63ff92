/*
 * Shows suggested team members from the activity-scoped UserInvitesControllerViewModel and lets
 * the user invite or dismiss each one. The adapter starts in a loading state. That state is
 * cleared when filteredSuggestions emits a list or when disableLoading is called. Inviting records
 * the suggestion's email on the shared view model, marks it selected and navigates to the user
 * invites screen. Dismissing hands the model to the view model. The list itself comes back through
 * the observer.
 */
package com.renratia.android.ui.screens.userinvites.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.common.layoutmanagers.CustomLinearLayoutManager
import com.renratia.android.ui.screens.userinvites.UserInvitesControllerViewModel
import com.renratia.android.ui.screens.userinvites.adapters.TeamMemberSuggestionsRecyclerAdapter
import com.renratia.android.utils.CustomActionBarUtil

class TeamMemberSuggestionsFragment : BaseFragment<UserInvitesControllerViewModel>() {

    companion object {
        fun newInstance() = TeamMemberSuggestionsFragment()
    }

    override val layoutId: Int = R.layout.view_simple_list_with_toolbar
    /**
     * Scoped to the activity, so this instance is shared with the other invite fragments in it. It
     * is null when the fragment is detached, which turns every viewModel call below into a no-op.
     */
    override val viewModel: UserInvitesControllerViewModel? by lazy {
        activity?.let { ViewModelProvider(it).get(UserInvitesControllerViewModel::class.java) }
    }

    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var recyclerAdapter: TeamMemberSuggestionsRecyclerAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
    }

    override fun bind(view: View) {
        super.bind(view)
        toolbar = view.findViewById(R.id.toolbar)
        recyclerView = view.findViewById(R.id.rv_list)
    }

    override fun initToolbar() {
        CustomActionBarUtil.Builder()
            .setTitle(getString(R.string.user_invites_team_members))
            .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
            .setNavigationOnClickListener {
                // Back finishes the whole hosting activity instead of popping the navigation
                // stack.
                activity?.finish()
            }
            .buildToolbar(activity as AppCompatActivity, toolbar)
    }

    private fun initRecyclerView() {
        // The function references become the adapter's per-row invite and dismiss callbacks.
        // Loading stays on until the first list arrives.
        recyclerAdapter = TeamMemberSuggestionsRecyclerAdapter(::onSuggestionInvited, ::onSuggestionDismissed).apply {
            isLoading = true
        }
        recyclerView.adapter = recyclerAdapter
        recyclerView.layoutManager = CustomLinearLayoutManager(recyclerView.context)
    }

    private fun onSuggestionInvited(model: CompanyUserModel) {
        // The email is stored on the shared view model before navigating away.
        viewModel?.initialSuggestionEmail = model.email
        viewModel?.selectSuggestion(model.email)
        val action = TeamMemberSuggestionsFragmentDirections.actionTeamMembersToUserInvites()
        navigateTo(action)
    }

    private fun onSuggestionDismissed(model: CompanyUserModel) {
        viewModel?.dismissSuggestion(model)
    }

    override fun observe() {
        super.observe()
        // Bound to viewLifecycleOwner, so emissions stop when the view is destroyed. Each emission
        // clears loading and replaces the whole adapter list.
        viewModel?.filteredSuggestions?.observe(viewLifecycleOwner) {
            recyclerAdapter.isLoading = false
            recyclerAdapter.setSuggestions(it)
        }
    }

    override fun disableLoading() {
        super.disableLoading()
        // Also clears the adapter's own loading flag, so the list does not keep showing its
        // loading state.
        recyclerAdapter.isLoading = false
    }

}
