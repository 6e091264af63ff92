/*
 * Shows a two-tab dashboard (overview and activity stream) in a ViewPager, topped by a search bar
 * and a notifications badge, plus a floating button that opens a bottom sheet of entity types to
 * create. onViewCreated relies on the views already captured by bind, because every lateinit view
 * field would throw if read unset. The selected tab and the unread count live in a view model
 * owned by the host activity, so they outlast a rebuild of this fragment's view. Event-bus
 * subscriptions keep the badge and the search bar's profile picture current.
 */
package com.renratia.android.ui.screens.dashboard

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.renratia.android.R
import com.renratia.android.data.repositories.ActivityLogRepository
import com.renratia.android.events.NotificationsCountEvent
import com.renratia.android.events.ProfileAvatarRefreshEvent
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.MainActivity
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.dashboard.activitystream.ActivityStreamFragment
import com.renratia.android.ui.screens.dashboard.overview.OverviewFragment
import com.renratia.android.ui.screens.entityentry.EntityEntryActivity
import com.renratia.android.ui.screens.notifications.NotificationsActivity
import com.renratia.android.ui.views.AutoSuggestSearchView
import com.renratia.android.utils.PipelineUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.analytics.trackDashboardAction
import com.renratia.android.utils.analytics.trackView
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.dialog.DialogUtil
import com.squareup.otto.Subscribe
import javax.inject.Inject

class DashboardFragment : BaseFragment<DashboardControllerViewModel>() {

    companion object {
        /**
         * Page index of the overview tab; the pager adapter, the button visibility and view
         * tracking all compare against it, so any other index counts as the activity tab.
         */
        private const val OVERVIEW_TAB_POSITION = 0

        fun newInstance(): DashboardFragment = DashboardFragment()
    }

    @Inject lateinit var activityLogRepository: ActivityLogRepository

    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout
    private lateinit var searchView: AutoSuggestSearchView
    private lateinit var notificationsView: FrameLayout
    private lateinit var unreadCountTV: TextView
    private lateinit var floatingActionButton: FloatingActionButton

