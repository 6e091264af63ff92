/*
 * Shows a paged, searchable list of one entity type, with a bottom toolbar for sort and filter and
 * a floating button that opens entry of a new entity. After the view is created, the list adapter,
 * RecyclerView, button, bottom toolbar and search params are set up in that order, and each resume
 * reloads from offset zero. The active filter comes from a saved search passed in, else a cached
 * saved search, else a cached custom filter, else the type's default. Each of these paths rebuilds
 * the shared searchParams with the active sort. Event bus subscribers handle sort and filter
 * choices from bottom sheets, entity changes and errors, while deletion goes through the view
 * model and its deleteEntityEvent.
 */
package com.renratia.android.ui.screens.entitylist

import android.app.ProgressDialog
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.FilterGroupModel
import com.renratia.android.data.models.FiltersSchemaResult
import com.renratia.android.data.models.SavedSearchModel
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.data.sources.network.requests.params.SearchParams
import com.renratia.android.data.sources.network.requests.params.SortParam
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.events.CustomFilterApplyButtonClickedEvent
import com.renratia.android.events.EntityCreatedEvent
import com.renratia.android.events.EntityListBottomToolbarCustomFilterItemClickedEvent
import com.renratia.android.events.EntityListBottomToolbarFilterItemClickedEvent
import com.renratia.android.events.EntityListBottomToolbarSortItemClickedEvent
import com.renratia.android.events.EntityUpdatedEvent
import com.renratia.android.events.FilterApplyButtonClickedEvent
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.events.NoConnectionRetryEvent
import com.renratia.android.events.SortApplyButtonClickedEvent
import com.renratia.android.events.TaskCompletedStateChangedEvent
import com.renratia.android.ui.activities.EntityEntryActivity
import com.renratia.android.ui.adapters.EndlessRecyclerViewScrollListener
import com.renratia.android.ui.adapters.EntityListBottomToolbarRecyclerAdapter
import com.renratia.android.ui.recyclerview.OnScrollListenerBuilder
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.entitydetails.EntityDetailsActivity
import com.renratia.android.ui.screens.filters.bottomsheets.FilterListBottomSheetFragment
import com.renratia.android.ui.screens.filters.bottomsheets.SortListBottomSheetFragment
import com.renratia.android.ui.viewmodels.EntityRowViewModel
import com.renratia.android.ui.viewmodels.SortItemViewModel
import com.renratia.android.ui.viewmodels.TaskFieldViewModel
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.DialogUtil
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.FilterUtil
import com.renratia.android.utils.PWSearchParamsUtil
import com.renratia.android.utils.PWSortFieldsUtil
import com.renratia.android.utils.PWViewUtil
import com.renratia.android.utils.analytics.trackDeleteEntity
import com.renratia.android.utils.analytics.trackView
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.network.DynamicParameters
import com.squareup.otto.Subscribe

import java.math.BigInteger

import javax.inject.Inject

/**
 * Open members let subclasses replace adapter setup, list setup and pipeline handling;
 * searchParams is the state that every filter and sort path writes and loadEntities reads.
 */
open class EntityListFragment() : BaseFragment<EntityListControllerViewModel>() {
    private val args: EntityListFragmentArgs by navArgs()

    private var deleteProgressDialog: ProgressDialog? = null
    lateinit var toolbar: Toolbar
    lateinit var entityListRV: RecyclerView
    private var swipeContainer: SwipeRefreshLayout? = null
    lateinit var floatingActionButton: FloatingActionButton
    lateinit var bottomToolbarRV: RecyclerView

