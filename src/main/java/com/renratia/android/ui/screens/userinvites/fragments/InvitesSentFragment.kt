/*
 * Shows the invites-sent screen: a header of initials for users already invited, and a two-column
 * grid of further people to invite. It shares the activity-scoped UserInvitesControllerViewModel
 * with its host. It reads invitedUsers once when the view is created and observes
 * nonSelectedSuggestions to refresh the grid. The views found in bind and the adapter made in
 * initRecyclerView are lateinit, so they must be set before the observer first delivers a list.
 * Tapping a suggested company user restarts UserInvitesActivity with that user's email, and the
 * close icon finishes the activity.
 */
package com.renratia.android.ui.screens.userinvites.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.common.adapters.PersonSuggestionsRecyclerAdapter
import com.renratia.android.ui.screens.userinvites.UserInvitesActivity
import com.renratia.android.ui.screens.userinvites.UserInvitesControllerViewModel
import com.renratia.android.ui.views.InitialsHeaderView
import com.renratia.android.utils.CustomActionBarUtil

class InvitesSentFragment : BaseFragment<UserInvitesControllerViewModel>() {

    private lateinit var toolbar: Toolbar
    private lateinit var hintMessage: TextView
    private lateinit var initialsHeader: InitialsHeaderView
    private lateinit var recyclerView: RecyclerView
    private lateinit var recyclerAdapter: PersonSuggestionsRecyclerAdapter<CompanyUserModel>

    //region BaseFragment Implementation
    override val viewModel: UserInvitesControllerViewModel? by lazy {
        // Scoping to the activity gives the same instance its host and sibling screens use; if the
        // fragment is detached this yields null, and lazy keeps that null for good.
        activity?.let {
            ViewModelProvider(it).get(UserInvitesControllerViewModel::class.java)
        }
    }

    override val layoutId: Int = R.layout.fragment_invites_sent

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecyclerView()
        // The header is built once from the current invitedUsers; later changes are not observed,
        // and a null view model gives an empty header.
        createInitials(viewModel?.invitedUsers ?: emptyList())
    }

    override fun bind(view: View) {
        super.bind(view)

        toolbar = view.findViewById(R.id.toolbar)
        hintMessage = view.findViewById(R.id.tv_invite_more)
        recyclerView = view.findViewById(R.id.rv_suggestions)
        initialsHeader = view.findViewById(R.id.initials_header)
    }

    override fun initToolbar() {
        CustomActionBarUtil.Builder()
                .setTitle(getString(R.string.user_invites_sent))
                .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.CLOSE)
                .setNavigationOnClickListener {
                    // Closing finishes the whole activity, not just this screen.
                    activity?.finish()
                }
                .buildToolbar(activity as AppCompatActivity, toolbar)
    }

    private fun initRecyclerView() {
        recyclerAdapter = PersonSuggestionsRecyclerAdapter(false, ::onSuggestionClicked)

        recyclerView.adapter = recyclerAdapter
        // Two columns, so suggestions are laid out in pairs per row.
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)
    }

    private fun createInitials(invitees: List<CompanyUserModel>) {
        // Each label falls back to the email when the user has no name.
        initialsHeader.createInitials(invitees.map {
            InitialsHeaderView.InitialsHeaderModel(
                    it.name ?: it.email,
                    it.initialColor,
                    it.initialBackgroundColor)
        })
    }

    internal fun onSuggestionClicked(user: BaseEntityModel) {
        (user as? CompanyUserModel)?.let { companyUser ->
            activity?.let {
                // Only CompanyUserModel entries react, and the attached-activity check means
                // requireActivity will not throw here.
                UserInvitesActivity.restart(
                        requireActivity(),
                        requireActivity().intent,
                        companyUser.email)
            }
        }
    }

    override fun observe() {
        super.observe()

        // Bound to viewLifecycleOwner so updates stop when the view is destroyed; each emission
        // replaces the grid's whole list.
        viewModel?.nonSelectedSuggestions?.observe(viewLifecycleOwner, Observer {
            recyclerAdapter.setSuggestions(it)
        })
    }
    //endregion
}
