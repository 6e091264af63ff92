/*
 * The feed home screen. It shows a header with an avatar, a search bar, a drawer menu and a
 * notifications bell, plus a button that opens a bottom sheet for creating entities, and a pager
 * of FeedTabFragment pages. The view model belongs to the hosting activity, and its LiveData
 * decides whether the pager, the empty-state panel or the error view is visible. bind must store
 * every view before initViews and observe use them, because they are lateinit. Unread counts
 * arrive as Otto events and can come before the views exist, so that handler checks initialization
 * first.
 */
package com.renratia.android.ui.screens.feed

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.renratia.android.R
import com.renratia.android.data.repositories.ActivityLogRepository
import com.renratia.android.data.repositories.FiltersRepository
import com.renratia.android.data.repositories.SuggestionsRepository
import com.renratia.android.events.NotificationsCountEvent
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.MainActivity
import com.renratia.android.ui.screens.account.AccountActivity
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.entityentry.EntityEntryActivity
import com.renratia.android.ui.screens.feed.adapters.FeedBottomSheetAdapter
import com.renratia.android.ui.screens.notifications.NotificationsActivity
import com.renratia.android.ui.screens.userinvites.UserInviteFlow
import com.renratia.android.ui.screens.userinvites.UserInvitesActivity
import com.renratia.android.ui.views.AutoSuggestSearchView
import com.renratia.android.ui.views.AvatarView
import com.renratia.android.utils.ContactImportUtil
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.PipelineUtil
import com.renratia.android.utils.SharedPreferencesUtil
import com.renratia.android.utils.VisibilityUtil
import com.renratia.android.utils.analytics.trackFeedTabSelection
import com.renratia.android.utils.analytics.trackView
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.dialog.DialogUtil
import com.squareup.otto.Subscribe

import java.math.BigInteger

import javax.inject.Inject

class FeedFragment : BaseFragment<FeedControllerViewModel>() {

    override val layoutId = R.layout.fragment_feed
    @Inject lateinit var activityLogRepository: ActivityLogRepository
    @Inject lateinit var suggestionsRepository: SuggestionsRepository
    @Inject lateinit var filtersRepository: FiltersRepository

    // Scoped to the hosting activity
    override val viewModel: FeedControllerViewModel? by lazy {
        // activity is null while the fragment is detached, so viewModel is null then. lazy caches
        // its first result, so if viewModel is first read while detached it stays null for the
        // life of this fragment.
        activity?.run {
            // Reading viewModel needs the three @Inject repositories to be set already, because
            // the factory takes them and they are lateinit.
            ViewModelProvider(this, FeedControllerViewModel.Factory(activityLogRepository, suggestionsRepository, filtersRepository))[FeedControllerViewModel::class.java]
        }
    }