    /**
     * Passed with entityType to every sort and filter cache lookup; nothing in this class assigns
     * it, so it stays null unless a subclass sets it.
     */
    open var pipelineId: BigInteger? = null
    open var entityListAdapter: EntityListRecyclerAdapter? = null
    private var endlessScrollListener: EndlessRecyclerViewScrollListener? = null
    open var entityType: EntityType? = null
    /**
     * Null until the first filter update builds it; updateSearchParams ignores null, so once set
     * it is never cleared back to null.
     */
    var searchParams: SearchParams? = null
    /**
     * Empty for the custom filter, otherwise the saved filter's display name;
     * onFilterButtonClicked derives its active flag from whether this is blank.
     */
    var filterName: String? = null
    private var bottomToolbarAdapter: EntityListBottomToolbarRecyclerAdapter? = null

    @Inject
    lateinit var entityAwareGsonParser: Gson

    @Inject
    lateinit var entityRepository: EntityRepository2

    override val layoutId = R.layout.fragment_entity_list

    /**
     * Scoped to the activity, so the view model is shared with other fragments of that activity
     * and outlives this fragment's view; if the fragment is unattached on first read, lazy keeps
     * that null for good.
     */
    private val viewModelDelegate by lazy {
        activity?.let {
            ViewModelProviders
                .of(it, EntityListControllerViewModel.Factory(entityRepository))
                .get(EntityListControllerViewModel::class.java)
        }
    }

    override val viewModel
        get() = viewModelDelegate

    /**
     * Uses the sort stored for this type and pipeline when it has a direction, else the type's
     * default sort; the field model stays null when entityType is null.
     */
    fun getDefaultSortItemViewModel(): SortItemViewModel {
        var filterSortFieldModel = entityType?.let {
            PWApp.get().sortListRepository.getActiveSortFieldModel(it, pipelineId)
        }
        if (filterSortFieldModel?.sortDirection.isNullOrBlank()) {
            filterSortFieldModel = entityType?.let { PWSortFieldsUtil.getDefaultSortFieldModel(it) }
        }
        return SortItemViewModel(sortFieldModel = filterSortFieldModel)
    }

