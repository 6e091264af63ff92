/*
 * Shows one entity's activity-log feed in a swipe-to-refresh list, loading further pages as the
 * user scrolls and reloading from the first page whenever the entity, the filters or any log
 * changes. Every load goes through fetchActivityLogs, which records the requested offset and asks
 * the activity-scoped view model. The view model's LiveData then delivers the logs to
 * onEntityActivityLogsLoaded and the summary header to onInteractionSummaryLoaded. The stored
 * offset is the only link between a request and its response, so a result is read against
 * whichever fetch ran last. Call and SMS auto-log workers also trigger a reload when their output
 * lists this entity.
 */
package com.renratia.android.ui.screens.entity.activities

import android.app.AlertDialog
import android.content.Context
import android.text.TextUtils
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.ActivityTypeFilter
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.CustomActivityTypeModel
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
import com.renratia.android.ui.screens.entity.EntityDetailsControllerViewModel
import com.renratia.android.ui.views.SnackbarBuilder
import com.renratia.android.ui.views.dialogs.activitytypefilter.ActivityTypeFilterBottomSheetDialogFragment
import com.renratia.android.ui.views.recyclerview.EndlessRecyclerViewScrollListener
import com.renratia.android.ui.views.recyclerview.OnScrollListenerBuilder
import com.renratia.android.utils.ActivityLogUtil
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.SharedPreferencesUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.analytics.trackCommentIconClicked
import com.renratia.android.utils.constants.ActivityLogCreationType
import com.renratia.android.utils.constants.EntityActivityFilterOptions
import com.renratia.android.utils.constants.EntityType
import com.squareup.otto.Subscribe

import java.math.BigInteger

import com.renratia.android.R

class EntityActivitiesFragment : BaseFragment<EntityDetailsControllerViewModel>(), ActivityLogRepository.IActivityLogDataRepositoryObserver {

    companion object {
        fun newInstance(): EntityActivitiesFragment {
            return EntityActivitiesFragment()
        }
    }

    /**
     * Stays null until the view model's entity LiveData emits. Callers that start a fetch from the
     * view check it first, so the entity observer sends the first real request.
     */
    private var entity: BaseEntityModel? = null
    /**
     * Offset of the latest request. onEntityActivityLogsLoaded uses it to choose between replacing
     * and appending, and onLoadMore uses it to avoid asking twice for the same page.
     */
    private var offset: Int = 0
    /**
     * Null if initializeData ran without a context. Loads then fall back to an empty list through
     * orEmpty, which means no type filter, and saves are skipped.
     */
    private var activityTypeFilterCache: ActivityTypeFilterCache? = null

    private lateinit var swipeContainer: SwipeRefreshLayout
    private lateinit var recyclerAdapter: ActivityLogsRecyclerAdapter
    private lateinit var recyclerView: RecyclerView
    /**
     * Created in initRecyclerView. Fetches made before that skip the reset step through the safe
     * call.
     */
    private var scrollListener: EndlessRecyclerViewScrollListener? = null
    private var deleteDialog: AlertDialog? = null

    /**
     * Scoped to the host activity, so every fragment that asks the same provider gets this same
     * instance. It is resolved once, on first access.
     */
    override val viewModel: EntityDetailsControllerViewModel? by lazy {
        activity?.let {
            ViewModelProvider(it).get(EntityDetailsControllerViewModel::class.java)
        }
    }

    override val layoutId: Int
        get() = R.layout.view_swipeable_list

    private val entityId: BigInteger?
        get() = entity?.id

    private val entityType: EntityType?
        get() = entity?.entityType

    private val displayName: String?
        get() = entity?.displayName

    /**
     * Timestamp of the last call auto-log run that observeAutoLogs handled. Comparing against it
     * makes a re-delivered WorkInfo, such as one seen again after the view is recreated, trigger
     * nothing.
     */
    private val lastCallLogged: Long
        get() = SharedPreferencesUtil.getSharedPreferencesLong(
            "PW_PREFERENCES",
            "pref_auto_log_last_call_timestamp"
        )

    /**
     * Same as lastCallLogged, but kept under its own key for the SMS worker so the two workers are
     * tracked separately.
     */
    private val lastSmsLogged: Long
        get() = SharedPreferencesUtil.getSharedPreferencesLong(
            "PW_PREFERENCES",
            "pref_auto_log_last_sms_timestamp"
        )

