/*
 * Shows a paged activity log list from the shared dashboard view model, filtered by an activity
 * type saved in shared preferences. Half a second after the view is created it builds the list,
 * the filter cache and the filter button, then asks for the first page. Results arrive through the
 * view model's activityLogs LiveData, and the offset field decides whether they replace or extend
 * the list. Scrolling near the end asks for the next page, using the current item count as the
 * offset. Swipe-to-refresh, later resumes and filter changes restart at offset zero, and the
 * list's scroll state is kept in the view model while a details screen is open.
 */
package com.renratia.android.ui.screens.dashboard.activitystream

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.ActivityTypeFilter
import com.renratia.android.data.sources.cache.ActivityTypeFilterCache
import com.renratia.android.data.sources.database.adapters.ActivityTypeFilterDataAdapter
import com.renratia.android.session.Session
import com.renratia.android.ui.adapters.interfaces.ActivityTypeFilterOwner
import com.renratia.android.ui.screens.activitylog.activities.ActivityLogDetailsActivity
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.common.adapters.ActivityLogsRecyclerAdapter
import com.renratia.android.ui.screens.common.layoutmanagers.CustomLinearLayoutManager
import com.renratia.android.ui.screens.dashboard.DashboardControllerViewModel
import com.renratia.android.ui.views.dialogs.activitystreamfilter.ActivityStreamFilterBottomSheetDialogFragment
import com.renratia.android.ui.views.recyclerview.EndlessRecyclerViewScrollListener
import com.renratia.android.ui.views.recyclerview.OnScrollListenerBuilder
import com.renratia.android.ui.views.recyclerview.interfaces.IOnScrolledListener
import com.renratia.android.utils.ActivityLogUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.analytics.trackCommentIconClicked
import com.renratia.android.utils.constants.ActivityTypeFilterCategory
import com.renratia.android.utils.constants.CompanyUserActivityFilterOptions
import androidx.lifecycle.ViewModelProvider

class ActivityStreamFragment : BaseFragment<DashboardControllerViewModel>(), ActivityTypeFilterOwner {

    companion object {
        fun newInstance() = ActivityStreamFragment()
    }

    /**
     * Scoped to the host activity, so the saved list state outlives this fragment's view; lazy
     * evaluates once, yielding null if no activity is attached at that first read.
     */
    override val viewModel: DashboardControllerViewModel? by lazy {
        ViewModelProvider(activity ?: return@lazy null).get(DashboardControllerViewModel::class.java)
    }

    override val layoutId: Int = R.layout.fragment_dashboard_tab

    private lateinit var swipeToRefresh: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var filterLayout: LinearLayout
    private lateinit var activityTypeFilterButton: MaterialButton

    /**
     * These stay null until the delayed setup in onViewCreated runs, which is why every use is a
     * safe call.
     */
    private var recyclerLayoutManager: CustomLinearLayoutManager? = null
    internal var recyclerAdapter: ActivityLogsRecyclerAdapter? = null
    private var endlessScrollListener: EndlessRecyclerViewScrollListener? = null
    private var activityTypeFilterCache: ActivityTypeFilterCache? = null