    /**
     * Keeps whatever sort is already in searchParams across filter changes and falls back to the
     * default only when no sort name is set, for example on the first filter load while
     * searchParams is still null.
     */
    private fun getActiveSortParams(): SortParam {
        return if(searchParams?.sortName.isNullOrBlank()) {
            SortParam(getDefaultSortItemViewModel().getSortKey(), getDefaultSortItemViewModel().getSortDirection())
        } else {
            SortParam(searchParams?.sortName, searchParams?.sortDir)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the adapter must exist before the RecyclerView and search params use it,
        // and the bottom toolbar adapter must exist before filter updates write the filter into
        // it.
        initializeListAdapter()
        initializeRecyclerView()
        initializeFloatingActionButton()
        initializeBottomToolbar()
        initializeSearchParams()
    }

    override fun onResume() {
        super.onResume()
        // Reloads from offset zero on every resume, so returning from the detail or entry screen
        // shows current data.
        loadEntities(true)
    }

    override fun bind(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        entityListRV = view.findViewById(R.id.entity_list)
        swipeContainer = view.findViewById(R.id.swipe_container)
        floatingActionButton = view.findViewById(R.id.entity_list_fab)
        bottomToolbarRV = view.findViewById(R.id.entity_list_bottom_toolbar_rv)
    }

    override fun initToolbar() {
        CustomActionBarUtil.Builder()
            .setTitle(entityType?.getDisplayNamePlural())
            .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
            .setNavigationOnClickListener {
                findNavController().navigateUp()
            }
            .buildToolbar(activity as AppCompatActivity, toolbar)
    }

    override fun initializeData() {
        // entityType must be set before initializeListAdapter runs, because no adapter is built
        // while it is null.
        entityType = EntityType.fromValue(args.entityType)
        if (args.openFiltersBottomSheet) {
            onFilterButtonClicked()
        }
    }

    private fun initializeSearchParams() {
        // Pushes any params that already exist into the adapter before the filter below rebuilds
        // them; on a fresh fragment this is null and skipped.
        searchParams?.let {
            entityListAdapter?.setSearchQuery(it.phrase)
            entityListAdapter?.setSearchParams(it)
        }
        // Passing null skips the explicit branch, so the filter comes from the caches or the
        // type's default.
        initializeActiveFilter(null)
        // Runs after the filter so that searchParams exists; it overwrites the sort with the
        // stored or default sort.
        updateActiveSort()
    }

    /**
     * Priority is the explicit model, then cached saved search JSON, then cached custom filter
     * JSON, then the default, so a cached saved search wins when both caches are set. Only the
     * explicit branch writes the cache.
     */
    fun initializeActiveFilter(intentSavedSearchModel: SavedSearchModel?) {
        val cachedSavedSearchFilter = entityType?.let { FilterUtil.getCachedSavedSearchFilter(it, pipelineId) }
        val cachedCustomFilter = entityType?.let { FilterUtil.getCachedCustomFilter(it, pipelineId) }

        if (intentSavedSearchModel != null) {
            updateSavedSearchFilter(intentSavedSearchModel)
            entityType?.let { FilterUtil.updateCachedSavedSearchFilter(intentSavedSearchModel, it, pipelineId) }
        } else if (!cachedSavedSearchFilter.isNullOrBlank()) {
            // If parsing yields null, no filter is applied and the later branches, including the
            // default, are not tried.
            entityAwareGsonParser.fromJson(cachedSavedSearchFilter, SavedSearchModel::class.java)?.let {
                updateSavedSearchFilter(it)
            }
        } else if (!cachedCustomFilter.isNullOrBlank()) {
            entityAwareGsonParser.fromJson(cachedCustomFilter, FiltersSchemaResult::class.java)?.let {
                updateCustomFilter(it)
            }
        } else {
            entityType?.let { updateSavedSearchFilter(FilterUtil.getDefaultSavedFilter(it)) }
        }
    }

    open fun initializeListAdapter() {
        // Null when entityType is not set yet; later uses go through safe calls, so the list stays
        // empty.
        entityListAdapter = entityType?.let { EntityListRecyclerAdapter(
            it,
            true,
            { entity -> onResultItemClicked(entity) },
            { onNewEntityClicked() },
            { success, isEntireListLoaded, hasEntities, isFiltered ->
                onEntitiesLoaded(success, isEntireListLoaded, hasEntities, isFiltered)
            }
        )
        }
    }

    open fun onNewEntityClicked() {
        activity?.let {
            EntityEntryActivity.startActivity(it, entityType, pipelineId)
            }
    }

    /**
     * Called by the adapter after each load. It stops both spinners, and on success stops infinite
     * scroll once the whole list is in; on failure the scroll setting is left as it was.
     */
    open fun onEntitiesLoaded(success: Boolean, isEntireListLoaded: Boolean, hasEntities: Boolean, isFiltered: Boolean) {
        entityListAdapter?.setLoading(false)
        swipeContainer?.isRefreshing = false
        if (success) {
            endlessScrollListener?.setLoadOnScroll(!isEntireListLoaded)
        }

        // A filtered empty result still counts as a list, so the toolbar stays reachable for
        // changing the filter.
        trackView(if (hasEntities || isFiltered) "list" else "blank")

        // Correspondence lists never show the floating button or the bottom toolbar.
        val secondaryButtonsVisible = (hasEntities || isFiltered) && entityType != EntityType.CORRESPONDENCE
        PWViewUtil.setVisibility(floatingActionButton, secondaryButtonsVisible)
        PWViewUtil.setVisibility(bottomToolbarRV, secondaryButtonsVisible)
    }

    internal fun onResultItemClicked(entity: BaseEntityModel) {
        activity?.let {
            EntityDetailsActivity.startActivity(it, entity)
        }
    }

    open fun initializeRecyclerView() {
        entityListAdapter?.apply {
            setUseSearchDelay(true)
            setSearchViewEnabled(true)
            setOnItemLongClickListener(object : BaseRecyclerAdapter.IOnItemLongClickListener {
                override fun onItemLongClick(itemView: View, position: Int): Boolean {
                    val itemModel = getViewModel(position)
                    // Long-press delete applies only to task field and entity row view models that
                    // hold a BaseEntityModel; other rows return false, so the press is not
                    // consumed.
                    val itemEntity = when(itemModel) {
                        is TaskFieldViewModel -> itemModel.getEntity()
                        is EntityRowViewModel -> itemModel.getEntity()
                        else -> null
                    }
                    return if (itemEntity is BaseEntityModel) {
                        showDeleteEntityDialog(itemEntity)
                        true
                    } else {
                        false
                    }
                }
            })
        }

        val linearLayoutManager = LinearLayoutManager(context)
        endlessScrollListener = object: EndlessRecyclerViewScrollListener(10, linearLayoutManager) {
            override fun onLoadMore(totalItemsCount: Int) {
                // Posted so that the adapter change runs after the current scroll callback rather
                // than during it, which RecyclerView does not allow.
                entityListRV.post {
                    entityListAdapter?.loadMore(entityListAdapter?.getSearchQuery(), totalItemsCount)
                }
            }
        }

        // Assigned just above, so it is not null here.
        val onScrollListener = OnScrollListenerBuilder()
            .setOnScrolledListener(endlessScrollListener!!)
            .build()

        entityListRV.adapter = entityListAdapter
        entityListRV.layoutManager = linearLayoutManager
        entityListRV.addOnScrollListener(onScrollListener)
        entityListAdapter?.updateSubheaders()

        swipeContainer?.apply {
            // Pull-to-refresh resets paging to offset zero, as onResume does.
            setOnRefreshListener { loadEntities(true) }
            setColorSchemeResources(*PWViewUtil.refreshLoadingColorScheme)
        }
    }

    internal fun showDeleteEntityDialog(entity: BaseEntityModel) {
        activity?.let { activity ->
            DialogUtil.showDeleteEntityDialog(activity, entity) {
                // Stored so that onEntityDeleted, onApiError or onTaskStateChanged can dismiss it
                // once the delete finishes or fails.
                deleteProgressDialog = DialogUtil.showDeleteEntityProgressDialog(
                    activity, entity.getDisplayName()
                )
                viewModel?.deleteEntity(entity)
            }
        }
    }

    private fun initializeFloatingActionButton() {
        // Hidden until the first load reports entities or an active filter.
        PWViewUtil.setVisibility(floatingActionButton, false)
        floatingActionButton.setOnClickListener { onNewEntityClicked() }
    }

    private fun initializeBottomToolbar() {
        bottomToolbarAdapter = EntityListBottomToolbarRecyclerAdapter()
        bottomToolbarAdapter?.initializeDefaultToolbarItems()
        bottomToolbarRV.adapter = bottomToolbarAdapter

        // Configure RecyclerView for equal item width
        val toolbarLayoutManager = object : LinearLayoutManager(
            bottomToolbarRV.context, RecyclerView.HORIZONTAL, false) {
            // Called for each child's layout params. Setting the width to half the RecyclerView's
            // width gives every item an equal share, e.g. a 1080 px strip gives 540 px items, and
            // returning true accepts the changed params.
            override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
                // force rv view width to be 1/2 of rv width
                lp.width = width / 2
                return true
            }
        }
        bottomToolbarRV.layoutManager = toolbarLayoutManager
        // The adapter's contents do not change the RecyclerView's own size.
        bottomToolbarRV.setHasFixedSize(true)
    }