    private lateinit var errorView: ConstraintLayout
    private lateinit var searchView: AutoSuggestSearchView
    private lateinit var avatarView: AvatarView
    private lateinit var notificationsView: FrameLayout
    private lateinit var unreadCountTV: TextView
    private lateinit var floatingActionButton: FloatingActionButton
    private lateinit var emptyStateView: LinearLayout
    private lateinit var emptyStateHiTV: TextView
    private lateinit var viewPager: ViewPager2
    private lateinit var tabLayout: TabLayout
    private lateinit var addSuggestedPeopleButton: LinearLayout
    private lateinit var importContactsButton: TextView
    private lateinit var suggestedPeopleCountTV: TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the count request. The value comes back through suggestedTeamMemberCount, which
        // observe() listens to.
        viewModel?.getSuggestedTeamMemberCount()
    }

    override fun onResume() {
        super.onResume()
        // onResume can run when bind has not set searchView, so the profile picture is refreshed
        // only once the view exists.
        if (::searchView.isInitialized) {
            searchView.refreshProfilePic()
        }

    }

    override fun bind(view: View) {
        viewPager = view.findViewById(R.id.view_pager)
        tabLayout = view.findViewById(R.id.tab_layout)
        avatarView = view.findViewById(R.id.avatar_view)
        searchView = view.findViewById(R.id.search_view)
        notificationsView = view.findViewById(R.id.fl_notifications)
        unreadCountTV = view.findViewById(R.id.tv_unread_count)
        addSuggestedPeopleButton = view.findViewById(R.id.add_suggested_people_layout)
        importContactsButton = view.findViewById(R.id.tv_import_contacts)
        suggestedPeopleCountTV = view.findViewById(R.id.tv_suggested_people_count)
        floatingActionButton = view.findViewById(R.id.floating_action_button)
        errorView = view.findViewById(R.id.error_view)
        emptyStateView = view.findViewById(R.id.empty_state_view)
        emptyStateHiTV = view.findViewById(R.id.tv_hi)
    }

    override fun initViews() {
        super.initViews()
        initAvatar()
        initSearchView()
        initFloatingActionButton()
        initEmptyStateView()
        initTabLayout()
        notificationsView.setOnClickListener { context?.let { NotificationsActivity.start(it) } }
    }

    private fun initAvatar() {
        avatarView.show()
        avatarView.setOnClickListener {
            context?.run {
                AccountActivity.start(this)
            }
        }
    }

    private fun initSearchView() {
        // The hint includes the session's company name.
        searchView.setHint(getString(R.string.feed_search_company, Session.getCompanyName()))
        searchView.setBottomDividerVisibility(false)
        // Tapping the bar goes to the global search screen instead of letting the user type here.
        searchView.setSearchViewClickable(true) {
            navigateTo(FeedFragmentDirections.actionFeedToGlobalSearchFragment())
        }
        searchView.setLeftIcon(R.drawable.ic_menu_outline) {
            (activity as? MainActivity)?.openDrawer()
        }
    }

    private fun initFloatingActionButton() {
        // When there are no verticals the sheet grid would be empty, so the button is hidden.
        floatingActionButton.visibility = if (EntityType.verticals.isNotEmpty()) View.VISIBLE else View.GONE
        floatingActionButton.setOnClickListener { showEntityCreationBottomSheet() }
    }

    private fun showEntityCreationBottomSheet() {
        // Taps that arrive while the fragment is not visible are ignored.
        if (!isVisible) return
        val activity = activity as MainActivity?
        val ll = activity?.layoutInflater?.inflate(R.layout.feed_entity_type_grid, null) as LinearLayout
        val mGridView: GridView = ll.findViewById(R.id.feed_bottom_sheet_grid)
        val gridAdapter = FeedBottomSheetAdapter(activity, EntityType.verticals)
        val mBottomDialog = BottomSheetDialog(activity)
        mGridView.adapter = gridAdapter
        mGridView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            val bottomSheetItem = gridAdapter.getItem(position)
            // For a deal, the session's pipelines are searched for the item's pipelineSubtype.
            // Every other item opens entry by its entity type alone.
            if (bottomSheetItem.entityType == EntityType.DEAL) {
                EntityEntryActivity.startActivity(activity, PipelineUtil.getPipelineForSubtype(Session.getPipelines().toMutableList(), bottomSheetItem.pipelineSubtype))
            } else {
                EntityEntryActivity.startActivity(activity, bottomSheetItem.entityType)
            }
            // Dismissing runs the dismiss listener below, which shows the button again.
            mBottomDialog.dismiss()
        }
        // The button is hidden while the sheet is open, and both cancelling and dismissing show it
        // again.
        mBottomDialog.setOnCancelListener { floatingActionButton.show() }
        mBottomDialog.setOnDismissListener { floatingActionButton.show() }
        DialogUtil.showBottomSheetInExpandedState(mBottomDialog)
        floatingActionButton.hide()
        mBottomDialog.setContentView(ll)
        mBottomDialog.show()
    }

    private fun initEmptyStateView() {
        emptyStateView.apply {
            // The greeting uses the user's first name. It falls back to the company user name when
            // the user or the first name is null.
            emptyStateHiTV.text = getString(R.string.feed_empty_state_title, Session.getCompanyUser()?.firstName
                    ?: Session.getCompanyUserName())
            addSuggestedPeopleButton.setOnClickListener {
                // A detached fragment has no context, so the tap does nothing then. When the
                // context exists, requireContext returns it.
                context?.let { UserInvitesActivity.start(requireContext(), UserInviteFlow.FROM_COLLABORATION) }
            }
            importContactsButton.setOnClickListener { ContactImportUtil.requestPermissions(ContactImportUtil.ContactImportFrom.FEED) }
        }
    }

    private fun initTabLayout() {
        // Following is always tab 0. All is added only when the flag is on, so there are one or
        // two tabs.
        val pageTitles = mutableListOf<String>()
        pageTitles.add(getString(R.string.entity_following))
        if (VisibilityUtil.isAllFeedTabEnabled) {
            pageTitles.add(getString(R.string.common_all))
        }
        viewPager.adapter = object : FragmentStateAdapter(this@FeedFragment) {
            override fun getItemCount(): Int {
                return pageTitles.size
            }

            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    // Position 0 shows only followed items. Any other position shows everything.
                    FOLLOWING_TAB_POSITION -> FeedTabFragment.newInstance(true)
                    else -> FeedTabFragment.newInstance(followingOnly = false)
                }
            }

            override fun containsItem(itemId: Long): Boolean {
                // Item ids equal positions, so the valid ids are 0 up to itemCount−1. With two
                // tabs that is 0..1, and with none the range 0..-1 is empty.
                return itemId in 0L..(itemCount.minus(1).toLong())
            }

            override fun getItemId(position: Int): Long = position.toLong()
        }
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = pageTitles[position]
        }.attach()
        // Swiping is turned off, so the page changes only when a tab is tapped.
        viewPager.isUserInputEnabled = false
        // One neighbouring page stays alive, which with two tabs keeps both fragments created.
        viewPager.offscreenPageLimit = 1
        // The pager does not save its own state. The selected tab is restored from preferences
        // below instead.
        viewPager.isSaveEnabled = false

        // The range check throws away a stored index that no longer exists. For example, a saved 1
        // is ignored when the All tab is turned off and only index 0 remains.
        val selectedTabPosition = SharedPreferencesUtil.getSharedPreferencesInt("PW_PREFERENCES", "pref_dashboard_feed_selected_tab", 0)
        if (selectedTabPosition in pageTitles.indices) {
            viewPager.setCurrentItem(selectedTabPosition, false)
        }
        // The listener is added after the restore, so restoring the saved tab neither writes the
        // preference again nor sends a tab-selection event.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // This saves the index that is read back when the tab layout is next set up.
                SharedPreferencesUtil.putSharedPreferences("PW_PREFERENCES", "pref_dashboard_feed_selected_tab", tab.position)
                analyticsTracker.trackFeedTabSelection(pageTitles[tab.position])
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun observe() {
        super.observe()
        viewModel?.allFeed?.observe(viewLifecycleOwner, Observer {
            // New data hides an error view left by onError or onNetworkError.
            errorView.visibility = View.GONE
            // Only a first page (fetched with no cursor yet) can leave the list empty; a later empty page adds nothing.
            val isEmptyList = it.isEmpty() && viewModel?.allFeedCursor == null
            // A savedFilter id of -1 sets isAllSelected.
            val isAllSelected = viewModel?.savedFilter?.id == BigInteger.valueOf(-1)
            // Any other filter counts as unsaved, which keeps the pager visible. With the -1
            // filter, the schema's hasUnSaved decides, and a null schema counts as false.
            val hasUnsavedFilters: Boolean = (if (isAllSelected) viewModel?.filterSchema?.hasUnSaved else true)
                    ?: false
            // Example: an empty first page with the -1 filter and no unsaved changes shows the
            // empty state. The same empty page under a custom filter keeps the pager instead.
            val shouldShowEmptyState = isEmptyList && !hasUnsavedFilters
            viewPager.visibility = if (shouldShowEmptyState) View.GONE else View.VISIBLE
            emptyStateView.visibility = if (shouldShowEmptyState) View.VISIBLE else View.GONE
            // The blank-state view is tracked each time an emission leads to the empty state.
            if (shouldShowEmptyState) analyticsTracker.trackView("feed_blankstate")
        })
        viewModel?.suggestedTeamMemberCount?.observe(viewLifecycleOwner, Observer {
            // The invite button appears only for a positive count.
            addSuggestedPeopleButton.visibility = if (it > 0) View.VISIBLE else View.GONE
            suggestedPeopleCountTV.text = it.toString()
        })
        viewModel?.searchEvent?.observe(viewLifecycleOwner, EventObserver {
            navigateTo(FeedFragmentDirections.actionFeedToGlobalSearchFragment())
        })
    }

    override fun onNetworkError() {
        super.onNetworkError()
        // The error view replaces both the pager and the empty state. The next allFeed emission
        // hides it again.
        errorView.visibility = View.VISIBLE
        viewPager.visibility = View.GONE
        emptyStateView.visibility = View.GONE
    }

    override fun onError(errorMsg: String?) {
        super.onError(errorMsg)
        errorView.visibility = View.VISIBLE
        viewPager.visibility = View.GONE
        emptyStateView.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onDestroyView can run before bind, so the check keeps it from touching an unset pager.
        // Clearing the adapter stops the pager's adapter from outliving the destroyed view.
        if (::viewPager.isInitialized) {
            viewPager.adapter = null
        }
    }

    @Subscribe
    fun onNotificationsCountReceived(notificationsCountEvent: NotificationsCountEvent) {
        // Events can arrive before bind sets the badge, so they are ignored until then.
        if (::unreadCountTV.isInitialized) {
            // For example, 150 shows "+99", 7 shows "7", and 0 hides the badge.
            unreadCountTV.text = if (notificationsCountEvent.count > 99) "+99" else notificationsCountEvent.count.toString()
            unreadCountTV.visibility = if (notificationsCountEvent.count > 0) View.VISIBLE else View.GONE
        }
    }

    companion object {
        private const val FOLLOWING_TAB_POSITION = 0
        private const val ALL_TAB_POSITION = 1
        fun newInstance(): FeedFragment {
            return FeedFragment()
        }
    }
}
