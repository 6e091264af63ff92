/*
 * Shows a paged list of activity logs in one of two modes, following-only or all, chosen by a
 * fragment argument. The ViewModel is scoped to the host activity, so two tabs in different modes
 * share one FeedControllerViewModel; each tab reads and writes only the cursor, unseen count and
 * LiveData of its own mode. Pages come in through observe(): with no cursor, the list is replaced,
 * and otherwise pages are appended. Unseen items are put at the top and counted in the bell badge.
 * Filter changes arrive as bus events or as refreshed saved filters, and both rebuild the list
 * from the first page.
 */
package com.renratia.android.ui.screens.feed

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.card.MaterialCardView
import com.renratia.android.R
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.SavedFilterModel
import com.renratia.android.events.ContactImportProgressEvent
import com.renratia.android.events.ContactImportUpdateEvent
import com.renratia.android.events.FilterSelectionEvent
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.activitylog.activities.ActivityLogDetailsActivity
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.common.adapters.ActivityLogsRecyclerAdapter
import com.renratia.android.ui.screens.common.layoutmanagers.CustomLinearLayoutManager
import com.renratia.android.ui.screens.common.viewholders.ContactImportProgressViewHolder
import com.renratia.android.ui.screens.common.viewmodels.ContactImportProgressViewModel
import com.renratia.android.ui.screens.filters.FiltersBottomSheetFragment
import com.renratia.android.ui.screens.settings.SettingsActivity
import com.renratia.android.ui.views.recyclerview.EndlessRecyclerViewScrollListener
import com.renratia.android.ui.views.recyclerview.OnScrollListenerBuilder
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.FilterUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.analytics.trackCommentIconClicked
import com.renratia.android.utils.analytics.trackContactImportDismissImportProgress
import com.renratia.android.utils.analytics.trackFeedActivityTypeFilterSelection
import com.renratia.android.utils.analytics.trackFeedNewFilterCreation
import com.renratia.android.utils.analytics.trackFeedSavedFilterSelection
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.FeedActivityFilterOptions
import com.squareup.otto.Subscribe
import kotlin.math.min

class FeedTabFragment : BaseFragment<FeedControllerViewModel>() {

    /**
     * Obtained from the host activity's ViewModelProvider so that sibling feed tabs share filter
     * state; it stays null if first read while the fragment is detached, which is why every use
     * goes through safe calls.
     */
    override val viewModel by lazy {
        activity?.let {
            ViewModelProvider(it).get(FeedControllerViewModel::class.java)
        }
    }

    internal lateinit var swipeToRefresh: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    internal lateinit var recyclerAdapter: FeedRecyclerAdapter
    /**
     * Nullable, so updateBellView can fall back to the raw count if it runs before
     * initRecyclerView.
     */
    private var recyclerLayoutManager: CustomLinearLayoutManager? = null
    private lateinit var emptyStateView: LinearLayout
    private lateinit var activeFilterTV: TextView
    private lateinit var activeFilterClickableArea: LinearLayout
    private lateinit var filterButton: ImageView
    private lateinit var filtersLayout: LinearLayout
    private lateinit var bellLayout: LinearLayout
    private lateinit var contactImportProgressCard: MaterialCardView
    /**
     * Kept so its registration can be released in onDestroyView.
     */
    private var contactImportProgressViewModel: ContactImportProgressViewModel? = null

    private var endlessScrollListener: EndlessRecyclerViewScrollListener? = null

    override val layoutId = R.layout.fragment_feed_tab

    /**
     * Only resolves view references; listeners are attached later in initViews.
     */
    override fun bind(view: View) {
        swipeToRefresh = view.findViewById(R.id.swipe_container)
        recyclerView = view.findViewById(R.id.recycler_view)
        activeFilterTV = view.findViewById(R.id.tv_active_filter)
        activeFilterClickableArea = view.findViewById(R.id.active_filter_clickable_container)
        filterButton = view.findViewById(R.id.iv_filter)
        filtersLayout = view.findViewById(R.id.filters_layout)
        emptyStateView = view.findViewById(R.id.filter_empty_state)
        bellLayout = view.findViewById(R.id.bell_layout)
        contactImportProgressCard = view.findViewById(R.id.contact_import_progress_card)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cached filter must be loaded into the ViewModel before the first request, because
        // the feed calls run against it.
        initActiveFilter()
        viewModel?.getSavedFilters()

        loadFeed(true)
    }