    open fun trackView(pageType: String) {
        analyticsTracker.trackView("list", null, entityType, pageType)
    }

    /**
     * Names the filter, lets subclasses read its pipeline parameter, rebuilds searchParams from
     * its dynamic parameters with the current sort, and updates the filter button. It does not
     * reload; callers follow up with onListChanged or the next loadEntities.
     */
    private fun updateSavedSearchFilter(savedFilter: SavedSearchModel) {
        updateFilterName(savedFilter.displayName)

        val dynamicParameters = savedFilter.getDynamicParameters()
        updatePipelineSearchParam(dynamicParameters)
        updateSearchParams(PWSearchParamsUtil
            .getEntityListSearchParams(getActiveSortParams(), dynamicParameters))
        bottomToolbarAdapter?.updateSavedFilter(context, savedFilter)
    }

    private fun updateFilterName(filterDisplayName: String?) {
        // The custom filter's title maps to an empty name, so onFilterButtonClicked reports it as
        // inactive.
        filterName = (if(isCustomFilterName(filterDisplayName)) "" else filterDisplayName)
    }

    private fun isCustomFilterName(filterDisplayName: String?): Boolean {
        // Compares with the localized resource text, so a saved search whose name equals that text
        // is also treated as custom.
        return filterDisplayName == getString(R.string.title_activity_filter_custom_list)
    }

