/*
 * A single-choice list for one invite row. The isChoosingTeam argument decides whether it picks
 * that row's team or its role. The index argument identifies the row, and its teams are read from
 * the activity-scoped view model. initViews builds the labels and the preselected position. A tap
 * writes the choice back to the view model and then navigates up.
 */
package com.renratia.android.ui.screens.userinvites.fragments

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.userinvites.UserInvitesControllerViewModel
import com.renratia.android.ui.screens.userinvites.adapters.TeamPickListRecyclerAdapter
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.constants.AppConstants

class TeamPickListFragment : BaseFragment<UserInvitesControllerViewModel>() {

    override val layoutId: Int = R.layout.view_simple_list_with_toolbar
    override val viewModel: UserInvitesControllerViewModel? by lazy {
        activity?.let { ViewModelProvider(it).get(UserInvitesControllerViewModel::class.java) }
    }

    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var recyclerAdapter: TeamPickListRecyclerAdapter

    override fun bind(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        recyclerView = view.findViewById(R.id.rv_list)
    }

    override fun initToolbar() {
        val title = getString(R.string.user_invites_team)
        CustomActionBarUtil.Builder()
            .setTitle(title)
            .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
            .setNavigationOnClickListener { findNavController().navigateUp() }
            .buildToolbar(activity as AppCompatActivity, toolbar)
    }

    /**
     * Resolved lazily from the fragment arguments the first time initViews reads it.
     */
    private val args: TeamPickListFragmentArgs by navArgs()

    override fun initViews() {
        // Teams offered for invite row args.index. This is an empty list when no view model is
        // available.
        val teams = viewModel?.getTeamsForIndex(args.index) ?: listOf()
        val roles = AppConstants.AccountRole.values().filter { it != AppConstants.AccountRole.OWNER } // Owner is not offered as a role
        val items = when {
            args.isChoosingTeam -> teams.map { it.name }
            else -> roles.map { if (it == AppConstants.AccountRole.ADMIN) getString(R.string.user_invites_admin_role) else getString(R.string.user_invites_member_role) }
        }
        // In team mode the first selected team is preselected. In role mode the preselection is
        // that team's role within roles. Both lookups give -1 when nothing matches, for example
        // when no team is selected or its role is OWNER.
        val index = when {
            args.isChoosingTeam -> teams.indexOfFirst { it.isSelected }
            else -> roles.indexOf(teams.firstOrNull { it.isSelected }?.role)
        }

        // The callback receives the tapped position. It indexes teams or roles directly because
        // items was mapped from those lists in the same order.
        recyclerAdapter = TeamPickListRecyclerAdapter(items, index) {
            when {
                args.isChoosingTeam -> viewModel?.selectTeam(args.index, teams[it])
                else -> viewModel?.updateTeamRole(args.index, roles[it])
            }

            // Returns to the invite screen once the choice is stored.
            findNavController().navigateUp()
        }
        recyclerView.adapter = recyclerAdapter
        recyclerView.layoutManager = LinearLayoutManager(context)
    }

}