    override val layoutId: Int = R.layout.fragment_dashboard
    override val hasOptionsMenu: Boolean = true
    /**
     * The view model is created on first read, with the host activity as store owner and a factory
     * fed the injected repository. It evaluates to null when there is no activity, and callers
     * then fall back to defaults.
     */
    override val viewModel: DashboardControllerViewModel? by lazy {
        activity?.run {
            ViewModelProvider(this, DashboardControllerViewModel.Factory(activityLogRepository))
                    .get(DashboardControllerViewModel::class.java)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeTabLayout()
        initializeFloatingActionButton()
        // Sets the button and logs a view for the tab restored above.
        updateTabSpecificUI(viewPager.currentItem)
        // Repaints the badge from the count kept in the view model, for example after rotation; a
        // missing value becomes 0, which hides the badge.
        updateNotificationsCountBadge(viewModel?.unreadNotificationCount ?: 0)
    }

    override fun bind(view: View) {
        viewPager = view.findViewById(R.id.dashboard_view_pager)
        tabLayout = view.findViewById(R.id.dashboard_tab_layout)
        searchView = view.findViewById(R.id.search_view)
        notificationsView = view.findViewById(R.id.fl_notifications)
        unreadCountTV = view.findViewById(R.id.tv_unread_count)
        floatingActionButton = view.findViewById(R.id.floating_action_button)
    }

    override fun initViews() {
        super.initViews()

        initSearchView()

        notificationsView.setOnClickListener {
            context?.run { NotificationsActivity.start(this) }
        }
    }

    private fun initSearchView() {
        searchView.hint = getString(R.string.dashboard_search_copper)

        searchView.setBottomDividerVisibility(false)
        searchView.setProfilePicEnabled(true)

        searchView.setSearchViewClickable(true) {
            navigateTo(DashboardFragmentDirections.actionDashboardToGlobalSearchFragment())
        }

        searchView.setLeftIcon(R.drawable.ic_menu_outline) { (activity as? MainActivity)?.openDrawer() }
    }

    private fun initializeTabLayout() {
        viewPager.adapter = DashboardFragmentAdapter(viewPager.context, childFragmentManager)
        // With only two pages, a limit of 2 keeps both pages alive, so switching tabs does not
        // recreate them.
        viewPager.offscreenPageLimit = 2

        // The saved tab is restored before the listener is registered, so this change does not
        // reach onPageSelected; onViewCreated calls updateTabSpecificUI for it instead.
        viewPager.currentItem = viewModel?.selectedTabPosition ?: 0

        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                viewModel?.selectedTabPosition = position
                updateTabSpecificUI(position)
            }
        })

        // The tabs take their labels from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager)
    }

    private fun initializeFloatingActionButton() {
        // This sets the starting visibility; the updateTabSpecificUI call in onViewCreated then
        // hides the button again unless the overview tab is selected.
        floatingActionButton.visibility = if (shouldShowFloatingActionButton()) View.VISIBLE else View.GONE
        floatingActionButton.setOnClickListener {
            showEntityCreationBottomSheet()
            analyticsTracker.trackDashboardAction("fab_clicked")
        }
    }

    /**
     * The button is offered only when at least one entity type can be created.
     */
    private fun shouldShowFloatingActionButton() = EntityType.verticals.isNotEmpty()

    private fun updateTabSpecificUI(selectedTabPosition: Int) {
        // Example: selecting position 1 hides the button even when entity types exist, while
        // returning to position 0 animates it back in.
        if (selectedTabPosition == OVERVIEW_TAB_POSITION && shouldShowFloatingActionButton()) {
            floatingActionButton.show()
        } else {
            ViewUtil.setVisibility(floatingActionButton, false)
        }

        trackTabView(selectedTabPosition)
    }

    private fun trackTabView(position: Int) =
            if (position == OVERVIEW_TAB_POSITION) {
                analyticsTracker.trackView("dashboard", "detail")
            } else {
                analyticsTracker.trackView("dashboard", "activity")
            }

    private fun showEntityCreationBottomSheet() {
        // The sheet is not shown when a click arrives while the fragment is not visible.
        if (!isVisible) return

        val activity = activity as MainActivity?

        val inflater = activity?.layoutInflater

        // The layout is inflated without a parent because it becomes the dialog's content further
        // down.
        val contentView: LinearLayout = inflater?.inflate(R.layout.grid_dashboard_entity_type, null) as LinearLayout

        val gridView = contentView.findViewById<GridView>(R.id.dashboard_bottom_sheet_grid)
        val gridViewAdapter = DashboardBottomSheetAdapter(activity, EntityType.verticals)
        val bottomSheetDialog = BottomSheetDialog(activity)

        gridView.adapter = gridViewAdapter
        gridView.onItemClickListener =
                AdapterView.OnItemClickListener { adapterView, itemView, position, l ->
                    val item = gridViewAdapter.getItem(position)
                    // Deals open the entry screen with the session pipeline matching the item's
                    // subtype; other types pass only the entity type.
                    if (item.entityType == EntityType.DEAL) {
                        EntityEntryActivity.startActivity(activity, PipelineUtil.getPipelineForSubtype(Session.pipelines, item.pipelineSubtype))
                    } else {
                        EntityEntryActivity.startActivity(activity, item.entityType)
                    }
                    analyticsTracker.trackDashboardAction("fab_menu_item_clicked", item.entityType.displayName)
                    bottomSheetDialog.dismiss()
                }

        // Both cancel and dismiss bring back the button that is hidden just before the sheet
        // opens.
        bottomSheetDialog.setOnCancelListener { floatingActionButton.show() }
        bottomSheetDialog.setOnDismissListener { floatingActionButton.show() }

        // The expanded state is configured before the sheet is shown.
        DialogUtil.showBottomSheetInExpandedState(bottomSheetDialog)
        floatingActionButton.hide()
        bottomSheetDialog.setContentView(contentView)
        bottomSheetDialog.show()
    }

    private fun updateNotificationsCountBadge(count: Int) {
        // The badge view may not be bound yet when a count event arrives
        if (::unreadCountTV.isInitialized) {
            // Example: a count of 150 shows "+99", 7 shows "7", and 0 hides the badge.
            unreadCountTV.text = if (count > 99) "+99" else count.toString()
            unreadCountTV.visibility = if (count > 0) View.VISIBLE else View.GONE
        }
    }

    @Subscribe
    fun onNotificationsCountReceived(event: NotificationsCountEvent) {
        // The count is stored in the view model so that a rebuilt view can redraw the badge.
        viewModel?.unreadNotificationCount = event.count
        updateNotificationsCountBadge(event.count)
    }

    @Subscribe
    fun onProfileAvatarRefreshEvent(event: ProfileAvatarRefreshEvent) = searchView.refreshProfilePic()

    /**
     * Fixed two-page adapter; the page count comes from the titles list, so adding a page means
     * adding both a title and a branch in getItem.
     */
    private class DashboardFragmentAdapter(context: Context, fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
        private val pageTitles = ArrayList<String>()

        init {
            pageTitles.add(context.getString(R.string.dashboard_overview))
            pageTitles.add(context.getString(R.string.common_activity))
        }

        // Position 0 yields the overview, and every other position yields the activity stream.
        override fun getItem(position: Int) = if (position == OVERVIEW_TAB_POSITION) {
            OverviewFragment.newInstance()
        } else {
            ActivityStreamFragment.newInstance()
        }

        override fun getPageTitle(position: Int) = pageTitles[position]

        override fun getCount() = pageTitles.size
    }
}