    /**
     * With no saved filters this gives the localized all-activities label, or null when detached.
     * Otherwise it joins the names, for example two filters named Call and Meeting become "Call,
     * Meeting"; filters without a display name are dropped.
     */
    private val activeFilterName: String?
        get() {
            val activeFilters = activityTypeFilterCache?.load().orEmpty()

            if (activeFilters.isEmpty()) {
                return activity?.getString(R.string.filter_type_all_activities)
            }

            val activeFilterNames = activeFilters.mapNotNull { it.displayName }

            return TextUtils.join(", ", activeFilterNames)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before any load result arrives, because the result handlers use the lateinit
        // recyclerAdapter.
        initRecyclerView()

        // Only true when the entity is already known, such as on view recreation. Otherwise the
        // entity observer in observe starts the first load.
        if (entity != null) {
            fetchActivityLogs(0)
        }

        observeAutoLogs()
    }

    private fun observeAutoLogs() {
        // Only the first WorkInfo of the unique work is checked, and only once it has SUCCEEDED.
        // The default of -1 marks output with no timestamp, which is ignored.
        WorkManager.getInstance(requireContext()).getWorkInfosForUniqueWorkLiveData("CallAutoLogWorker")
            .observe(viewLifecycleOwner) { workInfos ->
                workInfos?.firstOrNull()?.let { workInfo ->
                    if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                        val timestamp = workInfo.outputData.getLong("timestamp", -1)
                        if (timestamp != -1L) {
                            val lastLoggedTimestamp = lastCallLogged
                            if (timestamp != lastLoggedTimestamp) {
                                // The timestamp is saved before the entity check, so a run is
                                // consumed even when it logged nothing for this entity and will
                                // not be acted on again.
                                SharedPreferencesUtil.putSharedPreferences(
                                    "PW_PREFERENCES",
                                    "pref_auto_log_last_call_timestamp",
                                    timestamp
                                )

                                val loggedIds = workInfo.outputData.getStringArray("entity_ids") ?: emptyArray()
                                // Reloads and shows the snackbar only when this entity's id string
                                // is among the ids the worker reports; while entity is null this
                                // never matches.
                                if (entity?.idStr in loggedIds) {
                                    fetchActivityLogs(0)

                                    SnackbarBuilder(activity)
                                        .build(
                                            getString(
                                                R.string.activity_logged,
                                                CustomActivityTypeModel.SystemType.PHONE_CALL.value
                                            )
                                        )
                                        ?.show()
                                }
                            }
                        }
                    }
                }
            }