    // State
    private var offset = 0
    /**
     * Becomes true on the first disableLoading, after the first response, and gates the reload in
     * onResume.
     */
    private var isInitialized = false


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reload Activity Log
        Handler().postDelayed ( {
            // The activity can be gone by the time the 500 ms delay ends. Order matters:
            // loadActivityLogs resets the scroll listener made by initializeRecyclerView, and the
            // filter button reads the cache built just before it.
            if ( activity != null ) {
                initializeRecyclerView()
                loadActivityFilterCaches()
                initializeActivityFilterButton()
                // The filter cache is built above, so the first page already uses the
                // saved filter.
                loadActivityLogs( 0 )
            }
        }, 500 )
    }

    override fun onResume() {
        super.onResume()
        // Restores the scroll position saved in onActivityLogItemClicked or onCommentButtonClicked
        // before the details screen opened.
        viewModel?.activityListState?.let {
            // Load View State
            recyclerLayoutManager?.onRestoreInstanceState( it )
        }

        // Load Activity Log
        if ( isInitialized ) {
            // Skipped on the first resume because the delayed load in onViewCreated already asks
            // for page one.
            loadActivityLogs( 0 )
        }
    }


    /**
     * initializeRecyclerView and disableLoading read these lateinit views, so they throw if
     * reached before this runs.
     */
    override fun bind(view: View) {
        swipeToRefresh = view.findViewById(R.id.swipe_container)
        recyclerView = view.findViewById(R.id.recycler_view)
        filterLayout = view.findViewById(R.id.filter_layout)
        activityTypeFilterButton = view.findViewById(R.id.bottom_toolbar_activity_type_filter_btn)
    }

    private fun initializeRecyclerView() {
        recyclerLayoutManager = CustomLinearLayoutManager(activity)
        recyclerAdapter = ActivityLogsRecyclerAdapter(
                false, this::onActivityLogItemClicked,
                this::onCommentButtonClicked)
        // The adapter shows its loading state until disableLoading clears it after the first
        // response.
        recyclerAdapter?.setLoading(true)
        recyclerAdapter?.setFilterButtonVisible(false)

        // Load More Mechanism
        endlessScrollListener = object : EndlessRecyclerViewScrollListener(recyclerLayoutManager, 1) {
            override fun onLoadMore(totalItemsCount: Int) {
                // Fetch new offset and reload activity logs
                recyclerAdapter?.setFetchingData(true)
                // totalItemsCount becomes the next offset: with 20 items loaded, the request asks
                // for 20 more starting at 20.
                loadActivityLogs( totalItemsCount )
            }
        }

        val onScrollListener = OnScrollListenerBuilder()
                .setOnScrolledListener(endlessScrollListener as IOnScrolledListener)
                .build()

        recyclerView.adapter = recyclerAdapter
        recyclerView.layoutManager = recyclerLayoutManager
        recyclerView.addOnScrollListener(onScrollListener)

        // Refreshing restarts at offset zero, which also resets the endless scroll listener.
        swipeToRefresh.setOnRefreshListener { loadActivityLogs( 0 ) }
        swipeToRefresh.setColorSchemeResources(*ViewUtil.refreshLoadingColorScheme)
    }

    internal fun onActivityLogItemClicked(activityLogModel: ActivityLogEntityModel) {
        activity?.let {
            // Save View State
            viewModel?.activityListState = recyclerLayoutManager?.onSaveInstanceState()
            ActivityLogDetailsActivity.start(it, activityLogModel)
        }
    }

    fun onCommentButtonClicked(activityLogModel: ActivityLogEntityModel) {
        activity?.let {
            // True only when the entry has no comments yet, and passed with the comment flag to
            // the details screen.
            val postSummary = activityLogModel.numberOfComments == 0

            // Save View State
            viewModel?.activityListState = recyclerLayoutManager?.onSaveInstanceState()

            // Go to activity comment
            ActivityLogDetailsActivity.start(it, activityLogModel,
                true, postSummary)

            // Analytics
            analyticsTracker.trackCommentIconClicked(
                activityLogModel.activityLogType, activityLogModel.typeName,
                activityLogModel.targetEntityType)
        }
    }

    private fun initializeActivityFilterButton() {
        this.filterLayout.visibility = View.VISIBLE
        this.activityTypeFilterButton.setOnClickListener {
            onActivityTypeFilterButtonClicked()
        }

        // The cache is loaded before this, so the button starts with the saved filter's label;
        // setActivityTypeFilter refreshes it later.
        updateActivityFilterButton()
    }

    private fun updateActivityFilterButton() {
        // getString and requireActivity need an attached fragment.
        if (activity == null) return

        // Update Activity Type Filter Button
        val filters = activityTypeFilterCache?.load() ?: emptyList()
        val isEmpty = filters.isEmpty()
        // "-1" is the id of the "all activities" filter
        val hasAllActivityFilter = filters.size == 1 && filters[0].id == "-1"

        val buttonText: String = if (isEmpty || hasAllActivityFilter) {
            getString(R.string.filter_activity_type)
        } else {
            getString(R.string.filter_activity_type_multiple, filters[0].getDisplayName(requireActivity()))
        }

        this@ActivityStreamFragment.activityTypeFilterButton.text = buttonText
        this@ActivityStreamFragment.activityTypeFilterButton.isSelected = !(isEmpty
                || hasAllActivityFilter)

    }

    private fun loadActivityFilterCaches() {
        // If there is no context the cache stays null, and every load falls back to an empty
        // filter list.
        context?.let { context ->
            val ACTIVITY_LOG_FILTER_CATEGORY: ActivityTypeFilterCategory = CompanyUserActivityFilterOptions()

            val sharedPreferences = context.getSharedPreferences("activityLogCacheKey", Context.MODE_PRIVATE)
            val activityTypeFilterAdapter = ActivityTypeFilterDataAdapter(Session.getCustomActivityTypes())

            activityTypeFilterCache = ActivityTypeFilterCache(
                    ACTIVITY_LOG_FILTER_CATEGORY, sharedPreferences,
                    activityTypeFilterAdapter)
        }
    }

    internal fun loadActivityLogs( offset: Int ) {
        this.offset = offset
        // Resetting at zero lets the listener load more again after an empty page turned it off.
        // Storing the offset tells onActivityLogsLoaded whether to replace or append.
        if (offset == 0) endlessScrollListener?.reset()

        // Pages hold 20 entries, and each request reads the filter from the cache again so a new
        // filter takes effect at once.
        viewModel?.getActivityStream(this.offset, 20,
                activityTypeFilterCache?.load() ?: emptyList())
    }

    // DIALOGS
    private fun onActivityTypeFilterButtonClicked() {
        val dialogFragment = childFragmentManager.findFragmentByTag("activityTypeFilterBottomSheet")
        // Stops a second tap from stacking another sheet while one is still showing.
        if ( dialogFragment != null && dialogFragment.isAdded ) return

        val filters = activityTypeFilterCache?.load() ?: emptyList()
        // The sheet starts with the first saved filter selected, or with an empty id when nothing
        // is saved.
        val defaultSelectedId = if ( filters.isEmpty() ) "" else filters[0].id

        val customActivityFilterBFS = ActivityStreamFilterBottomSheetDialogFragment.newInstance(defaultSelectedId)
        customActivityFilterBFS.show(childFragmentManager, "activityTypeFilterBottomSheet")
    }

    // OBSERVERS
    override fun observe() {
        super.observe()
        // Bound to the view lifecycle, so updates stop when the view is destroyed.
        viewModel?.activityLogs?.observe(viewLifecycleOwner, this::onActivityLogsLoaded)
    }

    internal fun onActivityLogsLoaded(activityLogEntityModels: List<ActivityLogEntityModel>) {
        // Also marks the fragment initialized, so later resumes reload page one.
        disableLoading()

        if (offset == 0) {
            recyclerAdapter?.setActivityLogs(activityLogEntityModels, "")
        } else {
            val existingViewModels = recyclerAdapter?.viewModels ?: emptyList()
            // Existing and new entries go through ActivityLogUtil.removeDuplicates before the
            // append, since pages fetched by offset can overlap when the feed shifts.
            ActivityLogUtil.removeDuplicates(existingViewModels, activityLogEntityModels)
            recyclerAdapter?.appendActivityLogs(activityLogEntityModels)
        }

        // An empty page stops load-on-scroll until the next offset-zero load resets the listener.
        if (activityLogEntityModels.isEmpty()) endlessScrollListener?.setLoadOnScroll(false)
    }

    override fun onNetworkError() {
        super.onNetworkError()
        // The adapter switches to its offline state with an empty callback.
        recyclerAdapter?.setOffline {
        }
    }

    override fun disableLoading() {
        super.disableLoading()
        isInitialized = true;
        swipeToRefresh.isRefreshing = false
        recyclerAdapter?.setLoading(false)
        recyclerAdapter?.setFetchingData(false)
    }

    /* EXTERNAL CALLBACKS */
    override fun setActivityTypeFilter(filter: ActivityTypeFilter?) {
        // Save the selected filter and reload activity logs
        activityTypeFilterCache?.save(listOfNotNull(filter))
        // The filter is saved before reloading so the request reads it. A null filter saves an
        // empty list, which shows the generic button label.
        loadActivityLogs( 0 )

        // Update Activity Type Filter Button
        updateActivityFilterButton()
    }

}