    override fun onResume() {
        super.onResume()

        // Refreshes the bell from the stored count because the other tab may have changed the
        // shared ViewModel while this one was paused.
        updateActiveFilterName()

        updateBellView(unseenActivitiesCount)

        // The visibility flag lives in the ViewModel, so the card's dismissed or shown state
        // survives view recreation; a null ViewModel hides the card.
        contactImportProgressCard.visibility = if (!(viewModel?.contactImportProgressCardVisible ?: false)) View.GONE else View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with initContactImportProgressCard; the holder's view model would otherwise
        // outlive the view it updates.
        contactImportProgressViewModel?.unregister()
    }

    override fun initViews() {
        super.initViews()

        initRecyclerView()
        initSwipeToRefresh()
        initContactImportProgressCard()

        // Treats all unseen items as seen and jumps to the newest entry at the top.
        bellLayout.setOnClickListener {
            updateBellView(0);
            recyclerView.smoothScrollToPosition(0)
        }
    }

    private fun initRecyclerView() {
        recyclerLayoutManager = CustomLinearLayoutManager(activity)
        recyclerAdapter = FeedRecyclerAdapter(
            this::onActivityLogItemClicked,
            this::onCommentButtonClicked,
            { viewModel?.onSearch() }).apply {
            // Starts in the loading state until the first page or a network error calls
            // disableLoading.
            isLoading = true
        }
        endlessScrollListener = object : EndlessRecyclerViewScrollListener(recyclerLayoutManager, 1) {
            // A null cursor means the last page was reached or no page has loaded, so scrolling to
            // the end only requests more when a cursor exists.
            override fun onLoadMore(totalItemsCount: Int) {
                if (cursor != null) {
                    recyclerAdapter.setFetchingData(true)
                    loadFeed(false)
                }
            }

            // Clears the badge at the top, where the newest items are visible; otherwise the
            // stored count is reapplied and clamped by updateBellView.
            override fun onScrollTo(firstVisibleItem: Int, lastVisibleItem: Int) {
                if (firstVisibleItem == 0) {
                    updateBellView(0)
                } else {
                    updateBellView(unseenActivitiesCount)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only allow pull-to-refresh when the list is at the top
                swipeToRefresh.isEnabled = !recyclerView.canScrollVertically(-1)
            }
        }
        val onScrolledListener = OnScrollListenerBuilder()
            .setOnScrolledListener(endlessScrollListener)
            .build()

        recyclerView.apply {
            adapter = recyclerAdapter
            layoutManager = recyclerLayoutManager
            addOnScrollListener(onScrolledListener)
        }
    }

    private fun initSwipeToRefresh() {
        swipeToRefresh.setOnRefreshListener {
            loadFeed(true)
        }
        // Tells the refresh layout whether the list can still scroll up, so a pull only starts a
        // refresh when the list is at its top.
        swipeToRefresh.setOnChildScrollUpCallback { _, _ ->
            recyclerView.canScrollVertically(-1)
        }
        swipeToRefresh.setColorSchemeResources(*ViewUtil.refreshLoadingColorScheme)
    }

    private fun initContactImportProgressCard() {
        ContactImportProgressViewHolder(contactImportProgressCard).also {
            // The lambda runs when the user dismisses the card; it hides it, records that in the
            // shared ViewModel so onResume keeps it hidden, and logs the dismissal.
            it.configureView(ContactImportProgressViewModel {
                contactImportProgressCard.visibility = View.GONE
                viewModel?.contactImportProgressCardVisible = false
                analyticsTracker.trackContactImportDismissImportProgress()
            }.also { progressViewModel -> contactImportProgressViewModel = progressViewModel })
        }
    }

    internal fun onActivityLogItemClicked(activityLogModel: ActivityLogEntityModel) {
        activity?.let {
            ActivityLogDetailsActivity.start(it,activityLogModel)
        }
    }

    internal fun onCommentButtonClicked(activityLogModel: ActivityLogEntityModel) {
        activity?.let {
            // Opens the details screen with the comment flag set and passes whether the log has no
            // comments yet.
            ActivityLogDetailsActivity.start(it, activityLogModel, true, activityLogModel.commentCount == 0)

            analyticsTracker.trackCommentIconClicked(activityLogModel.activityLogType, activityLogModel.typeName, activityLogModel.targetEntityType)
        }
    }

    /**
     * resetCursor true restarts from the first page, as on pull-to-refresh or retry; false
     * continues from the stored cursor of the current mode.
     */
    internal fun loadFeed(resetCursor: Boolean) {
        if (getFollowingOnly()) {
            viewModel?.getFollowingFeed(resetCursor)
        } else {
            viewModel?.getAllFeed(resetCursor)
        }
    }

    override fun observe() {
        super.observe()

        // Observers are attached only for this tab's mode, so a shared ViewModel does not push the
        // other tab's pages into this list.
        if (getFollowingOnly()) {
            viewModel?.followingFeed?.observe(viewLifecycleOwner, Observer {
                onCompanyFeedLoaded(it)
            })
            viewModel?.followingUnseenFeed?.observe(viewLifecycleOwner, EventObserver {
                onUnseenFeedLoaded(it)
            })
            viewModel?.followingFeedLoaded?.observe(viewLifecycleOwner, EventObserver {
                // Sent when the server has no more pages, letting the adapter stop showing a fetch
                // indicator.
                recyclerAdapter.onFeedEndReached()
            })
        } else {
            viewModel?.allFeed?.observe(viewLifecycleOwner, Observer {
                onCompanyFeedLoaded(it)
            })
            viewModel?.allUnseenFeed?.observe(viewLifecycleOwner, EventObserver {
                onUnseenFeedLoaded(it)
            })
            viewModel?.allFeedLoaded?.observe(viewLifecycleOwner, EventObserver {
                recyclerAdapter.onFeedEndReached()
            })
        }

        // When saved filters arrive from the server, checks whether the locally cached selection
        // is stale. If the cached id is found but its content differs, the fresher copy is cached.
        // If the id is no longer in the list, the default filter is used. An unchanged filter, or
        // no cached filter at all, leaves the feed alone.
        viewModel?.savedFilters?.observe(viewLifecycleOwner, Observer { filters ->
            var savedFilterModelToCache: SavedFilterModel? = null
            if (viewModel?.savedFilter != null) {

                // The let block ends in an if-statement and so yields Unit, not null, whenever the
                // id matches; the default-filter fallback runs only when no filter has that id.
                filters.find {
                    it.id == viewModel?.savedFilter?.id
                }?.let {
                    if (viewModel?.savedFilter?.isEqual(it) != true) {
                        savedFilterModelToCache = it
                    }
                } ?: filters.find {
                    it.isDefault
                }?.let {
                    savedFilterModelToCache = it
                }

                // Both the filter and its schema are written to the cache first; initActiveFilter
                // then reads them back into the ViewModel, so the following reload uses the new
                // selection.
                savedFilterModelToCache?.let {
                    FilterUtil.cacheSavedFilter(
                        it,
                        EntityType.ACTIVITY_LOG
                    )
                    FilterUtil.cacheFilterSchema(
                        it,
                        viewModel?.filterSchema,
                        EntityType.ACTIVITY_LOG,
                        null
                    )

                    initActiveFilter()
                    loadFeed(true)
                }
            }
        })
    }

    /**
     * Handles both the first page and later pages; the cursor read here is the one the ViewModel
     * stored for this response.
     */
    internal fun onCompanyFeedLoaded(activityLogs: List<ActivityLogEntityModel>) {
        disableLoading()

        // The empty state is shown only when there are no rows and no further page; an empty page
        // in the middle of paging does not trigger it.
        showEmptyStateIfNeeded(cursor == null && activityLogs.isEmpty())

        filtersLayout.visibility = View.VISIBLE

        // A null cursor is taken as a fresh or single-page load, so the list is replaced rather
        // than extended.
        if (cursor == null) {
            (recyclerAdapter as ActivityLogsRecyclerAdapter).setActivityLogs(activityLogs)
        } else {
            recyclerAdapter.appendActivityLogs(activityLogs)
        }
    }

    internal fun onUnseenFeedLoaded(activityLogs : List<ActivityLogEntityModel>) {
        // New items are added to the badge on top of those already unseen, and they are inserted
        // above the current rows.
        updateBellView(unseenActivitiesCount + activityLogs.size)
        recyclerAdapter.appendToTop(activityLogs)
    }

    /**
     * Caps the stored count by the first fully visible position, because rows above that position
     * have been scrolled past. For example, with 5 new items and the first fully visible row at
     * position 2, the count becomes 2. Without a layout manager, the new value is kept unchanged.
     */
    internal fun updateBellView(newValue: Int) {
        setUnseenActivitiesCount(min((recyclerLayoutManager?.findFirstCompletelyVisibleItemPosition() ?: newValue), newValue))
        // The badge disappears once the count reaches zero.
        bellLayout.visibility = if (unseenActivitiesCount > 0) View.VISIBLE else View.GONE
    }

    private fun showEmptyStateIfNeeded(shouldShow: Boolean) {
        emptyStateView.visibility = if (shouldShow) View.VISIBLE else View.GONE

        // Builds a title that names the filtered activity type when exactly one type is selected.
        // SMS and phone-call types come from the session's custom types, and other types come from
        // the built-in filter options. The name is wrapped in quotes, for example a single SMS
        // type named Text gives the suffix space-quote-Text-quote. Two or more types give an empty
        // suffix.
        if (shouldShow) {
            val activityTypeIds = viewModel?.getActivityTypeIds()
            val smsType = Session.customActivityTypes.find { it.isSMS }
            val callType = Session.customActivityTypes.find { it.isPhoneCall }
            val isSMSFilter = activityTypeIds?.size == 1  && activityTypeIds[0] == smsType?.id
            val isPhoneCallFilter = activityTypeIds?.size == 1  && viewModel?.getActivityTypeIds()?.get(0) == callType?.id

            val extraData = when {
                isSMSFilter -> {
                    " \"${smsType?.name}\""
                }
                isPhoneCallFilter -> {
                    " \"${callType?.name}\""
                }
                activityTypeIds?.size == 1 -> {
                    " \"${FeedActivityFilterOptions().availableFilters.find {
                        it.id == activityTypeIds[0]
                    }?.displayName }\""
                }
                else ->  ""
            }

            emptyStateView.findViewById<TextView>(R.id.tv_title).text = getString(R.string.feed_empty_filter_title, extraData)
            // The subtitle and the settings link appear only for SMS or call filters, whose
            // entries can depend on device settings.
            emptyStateView.findViewById<View>(R.id.tv_subtitle).visibility = if (isSMSFilter || isPhoneCallFilter) View.VISIBLE else View.GONE
            emptyStateView.findViewById<TextView>(R.id.tv_go_to_settings).run {
                visibility = if (isSMSFilter || isPhoneCallFilter) View.VISIBLE else View.GONE
                setOnClickListener {
                    SettingsActivity.start(context)
                }
            }
        }
    }

    override fun onNetworkError() {
        disableLoading()
        // The adapter shows an offline row; its retry action restarts the feed from the first
        // page.
        recyclerAdapter.setOffline {
            loadFeed(true)
        }
    }

    /**
     * Clears all three loading indicators: the pull-to-refresh spinner, the adapter's initial
     * loading state and its bottom fetch row.
     */
    override fun disableLoading() {
        super.disableLoading()
        swipeToRefresh.isRefreshing = false
        recyclerAdapter.isLoading = false
        recyclerAdapter.setFetchingData(false)
    }

    /**
     * Reads the cursor of this tab's mode from the shared ViewModel; null means the first page is
     * next or there are no more pages.
     */
    internal val cursor get() = if (getFollowingOnly()) viewModel?.followingFeedCursor else viewModel?.allFeedCursor

    internal val unseenActivitiesCount: Int get() {
        // Falls back to 0 when the ViewModel is unavailable, so bell logic can rely on a non-null
        // count.
        return if (getFollowingOnly()) viewModel?.followingUnseenCount ?: 0 else viewModel?.allUnseenCount ?: 0
    }

    private fun setUnseenActivitiesCount(value: Int) {
        if (getFollowingOnly()) {
            viewModel?.followingUnseenCount = value
        } else {
            viewModel?.allUnseenCount = value
        }
    }

    private fun initActiveFilter() {
        // Restores the filter and schema stored by FilterUtil for activity logs, so the feed keeps
        // the user's last selection across launches.
        viewModel?.savedFilter = FilterUtil.getCachedSavedFilter(entityAwareGsonParser, EntityType.ACTIVITY_LOG)
        viewModel?.filterSchema = FilterUtil.getCachedFilterSchema(entityAwareGsonParser, EntityType.ACTIVITY_LOG)
        filterButton.setOnClickListener { onFilterButtonClicked() }
        activeFilterClickableArea.setOnClickListener { onActiveFilterClicked() }
    }

    private fun updateActiveFilterName() {
        activeFilterTV.text = viewModel?.savedFilter?.name
    }

    private fun onActiveFilterClicked() {
        // Reuses an already-attached sheet under the shared tag, so repeated taps do not stack
        // duplicate bottom sheets.
        val filterBottomSheetVisible = activity?.let { it.supportFragmentManager.findFragmentByTag("filterSavedListBottomSheet") }
        val filterBottomSheet = filterBottomSheetVisible?.let {
            it as FiltersBottomSheetFragment
        } ?: FiltersBottomSheetFragment.newInstance(
            EntityType.ACTIVITY_LOG, null, "", FiltersBottomSheetFragment.Companion.StartDestination.SAVED_FILTERS
        )

        if (!filterBottomSheet.isAdded) {
            activity?.let {
                filterBottomSheet.show(it.supportFragmentManager, "filterSavedListBottomSheet")
            }
        }
    }

    private fun onFilterButtonClicked() {
        val filterBottomSheetVisible = activity?.let { it.supportFragmentManager.findFragmentByTag("filterSavedListBottomSheet") }
        val filterBottomSheet = filterBottomSheetVisible?.let {
            it as FiltersBottomSheetFragment
        } ?: FiltersBottomSheetFragment.newInstance(
            EntityType.ACTIVITY_LOG, null, "", FiltersBottomSheetFragment.Companion.StartDestination.ACTIVE_FILTER
        )
        if (!filterBottomSheet.isAdded) {
            activity?.let {
                filterBottomSheet.show(it.supportFragmentManager, "filterSavedListBottomSheet")
            }
        }
    }

    @Subscribe
    fun onContactImportUpdateEvent(event: ContactImportUpdateEvent) {
        // NONE means no import is running, so the card is hidden; the flag is mirrored into the
        // ViewModel for onResume.
        contactImportProgressCard.visibility = if (event.progressStatus == AppConstants.ContactImportProgressStatus.NONE) View.GONE else View.VISIBLE
        viewModel?.contactImportProgressCardVisible = event.progressStatus != AppConstants.ContactImportProgressStatus.NONE
    }

    @Subscribe
    fun onContactImportProgressEvent(event: ContactImportProgressEvent) {
        // Any progress update shows the card again, even one that arrives after the user dismissed
        // it.
        contactImportProgressCard.visibility = View.VISIBLE
        viewModel?.contactImportProgressCardVisible = true
    }

    @Subscribe
    fun onFilterSelectedEvent(event: FilterSelectionEvent) {
        // Events for other entity types are ignored, since the bus is shared across filter
        // screens.
        if (event.entityType == EntityType.ACTIVITY_LOG) {
            // Check if saved filter has changed
            if (viewModel?.savedFilter?.id != event.savedFilter?.id) {
                // Fire saved filter event
                if (event.isNew) {
                    analyticsTracker.trackFeedNewFilterCreation(event.savedFilter?.name)
                } else if (event.filterSchema?.hasUnSaved != true) {
                    analyticsTracker.trackFeedSavedFilterSelection(event.savedFilter?.name)
                }
            } else {
                // Fire a separate activity type filter event if the base saved filter remains the same
                event.filterSchema?.let {filterSchema ->
                    if (filterSchema.hasUnSaved) {
                        // When the base filter is unchanged but edited, the group keyed
                        // filterValues describes the chosen activity types; its description and
                        // option count are tracked.
                        val filterGroup = filterSchema.filterGroups.find {
                            it.filterKey == "filterValues"
                        }
                        val typeNames = filterGroup?.description
                        val typesCount = filterGroup?.filterOptions?.size ?: 0
                        analyticsTracker.trackFeedActivityTypeFilterSelection(typeNames, typesCount)
                    }
                }
            }

            viewModel?.savedFilter = event.savedFilter
            viewModel?.filterSchema = event.filterSchema

            updateActiveFilterName()

            emptyStateView.visibility = View.GONE

            // Old rows are cleared first, so results from the previous filter are not shown while
            // the new ones load.
            recyclerAdapter.clearViewModels(true, true)

            // Both modes are reloaded because the filter lives in the shared ViewModel; the
            // sibling tab shows the new filter without needing its own event.
            viewModel?.getAllFeed(true)
            viewModel?.getFollowingFeed(true)
        }
    }

    private fun getFollowingOnly() : Boolean {
        // Missing arguments default to the all-activities feed.
        return arguments?.getBoolean(FOLLOWING_ONLY) ?: false
    }

    companion object {
        private const val FOLLOWING_ONLY = "followingOnly"

        /**
         * The mode must be set through arguments rather than a field, so it survives fragment
         * recreation and is read again by getFollowingOnly.
         */
        fun newInstance(followingOnly: Boolean): FeedTabFragment {
            val args = Bundle()
            args.putBoolean(FOLLOWING_ONLY, followingOnly)

            val fragment = FeedTabFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