    private fun onFilterGroupUpdated(filterGroupModel: FilterGroupModel?, customFilterDisplayName: String?) {
        // Reads the cached custom filter, updates the given group's description, writes the filter
        // back and applies it. The cache is written first so that later reads in onFilterApplied
        // or initializeActiveFilter see the updated group.
        val cachedCustomFilter = entityType?.let { FilterUtil.getCachedCustomFilter(it, pipelineId) }
        val customFilter = entityAwareGsonParser
            .fromJson(cachedCustomFilter, FiltersSchemaResult::class.java)

        if (filterGroupModel != null && customFilter != null) {
            FilterUtil.updateCustomFilterGroupDescription(customFilter, filterGroupModel, customFilterDisplayName)
        }

        entityType?.let { FilterUtil.updateCachedCustomFilter(customFilter, it, pipelineId) }
        customFilter?.let { updateCustomFilter(it) }
    }

    fun onSortButtonClicked() {
        // Passes the current sort, or null when no search params exist yet.
        val selectedSortParam = if (searchParams != null) SortParam(searchParams?.sortName, searchParams?.sortDir) else null

        // Reuses a sheet already registered under this tag and shows it only when it is not added,
        // so repeated taps do not stack sheets.
        val sortListFragment = activity?.supportFragmentManager?.findFragmentByTag("sortListBottomSheet")
            as SortListBottomSheetFragment? ?: SortListBottomSheetFragment.newInstance(pipelineId, entityType, selectedSortParam)
        activity?.supportFragmentManager?.takeIf { !sortListFragment.isAdded }?.let { sortListFragment.show(it, "sortListBottomSheet") }
    }

    fun onFilterButtonClicked() {
        // 1 when a named saved filter is active; 0 when there is none or the custom filter is
        // active, since its name is stored empty.
        val filterActive: Int = if (filterName.isNullOrBlank()) 0 else 1

        (activity?.supportFragmentManager?.findFragmentByTag("filterListBottomSheet")
            as FilterListBottomSheetFragment? ?: FilterListBottomSheetFragment.newInstance(pipelineId, entityType, searchParams, filterActive))
            .takeIf { !it.isAdded }
            ?.also { fragment ->
                activity?.supportFragmentManager?.let { fragment.show(it, "filterListBottomSheet") }
            }
    }

    fun resetBottomToolbarItems() {
        bottomToolbarAdapter?.initializeDefaultToolbarItems()
    }

    fun updateActiveSort() {
        // Replaces any sort in searchParams with the stored or default sort; each
        // getDefaultSortItemViewModel call reads the repository again.
        searchParams?.sortParam = SortParam(getDefaultSortItemViewModel().getSortKey(), getDefaultSortItemViewModel().getSortDirection())
        searchParams?.let {
            updateSearchParams(it)
            updateSortToolbarButton(getDefaultSortItemViewModel())
        }
        // Runs even when searchParams is null, so the adapter's selected sort matches the toolbar.
        entityListAdapter?.setSelectedSortItemViewModel(getDefaultSortItemViewModel())
    }

