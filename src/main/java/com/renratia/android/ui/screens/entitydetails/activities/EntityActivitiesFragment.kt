/*
 * Shows a paged, filterable list of activity logs for the entity held by an activity-scoped view
 * model, with an optional interaction summary row at the top. When the view model publishes the
 * entity, fetchActivityLogs(0) asks it for the summary and the first page. Results arrive through
 * its activityLogs and interactionSummary LiveData and go to the recycler adapter. Scrolling,
 * pull-to-refresh, filter changes, repository callbacks and entity-updated events all go through
 * fetchActivityLogs. The offset of the latest request decides whether the next delivered list
 * replaces or extends the rows.
 */
package com.renratia.android.ui.screens.entitydetails.activities

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.ActivityTypeFilter
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.EntityInteractionSummaryModel
import com.renratia.android.data.repositories.ActivityLogRepository
import com.renratia.android.data.sources.cache.ActivityTypeFilterCache
import com.renratia.android.data.sources.database.adapters.ActivityTypeFilterDataAdapter
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.events.EntityUpdatedEvent
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.activitylog.activities.ActivityLogDetailsActivity
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.common.adapters.ActivityLogsRecyclerAdapter
import com.renratia.android.ui.screens.common.layoutmanagers.CustomLinearLayoutManager
import com.renratia.android.ui.screens.entitydetails.EntityDetailsControllerViewModel
import com.renratia.android.ui.views.dialogs.activitytypefilter.ActivityTypeFilterBottomSheetDialogFragment
import com.renratia.android.ui.views.recyclerview.EndlessRecyclerViewScrollListener
import com.renratia.android.ui.views.recyclerview.OnScrollListenerBuilder
import com.renratia.android.utils.ActivityLogUtil
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.analytics.trackCommentIconClicked
import com.renratia.android.utils.constants.ActivityLogCreationType
import com.renratia.android.utils.constants.EntityActivityFilterOptions
import com.renratia.android.utils.constants.EntityType
import com.squareup.otto.Subscribe
import java.math.BigInteger

/**
 * Registers itself as a repository observer for the lifetime of its view, so creating, updating or
 * deleting any activity log reloads the list.
 */