        // Mirrors the call observer above for the SMS worker, with its own preference key and the
        // SMS type name in the snackbar.
        WorkManager.getInstance(requireContext()).getWorkInfosForUniqueWorkLiveData("SmsAutoLogWorker")
            .observe(viewLifecycleOwner) { workInfos ->
                workInfos?.firstOrNull()?.let { workInfo ->
                    if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                        val timestamp = workInfo.outputData.getLong("timestamp", -1)
                        if (timestamp != -1L) {
                            val lastLoggedTimestamp = lastSmsLogged
                            if (timestamp != lastLoggedTimestamp) {
                                SharedPreferencesUtil.putSharedPreferences(
                                    "PW_PREFERENCES",
                                    "pref_auto_log_last_sms_timestamp",
                                    timestamp
                                )

                                val loggedIds = workInfo.outputData.getStringArray("entity_ids") ?: emptyArray()
                                if (entity?.idStr in loggedIds) {
                                    fetchActivityLogs(0)

                                    SnackbarBuilder(activity)
                                        .build(
                                            getString(
                                                R.string.activity_logged,
                                                CustomActivityTypeModel.SystemType.SMS.value
                                            )
                                        )
                                        ?.show()
                                }
                            }
                        }
                    }
                }
            }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // The hint can arrive before the view exists, so both the adapter and the entity must be
        // set. When they are, each change of the hint, whether shown or hidden, reloads from the
        // first page.
        if (::recyclerAdapter.isInitialized && entity != null) {
            fetchActivityLogs(0)
        }
    }

    override fun initializeData() {
        // Filters persist in the private preferences file "activityLogCacheKey", and the adapter
        // is built from the session's custom activity types.
        activityTypeFilterCache = context?.let {
            val sharedPreferences = it.getSharedPreferences("activityLogCacheKey", Context.MODE_PRIVATE)
            val activityTypeFilterDataAdapter = ActivityTypeFilterDataAdapter(Session.customActivityTypes)
            ActivityTypeFilterCache(EntityActivityFilterOptions(), sharedPreferences, activityTypeFilterDataAdapter)
        }
    }

    override fun bind(view: View) {
        recyclerView = view.findViewById(R.id.rv_list)
        swipeContainer = view.findViewById(R.id.swipe_to_refresh)
    }

    private fun initRecyclerView() {
        // A pull-to-refresh always restarts from offset 0 instead of reloading the current page.
        swipeContainer.setOnRefreshListener({ fetchActivityLogs(0) })
        swipeContainer.setColorSchemeResources(*ViewUtil.refreshLoadingColorScheme)

        recyclerAdapter = ActivityLogsRecyclerAdapter(
            hasInteractionSummary(),
            onCreateNewActivityLog = this::onCreateNewActivityLog,
            onCreateNewNoteLog = this::onCreateNewNoteLog,
            onActivityLogItemClicked = this::onActivityLogItemClicked,
            onCommentButtonClicked = this::onCommentButtonClicked
        )
        // Shows the initial loading state until the first response reaches disableLoading.
        recyclerAdapter.isLoading = true
        recyclerAdapter.setFilterButtonClickListener { onActivityTypeFilterButtonClicked() }

        val layoutManager = CustomLinearLayoutManager(context)

        scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            // Example with the summary header: 21 items means 20 logs. If offset is 0, then 20 >
            // 0, so fetchActivityLogs(20) runs and sets offset to 20. A later callback with 21
            // items finds 20 > 20 false and does nothing.
            override fun onLoadMore(totalItemCount: Int) {
                // This skips a page that has already been requested. Once the page for
                // totalItemCount is asked for, offset equals its start, and later scroll callbacks
                // do nothing until the item count grows.
                if ((if (hasInteractionSummary()) totalItemCount - 1 else totalItemCount) > offset) {
                    // The adapter change and the fetch are posted, so they run after the current
                    // scroll callback rather than inside it.
                    recyclerView.post {
                        recyclerAdapter.setFetchingData(true)
                        if (hasInteractionSummary()) {
                            // There is a header to the feed, so adjust query param by -1
                            fetchActivityLogs(totalItemCount - 1)
                        } else {
                            fetchActivityLogs(totalItemCount)
                        }
                    }
                }
            }
        }

        recyclerView.adapter = recyclerAdapter
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        // Removes any earlier scroll listeners so that only this paging listener is attached.
        recyclerView.clearOnScrollListeners()
        recyclerView.addOnScrollListener(
            OnScrollListenerBuilder()
                .setOnScrolledListener(scrollListener)
                .build()
        )
    }

    /**
     * Opens the creation screen for this entity in activity-log mode. Type, id and name are null
     * if the entity has not loaded yet.
     */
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

    /**
     * Same as onCreateNewActivityLog, but the creation screen opens in note mode.
     */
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
        }
    }

    /**
     * Opens the details screen scrolled to the comments, and puts focus on the add-comment field
     * only when the log has no comments yet, then records the click for analytics.
     */
    internal fun onCommentButtonClicked(activityLogModel: ActivityLogEntityModel) {
        activity?.let {
            ActivityLogDetailsActivity.start(
                it,
                activityLogModel,
                scrollToComments = true,
                focusAddComment = activityLogModel.commentCount == 0
            )

            analyticsTracker.trackCommentIconClicked(
                activityLogModel.activityLogType,
                activityLogModel.typeName,
                activityLogModel.targetEntityType
            )
        }
    }

    private fun onActivityTypeFilterButtonClicked() {
        // If the sheet under this tag is already added, a second tap returns early, so two sheets
        // are never stacked.
        val activeFragments = childFragmentManager.findFragmentByTag("activityTypeFilterBottomSheet")

        if(activeFragments != null && activeFragments.isAdded){
            return
        }

        // Get activity type filters
        val activeFilters = activityTypeFilterCache?.load().orEmpty()
        val activeFilterIds = activeFilters.mapNotNull { it.id }
        // The sheet receives the ids of the filters saved now; filters without an id are left out.
        val fragment = ActivityTypeFilterBottomSheetDialogFragment.newInstance(activeFilterIds)
        fragment.show(childFragmentManager, "activityTypeFilterBottomSheet")
    }

    /**
     * True for every entity type except TASK and PROJECT, including a null type before the entity
     * loads. When true, the feed has one header row, so item counts exceed log counts by one.
     */
    internal fun hasInteractionSummary() = entityType != EntityType.TASK && entityType != EntityType.PROJECT

    /**
     * Saves the new filters, relabels the filter button, then reloads the first page, which reads
     * the filters back from the cache. If the cache is null, the reload runs with no filter.
     */
    fun setActivityTypeFilterList(filters: List<ActivityTypeFilter>) {
        activityTypeFilterCache?.save(filters)

        activeFilterName?.let {
            recyclerAdapter.updateFilterButton(it)
        }

        fetchActivityLogs(0)
    }

    public override fun observe() {
        super.observe()
        // Every emission replaces the entity and reloads from the first page, even if the same
        // entity arrives again.
        viewModel?.entity?.observe(viewLifecycleOwner) {
            entity = it
            fetchActivityLogs(0)
        }
        viewModel?.activityLogs?.observe(viewLifecycleOwner, this::onEntityActivityLogsLoaded)
        viewModel?.interactionSummary?.observe(viewLifecycleOwner, this::onInteractionSummaryLoaded)
    }

    internal fun fetchActivityLogs(offset: Int) {
        // The offset is stored before the request so that the response handler can interpret the
        // result.
        this.offset = offset

        // Reset EndlessScrollListener when offset is 0
        if (offset == 0) {
            scrollListener?.reset()
        }

        // Fetch EntityInteractionSummary
        if (hasInteractionSummary() && offset == 0) {
            // The summary header is requested only for the first page, so paging never refreshes
            // it.
            viewModel?.getInteractionSummary(entity)
        }

        // Filters are read fresh from the cache on each fetch, so the next load picks up any newly
        // saved selection.
        val filterTypes = activityTypeFilterCache?.load().orEmpty()

        viewModel?.getEntityActivityLogs(entity, filterTypes, offset)
    }

    internal fun onEntityActivityLogsLoaded(response: List<ActivityLogEntityModel>) {
        // Clears all loading indicators first, whether or not the response is empty.
        disableLoading()

        // Replace the list when fetching the first offset, otherwise append without duplicates
        if (offset == 0) {
            // For offset 0, even an empty response replaces the whole list, along with the current
            // filter label.
            recyclerAdapter.setActivityLogs(response, activeFilterName)
        } else {
            ActivityLogUtil.removeDuplicates(recyclerAdapter.viewModels, response)
            recyclerAdapter.appendActivityLogs(response)
        }

        // End of feed
        if (response.isEmpty()) {
            // Paging on scroll stops here. The next offset-0 fetch calls reset on the listener.
            scrollListener?.loadOnScroll = false
        }
    }

    internal fun onInteractionSummaryLoaded(response: EntityInteractionSummaryModel) {
        recyclerAdapter.setInteractionSummary(response)
    }

    override fun onNetworkError() {
        super.onNetworkError()
        // The offline state's retry restarts from the first page.
        recyclerAdapter.setOffline({ fetchActivityLogs(0) })
    }

    /**
     * Clears the initial loading state, the paging indicator and the pull-to-refresh spinner
     * together, since any of them may be showing.
     */
    public override fun disableLoading() {
        super.disableLoading()
        recyclerAdapter.isLoading = false
        recyclerAdapter.setFetchingData(false)
        swipeContainer.isRefreshing = false
    }

    /**
     * Any delete, create or update of a log reloads the first page. The given id or model is not
     * used.
     */
    override fun onActivityLogDeleted(activityLogId: BigInteger) {
        fetchActivityLogs(0)
    }

    override fun onActivityLogCreated(activityLogModel: ActivityLogEntityModel) {
        fetchActivityLogs(0)
    }

    override fun onActivityLogUpdated(activityLogModel: ActivityLogEntityModel) {
        fetchActivityLogs(0)
    }

    @Subscribe
    fun onEntityUpdated(event: EntityUpdatedEvent) {
        // Reloads only when the updated entity has the same type and id as the one shown.
        if (event.entity?.entityType == entityType
            && event.entity?.id == entityId
        ) {
            fetchActivityLogs(0)
        }
    }

    @Subscribe
    fun onApiError(event: APIErrorServiceResponse) {
        deleteDialog?.dismiss()
    }
}