    private fun updateCustomFilter(customFilter: FiltersSchemaResult) {
            // Clears filterName so that the filter sheet sees no named filter as active.
            updateFilterName("")

            val dynamicParameters = customFilter.toDynamicParameters()
            updatePipelineSearchParam(dynamicParameters)
            updateSearchParams(PWSearchParamsUtil
                .getEntityListSearchParams(getActiveSortParams(), dynamicParameters))
            bottomToolbarAdapter?.updateCustomFilter(context, customFilter)

    }

    open fun onListChanged(isLoading: Boolean) {
        entityListAdapter?.onDataSetChanged(isLoading)
    }

    open fun updateSortToolbarButton(currentSortItemViewModel: SortItemViewModel) {
        bottomToolbarAdapter?.updateSortItem(currentSortItemViewModel.getSortFieldModel())
    }

    open fun loadEntities(forceRefresh: Boolean) {
        // Resets paging: offset back to zero and infinite scroll re-enabled, then the adapter
        // reloads entities and metadata with the current params.
        searchParams?.offset = 0
        endlessScrollListener?.setLoadOnScroll(true)
        entityListAdapter?.apply {
            searchParams?.let {
                setSearchParams(it)
            }
            loadEntities()
            loadMetadata()
        }
    }

    open fun updateSearchParams(searchParams: SearchParams?) {
        // Null input is ignored. It is also called with this.searchParams itself after in-place
        // edits, which just pushes those params to the adapter again.
        searchParams?.let {
            this.searchParams = it
            entityListAdapter?.apply {
                setSearchParams(it)
                setSearchQuery(it.phrase)
            }
        }
    }

    /**
     * Runs before searchParams are rebuilt from the same parameters, so an override that sets
     * pipelineId changes the default sort chosen by getActiveSortParams.
     */
    open fun updatePipelineSearchParam(dynamicParameters: DynamicParameters?) {
        /* No-op here; subclasses may override */
    }

    override fun observe() {
        super.observe()
        viewModel?.apply {
            // Tied to viewLifecycleOwner, so the observer is removed with the view, and a
            // recreated view registers a new one on the activity-scoped view model.
            deleteEntityEvent?.observe(viewLifecycleOwner, EventObserver {
                onEntityDeleted()
            })
        }
    }

    private fun onEntityDeleted() {
        // Refreshes the list without the loading flag, then closes the progress dialog opened by
        // showDeleteEntityDialog.
        onListChanged(false)

        deleteProgressDialog?.dismiss()
        analyticsTracker.trackDeleteEntity(entityType)
    }

    //region Event Bus Subscriber
    @Subscribe
    open fun onEntityCreated(event: EntityCreatedEvent) {
        // Waits 2000 ms before refreshing; a Handler created without arguments uses the looper of
        // the thread that delivers the event.
        Handler().postDelayed({ onListChanged(false) }, 2000)
    }

    @Subscribe
    fun onEntityUpdated(event: EntityUpdatedEvent) {
        onListChanged(false)
    }

    @Subscribe
    fun onApiError(event: APIErrorServiceResponse?) {
        // Any API error stops the pull-to-refresh spinner and closes a pending delete dialog; the
        // adapter's loading state is not changed here.
        swipeContainer?.isRefreshing = false
        deleteProgressDialog?.dismiss()
    }

    @Subscribe
    open fun onNoConnectionRetryEvent(event: NoConnectionRetryEvent?) {
        // Shows loading and empties the list before reloading from offset zero.
        entityListAdapter?.setLoading(true)
        entityListAdapter?.clearViewModels()
        loadEntities(false)
    }

    @Subscribe
    fun onTaskStateChanged(event: TaskCompletedStateChangedEvent) {
        deleteProgressDialog?.dismiss()
        entityListAdapter?.setLoading(false)
        // Updates the changed task through the view model instead of reloading the list.
        viewModel?.updateEntity(event.taskModel)
    }