class EntityActivitiesFragment : BaseFragment<EntityDetailsControllerViewModel>(),
    ActivityLogRepository.IActivityLogDataRepositoryObserver {

    lateinit var recyclerAdapter: ActivityLogsRecyclerAdapter

    lateinit var recyclerView: RecyclerView
    private lateinit var swipeContainer: SwipeRefreshLayout

    private var scrollListener: EndlessRecyclerViewScrollListener? = null

    private var deleteDialog: AlertDialog? = null

    private var activityTypeFilterCache: ActivityTypeFilterCache? = null

    /**
     * Holds the offset of the most recent request, set in fetchActivityLogs. It is read both by
     * the scroll listener, to suppress repeat requests, and by onEntityActivityLogsLoaded, to
     * choose between replacing and appending.
     */
    var offset: Int = 0

    /**
     * Stays null until the view model's entity LiveData emits. While it is null, entityType is
     * null, so hasInteractionSummary() returns true.
     */
    private var entity: BaseEntityModel? = null
    // Override members
    override val viewModel: EntityDetailsControllerViewModel? by lazy {
        activity?.let {
            ViewModelProvider(it).get(EntityDetailsControllerViewModel::class.java)
        }
    }
    override val layoutId: Int = R.layout.fragment_activity_log_list

    private val entityId: BigInteger?
        get() = entity?.id

    private val entityType: EntityType?
        get() = entity?.entityType

    private val displayName: String?
        get() = entity?.displayName

    /**
     * With no saved filters, this is the "all activity" label. Otherwise it is the filters'
     * display names joined by commas.
     */
    private val activeFilterName: String?
        get() {
            val activeFilters = activityTypeFilterCache?.load() ?: listOf()
            return if (activeFilters.isEmpty()) {
                activity?.getString(R.string.filter_type_all_activity)
            } else {
                // Without a host activity every name is dropped, so the label becomes an empty
                // string rather than null.
                val names = activeFilters.mapNotNull { it.getDisplayName(activity ?: return@mapNotNull null) }
                TextUtils.join(", ", names)
            }
        }

    companion object {
        fun newInstance(): EntityActivitiesFragment = EntityActivitiesFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        // The first fetch normally comes from the entity observer. Fetching here only covers a
        // view created after the entity is already known.
        if (entity != null) {
            fetchActivityLogs(0)
        }
        // Added here and removed in onDestroyView, so repository callbacks, which end up touching
        // the adapter and swipe container, only arrive while the view exists.
        PWApp.get().activityLogDataRepository.addObserver(this)
    }

    override fun onDestroyView() {
        PWApp.get().activityLogDataRepository.removeObserver(this)
        super.onDestroyView()
    }

    /**
     * This runs when the fragment is shown and also when it is hidden, and both reload from the
     * start. The isInitialized check skips calls made before initRecyclerView has built the
     * adapter.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (::recyclerAdapter.isInitialized && entity != null) {
            fetchActivityLogs(0)
        }
    }

    /**
     * The cache is null when no context is available. Loads then fall back to an empty list,
     * meaning all activity, and setActivityTypeFilterList saves nothing.
     */
    override fun initializeData() {
        activityTypeFilterCache = context?.let { context ->
            ActivityTypeFilterCache(
                options = EntityActivityFilterOptions(),
                sharedPrefs = context.getSharedPreferences("activityLogCacheKey", Context.MODE_PRIVATE),
                dataAdapter = ActivityTypeFilterDataAdapter(Session.customActivityTypes)
            )
        }
    }

    override fun bind(view: View) {
        recyclerView = view.findViewById(R.id.activity_log_list)
        swipeContainer = view.findViewById(R.id.swipe_container)
    }

    private fun initRecyclerView() {
        swipeContainer.apply {
            setOnRefreshListener { fetchActivityLogs(0) }
            setColorSchemeResources(*ViewUtil.getRefreshLoadingColorScheme())
        }

        // hasInteractionSummary() is evaluated once, here. If the entity is not yet known, a null
        // entityType counts as having a summary.
        recyclerAdapter = ActivityLogsRecyclerAdapter(
            context,
            hasInteractionSummary(),
            R.color.white,
            this::onCreateNewActivityLog,
            this::onCreateNewNoteLog,
            this::onActivityLogItemClicked
        ).apply {
            // The adapter stays in its loading state until disableLoading runs, after either a
            // result or an error.
            setLoading(true)
            setFilterButtonClickListener { onActivityTypeFilterButtonClicked() }
        }

        val layoutManager = CustomLinearLayoutManager(context)

        // Example with a summary row: 21 items give 20 > offset 0, so offset 20 is fetched.
        // Further callbacks while the count is still 21 give 20 > 20, which is false, so no
        // duplicate request is made.
        scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(totalItemsCount: Int) {
                // Only load more once the list has grown past the last requested offset.
                if ((if (hasInteractionSummary()) totalItemsCount - 1 else totalItemsCount) > this@EntityActivitiesFragment.offset) {
                    // The fetching flag and request are posted rather than run inside the scroll
                    // callback, which RecyclerView delivers during layout or scroll.
                    recyclerView.post {
                        recyclerAdapter.setFetchingData(true)
                        if (hasInteractionSummary()) {
                            // If there is an interaction summary, fetch logs with an offset of
                            // totalItemsCount - 1 since the interaction summary is at the 0th index of
                            // the RecyclerView.
                            fetchActivityLogs(totalItemsCount - 1)
                        } else {
                            fetchActivityLogs(totalItemsCount)
                        }
                    }
                }
            }
        }

        recyclerView.apply {
            adapter = recyclerAdapter
            this.layoutManager = layoutManager
            itemAnimator = DefaultItemAnimator()
            // Clearing first keeps listeners from stacking if initRecyclerView runs again for a
            // recreated view.
            clearOnScrollListeners()
            addOnScrollListener(OnScrollListenerBuilder().setOnScrolledListener(scrollListener).build())
        }

    }

    // Click Events
    internal fun onCreateNewActivityLog() {
        activity?.let {
            IntentRouter.buildActivityLogCreationActivity(
                entityType,
                entityId,
                displayName,
                ActivityLogCreationType.LOG_ACTIVITY,
                true
            ).startActivity(it)
        }
    }

    internal fun onCreateNewNoteLog() {
        activity?.let {
            IntentRouter.buildActivityLogCreationActivity(
                entityType,
                entityId,
                displayName,
                ActivityLogCreationType.CREATE_NOTE,
                true
            ).startActivity(it)
        }
    }

    internal fun onActivityLogItemClicked(activityLogModel: ActivityLogEntityModel) {
        activity?.let {
            ActivityLogDetailsActivity.start(it, activityLogModel)
            analyticsTracker.trackCommentIconClicked(
                activityLogModel.activityLogType,
                activityLogModel.typeName,
                activityLogModel.targetEntityType
            )
        }
    }

    private fun onActivityTypeFilterButtonClicked() {
        // A second tap while the sheet is showing does nothing, so only one sheet is added under
        // this tag.
        if (childFragmentManager.findFragmentByTag("activityTypeFilterBottomSheet")?.isAdded == true) {
            return
        }
        // The sheet is opened with the ids of the saved filters, so it starts from the current
        // selection.
        val currentFilterSlugs = activityTypeFilterCache?.load()?.map { it.id } ?: listOf()
        ActivityTypeFilterBottomSheetDialogFragment
            .newInstance(currentFilterSlugs)
            .show(childFragmentManager, "activityTypeFilterBottomSheet")
    }

    /**
     * Tasks and projects have no interaction summary row. Every other type, including a null type,
     * reserves index 0 for it.
     */
    internal fun hasInteractionSummary(): Boolean = entityType != EntityType.TASK && entityType != EntityType.PROJECT

    /**
     * The filters are saved before the label is updated and the logs are fetched, because both of
     * those read the filters back from the cache.
     */
    fun setActivityTypeFilterList(filters: List<ActivityTypeFilter>) {
        activityTypeFilterCache?.save(filters)
        activeFilterName?.let(recyclerAdapter::updateFilterButton)
        fetchActivityLogs(0)
    }

    override fun observe() {
        super.observe()
        // Each new entity value reloads from offset 0, which is also the first load for this view.
        viewModel?.entity?.observe(viewLifecycleOwner) {
            entity = it
            fetchActivityLogs(0)
        }
        viewModel?.activityLogs?.observe(viewLifecycleOwner, this::onEntityActivityLogsLoaded)
        viewModel?.interactionSummary?.observe(viewLifecycleOwner, this::onInteractionSummaryLoaded)
    }

    /**
     * An offset of 0 means a fresh list. It resets the endless scroll listener and also reloads
     * the summary. Later pages only request logs, using the same saved filters.
     */
    internal fun fetchActivityLogs(offset: Int) {
        this.offset = offset

        if (offset == 0) scrollListener?.reset()
        if (hasInteractionSummary() && offset == 0) {
            viewModel?.getInteractionSummary(entity)
        }

        val activeFilters = activityTypeFilterCache?.load() ?: listOf()
        viewModel?.getEntityActivityLogs(entity, activeFilters, offset)
    }

    internal fun onEntityActivityLogsLoaded(logs: List<ActivityLogEntityModel>) {
        disableLoading()
        // A zero offset replaces the rows and refreshes the filter label. Any other offset adds to
        // the existing rows.
        if (offset == 0) {
            recyclerAdapter.setActivityLogs(logs, activeFilterName)
        } else {
            // Make sure that the new logs list doesn't contain any of the logs that currently exists in the RecyclerView
            ActivityLogUtil.removeDuplicates(recyclerAdapter.viewModels, logs)
            recyclerAdapter.appendActivityLogs(logs)
        }
        // An empty page stops the scroll listener from asking for more pages.
        if (logs.isEmpty()) {
            scrollListener?.setLoadOnScroll(false)
        }
    }

    internal fun onInteractionSummaryLoaded(response: EntityInteractionSummaryModel) {
        recyclerAdapter.interactionSummary = response
    }

    /**
     * Any error ends the spinners. Only network errors switch the adapter to its offline state,
     * whose retry reloads from offset 0.
     */
    override fun onError(isNetworkError: Boolean) {
        super.onError(isNetworkError)
        disableLoading()
        if (isNetworkError) {
            recyclerAdapter.setOffline { fetchActivityLogs(0) }
        }
    }

    /**
     * Clears all three progress indicators: the initial loading state, the next-page fetching
     * state and the pull-to-refresh spinner.
     */
    private fun disableLoading() {
        recyclerAdapter.apply {
            setLoading(false)
            setFetchingData(false)
        }
        swipeContainer.isRefreshing = false
    }

    // Refetch logs whenever the repository reports a change
    override fun onActivityLogDeleted(activityLogId: BigInteger) {
        fetchActivityLogs(0)
    }

    override fun onActivityLogCreated(activityLogModel: ActivityLogEntityModel) {
        fetchActivityLogs(0)
    }

    override fun onActivityLogUpdated(activityLogModel: ActivityLogEntityModel) {
        fetchActivityLogs(0)
    }

    /**
     * Only an event whose entity type and id both match this screen's entity triggers a reload.
     */
    @Subscribe fun onEntityUpdated(event: EntityUpdatedEvent) {
        if (event.entity!!.entityType == entityType && event.entity!!.id == entityId) {
            fetchActivityLogs(0)
        }
    }

    @Subscribe fun onApiError(event: APIErrorServiceResponse) {
        deleteDialog?.dismiss()
    }
}