    @Subscribe
    open fun onActivityLaunchEvent(event: LaunchActivityEvent) {
        activity?.apply { event.getIntentBuilder().startActivity(this) }
    }

    @Subscribe
    open fun onSortApplyButtonClickedEvent(event: SortApplyButtonClickedEvent) {
        val sortItemViewModel = event.getSortItemViewModel()
        searchParams?.apply {
            // The offset goes back to zero because pages loaded under the old sort no longer line
            // up with the new order.
            offset = 0
            sortParam = SortParam(sortItemViewModel.getSortKey(), sortItemViewModel.getSortDirection())
        }

        updateSearchParams(searchParams)
        updateSortToolbarButton(sortItemViewModel)
        entityListAdapter?.setSelectedSortItemViewModel(event.getSortItemViewModel())
        onListChanged(true)
    }

    @Subscribe
    open fun onFilterApplyButtonClickedEvent(event: FilterApplyButtonClickedEvent) {
        onFilterApplied(event.getFilterDisplayName(), event.getFilterSearchParams())
        onListChanged(true)
    }

    private fun onFilterApplied(displayName: String?, filterSearchParams: SearchParams?) {
        // First reapplies the cached filter, custom or saved with the type default as fallback,
        // which rebuilds searchParams with the current sort.
        val displayNameIsCustomFilter = isCustomFilterName(displayName)

        if (displayNameIsCustomFilter) {
            val cachedCustomFilter = entityType?.let { FilterUtil.getCachedCustomFilter(it, pipelineId) }
            entityAwareGsonParser.fromJson(cachedCustomFilter, FiltersSchemaResult::class.java)?.let { updateCustomFilter(it) }
        } else {
            val cachedSavedFilter = entityType?.let { FilterUtil.getCachedSavedSearchFilter(it, pipelineId) }
            val savedFilter = if (cachedSavedFilter.isNullOrBlank()) {
                entityType?.let { FilterUtil.getDefaultSavedFilter(it) }
            } else {
                entityAwareGsonParser.fromJson(cachedSavedFilter, SavedSearchModel::class.java)
            }
            savedFilter?.let { updateSavedSearchFilter(it)}
        }

        // Then the dynamic parameters sent by the sheet replace the ones restored from cache, e.g.
        // a cached saved filter sets the base and the sheet's edits take its place.
        if (filterSearchParams != null && filterSearchParams.getDynamicParameters() != null) {
            searchParams?.apply {
                offset = 0
                dynamicParameters = filterSearchParams.getDynamicParameters()?.clone()
            }
            updateSearchParams(searchParams)
        }
    }

    @Subscribe
    open fun onBottomToolbarSortItemClickedEvent(event: EntityListBottomToolbarSortItemClickedEvent?) {
        onSortButtonClicked()
    }

    @Subscribe
    open fun onBottomToolbarFilterItemClickedEvent(event: EntityListBottomToolbarFilterItemClickedEvent?) {
        onFilterButtonClicked()
    }

    @Subscribe
    open fun onBottomToolbarCustomFilterItemClickedEvent(event: EntityListBottomToolbarCustomFilterItemClickedEvent) {
        activity?.apply {
            // Shows the quick custom filter sheet for the filter held by the tapped toolbar item.
            val customFilter = event.viewModel.customFilter
            DialogUtil.showQuickActionCustomFilterBottomSheet(customFilter, "filterListBottomSheet", supportFragmentManager)
        }
    }

    @Subscribe
    open fun onCustomFilterDetailApplyButtonClickedEvent(event: CustomFilterApplyButtonClickedEvent) {
        // Only quick-filter applies are handled: the group's description is updated with an empty
        // display name and the list is marked changed with loading shown.
        if (event.isQuickFilterAction) {
            onFilterGroupUpdated(event.filterGroupModel, "")
            onListChanged(true)
        }
    }
    //endregion
}
