/*
 * Shows a searchable, sortable, filterable, endlessly paged list of entities of one type, loaded
 * through a view model shared with the hosting activity. onViewCreated wires the search view,
 * list, action button and filter bar, then requests the first page. Every request goes through
 * loadEntities, which records the offset in both the fragment and searchParams before asking the
 * view model to search. Results arrive through the LiveData that observe picks by entityType, and
 * they either replace or extend the list depending on that offset. Filter and sort choices come
 * back from bottom sheets as Otto events that rebuild searchParams and reload from offset 0, and
 * the cached saved filter is reconciled with the server's list when it arrives.
 */
package com.renratia.android.ui.screens.entitylist.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.FiltersSchemaResult
import com.renratia.android.data.models.SavedFilterModel
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.data.repositories.FiltersRepository
import com.renratia.android.data.repositories.PipelinesRepository
import com.renratia.android.data.sources.network.requests.params.SearchParams
import com.renratia.android.data.sources.network.requests.params.SortParam
import com.renratia.android.events.FilterResultsCountEvent
import com.renratia.android.events.FilterSelectionEvent
import com.renratia.android.events.NotificationsCountEvent
import com.renratia.android.events.SortApplyButtonClickedEvent
import com.renratia.android.ui.screens.MainActivity
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.common.layoutmanagers.CustomLinearLayoutManager
import com.renratia.android.ui.screens.entity.EntityActivity
import com.renratia.android.ui.screens.entityentry.EntityEntryActivity
import com.renratia.android.ui.screens.entitylist.EntityListControllerViewModel
import com.renratia.android.ui.screens.entitylist.adapters.EntityListRecyclerAdapter
import com.renratia.android.ui.screens.filters.FiltersBottomSheetFragment
import com.renratia.android.ui.screens.filters.FiltersBottomSheetFragment.Companion.StartDestination
import com.renratia.android.ui.screens.notifications.NotificationsActivity
import com.renratia.android.ui.screens.sorting.SortItemViewModel
import com.renratia.android.ui.screens.sorting.SortListBottomSheetFragment
import com.renratia.android.ui.views.AutoSuggestSearchView
import com.renratia.android.ui.views.recyclerview.EndlessRecyclerViewScrollListener
import com.renratia.android.ui.views.recyclerview.OnScrollListenerBuilder
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.DrawableUtil
import com.renratia.android.utils.FilterUtil
import com.renratia.android.utils.SearchParamsUtil
import com.renratia.android.utils.SortFieldsUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.analytics.trackView
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.PipelineConstants
import com.renratia.android.utils.constants.RequestCodeConstants
import com.renratia.android.utils.network.DynamicParameters
import com.squareup.otto.Subscribe
import java.math.BigInteger
import javax.inject.Inject

/**
 * Open so subclasses can swap the adapter and override the loading, click, scroll and pipeline
 * hooks. The view model is scoped to the activity, so other fragments in that activity see the
 * same LiveData.
 */
open class EntityListFragment : BaseFragment<EntityListControllerViewModel>() {

    override val layoutId = R.layout.fragment_entity_list

    /**
     * entityType is read once, on first access, so later changes to entityType do not reach an
     * adapter that already exists.
     */
    open val recyclerAdapter by lazy { EntityListRecyclerAdapter(entityType, true, ::onEntityClicked, ::onCreateNewEntity) }
    private val args by navArgs<EntityListFragmentArgs>()

    @Inject
    lateinit var entityRepository: EntityRepository2
    @Inject
    lateinit var pipelinesRepository: PipelinesRepository
    @Inject
    lateinit var filtersRepository: FiltersRepository

    /**
     * Built from entityType on first use; it seeds the initial sort and is the per-field fallback
     * in activeSortParams.
     */
    private val defaultSortItemViewModel: SortItemViewModel by lazy {
        SortItemViewModel(SortFieldsUtil.getDefaultSortFieldModel(entityType))
    }

    /**
     * Null while the fragment has no activity. The repositories must already be injected when this
     * is first read, because the factory takes them.
     */
    override val viewModel: EntityListControllerViewModel? by lazy {
        activity?.let {
            ViewModelProvider(
                it,
                EntityListControllerViewModel.Factory(
                    entityRepository,
                    pipelinesRepository,
                    filtersRepository
                )
            )
                .get(EntityListControllerViewModel::class.java)
        }
    }

    open var entityType: EntityType? = null
    var toolbar: Toolbar? = null
    private var autoSearchToolbar: ConstraintLayout? = null
    lateinit var searchView: AutoSuggestSearchView
    var entityListRV: RecyclerView? = null
    private var endlessScrollListener: EndlessRecyclerViewScrollListener? = null
    private var swipeToRefresh: SwipeRefreshLayout? = null
    private var filterSchema: FiltersSchemaResult? = null
    private var savedFilter: SavedFilterModel? = null
    private var openedEntity: BaseEntityModel? = null
    open var pipelineId: BigInteger? = null
    open var pipelineSubtype: PipelineConstants.PipelineSubtype? = null
    lateinit var floatingActionButton: FloatingActionButton
    /**
     * Becomes true in disableLoading after the first results; onResume only reloads after that, so
     * it does not repeat the load from onViewCreated.
     */
    var isInitialized = false
    var searchParams: SearchParams? = null
    /**
     * Offset of the last requested page: 0 makes onEntitiesLoaded replace the list, anything
     * larger makes it append, and onLoadMore uses it to skip repeat requests.
     */
    var offset = 0
    /**
     * Each field falls back to the default separately. For example, with searchParams null both
     * the key and the direction come from defaultSortItemViewModel.
     */
    val activeSortParams: SortParam
        get() {
            val sortName = searchParams?.sortName ?: defaultSortItemViewModel.sortKey
            val sortDir = searchParams?.sortDir ?: defaultSortItemViewModel.sortDirection
            return SortParam(
                sortName,
                sortDir
            )
        }
    lateinit var activeFilterTV: TextView
    lateinit var activeFilterCountTV: TextView
    lateinit var activeFilterClickableArea: LinearLayout
    lateinit var filterButton: ImageView
    lateinit var sortButton: ImageView
    lateinit var activeFilterIndicator: View

    lateinit var filtersLayout: LinearLayout

    /**
     * initFilterOptions must run before the first load, because initActiveFilter builds
     * searchParams and loadEntities needs it non-null. getSavedFilters then fetches the server
     * list that observe compares against the cached filter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSearchView()
        initRecyclerView()
        initFloatingActionButton()
        initFilterOptions()
        loadEntities(0, true)
        viewModel?.getSavedFilters(entityType, pipelineId)
    }

    /**
     * Reloads the first page quietly on return from other screens, so edits made there show up
     * without the full loading state.
     */
    override fun onResume() {
        super.onResume()
        refreshAvatar()
        if (isInitialized) {
            loadEntities(0, false)
        }
    }

    override fun bind(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        autoSearchToolbar = view.findViewById(R.id.custom_toolbar)
        searchView = view.findViewById(R.id.search_view)
        entityListRV = view.findViewById(R.id.entity_list)
        swipeToRefresh = view.findViewById(R.id.swipe_container)
        floatingActionButton = view.findViewById(R.id.entity_list_fab)
        activeFilterTV = view.findViewById(R.id.tv_active_filter)
        activeFilterCountTV = view.findViewById(R.id.tv_active_filter_count)
        activeFilterClickableArea = view.findViewById(R.id.active_filter_clickable_container)
        filterButton = view.findViewById(R.id.iv_filter)
        sortButton = view.findViewById(R.id.iv_sort)
        activeFilterIndicator = view.findViewById(R.id.active_filter_indicator)
        filtersLayout = view.findViewById(R.id.filters_layout)
    }

    override fun initializeData() {
        // Taken from the navigation arguments; the lazy adapter and default sort read entityType
        // later, so it has to be set before they are first used.
        entityType = EntityType.fromValue(args.entityType)
    }

    /**
     * Inside MainActivity the search toolbar with its notifications shortcut is shown. Any other
     * host gets the plain toolbar with a back arrow that finishes the activity.
     */
    override fun initToolbar() {
        if (activity is MainActivity) {
            toolbar?.visibility = View.GONE
            autoSearchToolbar?.visibility = View.VISIBLE
            autoSearchToolbar?.findViewById<FrameLayout>(R.id.fl_notifications)
                ?.setOnClickListener { context?.let { NotificationsActivity.start(it) } }
        } else {
            toolbar?.visibility = View.VISIBLE
            autoSearchToolbar?.visibility = View.GONE
            CustomActionBarUtil.Builder()
                .setTitle(entityType?.displayNamePlural)
                .setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.BACK)
                .hasNotificationsIcon(true)
                .setNavigationOnClickListener { activity?.finish() }
                .buildToolbar(activity as AppCompatActivity, toolbar)
        }
    }

    open fun initSearchView() {
        searchView.setHint(
            getString(R.string.entity_list_search_hint, entityType?.displayNamePlural))
        searchView.setProgressBarEnabled(true)
        searchView.setProfilePicEnabled(true)
        searchView.setBottomDividerVisibility(false)
        searchView.setLeftIcon(R.drawable.ic_menu_outline) {
            if (activity is MainActivity) {
                (activity as MainActivity).openDrawer()
            }
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Every text change stores the trimmed phrase and reloads from offset 0. Submit is
            // only consumed, since the search already ran while typing.
            override fun onQueryTextChange(query: String): Boolean {
                searchParams?.phrase = query.trim()
                recyclerAdapter.searchQuery = query.trim()
                searchView.startSearch()
                loadEntities(0, false)
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                return true
            }
        })
    }

    /**
     * The cached filter is restored first, which creates searchParams, so that the default sort
     * has something to write into.
     */
    private fun initFilterOptions() {
        initActiveFilter()
        updateActiveSort()
        sortButton.visibility = View.VISIBLE
        sortButton.setOnClickListener { _ -> onSortButtonClicked() }
        filterButton.setOnClickListener { onFilterButtonClicked() }
        activeFilterClickableArea.setOnClickListener { onActiveFilterClicked() }
    }

    /**
     * Replaces any sort already on searchParams with the default. The button icon only changes
     * when searchParams exists, but the adapter always gets the default.
     */
    private fun updateActiveSort() {
        searchParams?.sortParam = SortParam(defaultSortItemViewModel.sortKey, defaultSortItemViewModel.sortDirection)
        searchParams?.let { updateSortToolbarButton(defaultSortItemViewModel) }
        recyclerAdapter.selectedSortItemViewModel = defaultSortItemViewModel
    }

    open fun onEntityClicked(entity: BaseEntityModel) {
        // Kept so that a delete result in onActivityResult knows which row to remove.
        openedEntity = entity
        activity?.apply { EntityActivity.start(this, entity) }
    }

    open fun onCreateNewEntity() {
        activity?.apply { EntityEntryActivity.startActivity(this, entityType) }
    }

    open fun initRecyclerView() {
        val layoutManager = CustomLinearLayoutManager(context)

        endlessScrollListener = object :
            EndlessRecyclerViewScrollListener(layoutManager, 1) {
            // Only requests a page past the last requested offset. For example, offset 20 with 40
            // items loads from 40, while offset 20 with 20 items sends nothing.
            override fun onLoadMore(totalItemsCount: Int) {
                if (totalItemsCount > offset) {
                    loadEntities(totalItemsCount, false)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Pull-to-refresh is allowed only when the list cannot scroll further up, so a
                // downward scroll inside the list does not trigger a refresh.
                swipeToRefresh?.isEnabled = !recyclerView.canScrollVertically(-1)
            }
        }
        entityListRV?.let {
            it.adapter = recyclerAdapter
            it.layoutManager = layoutManager
            // The endless listener goes in through the builder, so subclasses can add their own
            // listeners by overriding createScrollListenerBuilder.
            it.addOnScrollListener(createScrollListenerBuilder().build())
        }
        recyclerAdapter.updateSubheaders()

        swipeToRefresh?.run {
            setOnRefreshListener {
                loadEntities(0, true)
            }
            // The refresh gesture checks the RecyclerView itself, not its direct child, to decide
            // whether the content is already at the top.
            setOnChildScrollUpCallback { _, _ -> entityListRV?.canScrollVertically(-1) == true }
            setColorSchemeResources(*ViewUtil.getRefreshLoadingColorScheme())
        }
    }

    open fun createScrollListenerBuilder(): OnScrollListenerBuilder =
        OnScrollListenerBuilder().setOnScrolledListener(endlessScrollListener)

    private fun refreshAvatar() {
        toolbar?.let { CustomActionBarUtil.refreshAvatar(it) }
        autoSearchToolbar?.let { CustomActionBarUtil.refreshAvatar(it) }
    }

    /**
     * reload turns on the adapter's full loading state, and a nonzero offset turns on its fetching
     * state for the next page. entityType and searchParams must already be set, or the non-null
     * assertions throw.
     */
    open fun loadEntities(offset: Int, reload: Boolean) {
        this.offset = offset
        searchParams?.offset = offset
        recyclerAdapter.isLoading = reload
        recyclerAdapter.setFetchingData(offset > 0)
        viewModel?.searchEntities(entityType!!, searchParams!!)
    }

    private fun initFloatingActionButton() {
        // Hidden until setActionsVisibility decides, once the first page has arrived.
        floatingActionButton.visibility = View.GONE
        floatingActionButton.setOnClickListener { onCreateNewEntity() }
    }

    open fun trackView(pageType: String) {
        analyticsTracker.trackView("list", null, entityType, pageType)
    }

    /**
     * Reuses a sheet already registered under this tag and shows it only if it is not added, so
     * repeated taps do not stack sheets. The current count text is passed along.
     */
    private fun onActiveFilterClicked() {
        var fragment =
            activity?.supportFragmentManager?.findFragmentByTag("filterSavedListBottomSheet")
        fragment =
            if (fragment != null) fragment as FiltersBottomSheetFragment else FiltersBottomSheetFragment.newInstance(
                entityType,
                pipelineId,
                activeFilterCountTV.text,
                StartDestination.SAVED_FILTERS
            )
        if (!fragment.isAdded)
            activity?.supportFragmentManager?.let {
                fragment.show(it, "filterSavedListBottomSheet")
            }
    }

    /**
     * Always builds a new sheet, opened at the active filter screen.
     */
    private fun onFilterButtonClicked() {
        activity?.supportFragmentManager?.let {
            FiltersBottomSheetFragment.newInstance(
                entityType,
                pipelineId,
                activeFilterCountTV.text,
                StartDestination.ACTIVE_FILTER
            ).show(it, "")
        }
    }

    private fun onSortButtonClicked() {
        // The current sort is passed only when searchParams exists; otherwise the sheet gets null.
        val param = searchParams?.let { SortParam(it.sortName, it.sortDir) }
        var fragment: SortListBottomSheetFragment? =
            activity?.supportFragmentManager?.findFragmentByTag("sortListBottomSheet") as SortListBottomSheetFragment?
        fragment = fragment
            ?: SortListBottomSheetFragment.newInstance(pipelineId, entityType, param)
        if (!fragment.isAdded)
            activity?.supportFragmentManager?.let {
                fragment.show(it, "sortListBottomSheet")
            }
    }

    /**
     * Direction "a" gets the ascending icon; any other value, including null, gets the descending
     * one.
     */
    open fun updateSortToolbarButton(activeSort: SortItemViewModel) {
        val drawableRes =
            if (activeSort.sortDirection == "a") R.drawable.ic_sort_asc_white_24dp else R.drawable.ic_sort_desc
        sortButton.setImageDrawable(
            DrawableUtil.getDrawable(
                context,
                drawableRes
            )
        )
    }

    override fun observe() {
        super.observe()
        // Contacts, organizations and tasks have their own LiveData; every other type, deals
        // included, shares the generic entities stream.
        when (entityType) {
            EntityType.CONTACT -> viewModel?.contacts
            EntityType.ORGANIZATION -> viewModel?.companies
            EntityType.TASK -> viewModel?.tasks
            else -> viewModel?.entities
        }?.observe(viewLifecycleOwner) {
            // make sure we're getting the data that matches this fragment's params.
            if (it.entities.isEmpty() || it.entities.first().entityType == entityType) {
                onEntitiesLoaded(it.entities)
                // totalLength is the server-side total, not the size of this page.
                updateTotalCount(it.totalLength)
            }
        }
        // Only four types have saved filters; for any other type no observer is registered.
        when (entityType) {
            EntityType.CONTACT -> viewModel?.contactSavedFilters
            EntityType.ORGANIZATION -> viewModel?.companySavedFilters
            EntityType.TASK -> viewModel?.taskSavedFilters
            EntityType.DEAL -> viewModel?.opportunitySavedFilters
            else -> null
        }?.observe(viewLifecycleOwner) { filters ->
            if (savedFilter != null) {
                // a changed version of the selected filter, or the default one if it no longer exists
                var updatedSavedFilter: SavedFilterModel? = null
                // A filter with the same id but different contents replaces the current one. If
                // that id is gone, the default filter is used. An identical match changes nothing,
                // because the let block returns Unit and run is skipped.
                filters.firstOrNull { filter -> filter.id == savedFilter?.id }?.let { filter ->
                    if (savedFilter?.isEqual(filter) != true) {
                        updatedSavedFilter = filter
                    }
                } ?: run {
                    updatedSavedFilter = filters.firstOrNull { filter -> filter.isDefault }
                }
                // The replacement is cached and then read back through initActiveFilter, so
                // searchParams is rebuilt from the cache before the reload.
                updatedSavedFilter?.let { filter ->
                    FilterUtil.cacheSavedFilter(filter, entityType, pipelineId)
                    FilterUtil.cacheFilterSchema(filter, filterSchema, entityType, pipelineId)
                    initActiveFilter()
                    loadEntities(0, false)
                }
            }
        }
    }

    /**
     * A first page replaces the list and decides what actions to show. A later page is appended,
     * and an empty later page is ignored.
     */
    open fun onEntitiesLoaded(entities: List<BaseEntityModel>) {
        disableLoading()
        if (offset == 0) {
            setActionsVisibility(entities.isNotEmpty())
            recyclerAdapter.setEntities(
                entities,
                searchParams?.isFiltered(entityType) ?: false,
                true
            )
        } else if (entities.isNotEmpty()) {
            recyclerAdapter.appendEntities(entities)
        }
    }

    open fun setActionsVisibility(hasEntities: Boolean) {
        // The screen is tracked as "blank" only when the first page is empty and no filter is
        // applied.
        val isFiltered = searchParams?.isFiltered(entityType) ?: false
        (if (!hasEntities && !isFiltered) {
            // blank state as first page view
            trackView("blank")
        } else {
            trackView("list")
        })

        // The filter bar stays visible while a filter is applied even with no results, so the
        // filter can still be changed. It is never shown for an unfiltered correspondence list,
        // and the add button never is for correspondence.
        filtersLayout.visibility =
            if ((hasEntities && entityType != EntityType.CORRESPONDENCE) || isFiltered) View.VISIBLE else View.GONE
        floatingActionButton.visibility =
            if (entityType == EntityType.CORRESPONDENCE) View.GONE else View.VISIBLE
    }

    /**
     * Zero shows as empty text. The total is also posted on the activity bus for other listeners.
     */
    private fun updateTotalCount(total: Int) {
        activeFilterCountTV.text =
            if (total > 0) {
                total.toString()
            } else {
                ""
            }
        PWApp.get().activityBus.post(FilterResultsCountEvent(total))
    }

    override fun onNetworkError() {
        super.onNetworkError()
        // The offline state's retry reloads the first page with the full loading state.
        recyclerAdapter.setOffline { loadEntities(0, true) }
    }

    override fun disableLoading() {
        super.disableLoading()
        // Marking initialization here means onResume reloads only after the first results have
        // come back.
        isInitialized = true
        swipeToRefresh?.isRefreshing = false
        recyclerAdapter.isLoading = false
        recyclerAdapter.setFetchingData(false)
        searchView.completeSearch()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // For request 5, a result with entity JSON updates that row, and an OK result without it
        // goes to onEntityDeleted for the row last opened.
        when (requestCode) {
            RequestCodeConstants.ENTITY_ENTRY_ACTIVITY_REQUEST_CODE -> {
                val jsonEntity = data?.getStringExtra("entity")
                // Parsing into the class for entityType happens before the null checks. A
                // cancelled result with no JSON falls through both branches and leaves the list
                // unchanged.
                val entity = entityAwareGsonParser.fromJson(jsonEntity, EntityType.getEntityClass(entityType))
                if (jsonEntity == null && resultCode == Activity.RESULT_OK) {
                    recyclerAdapter.onEntityDeleted(openedEntity?.id)
                } else if (entity != null) {
                    recyclerAdapter.onEntityUpdated(entity)
                }
            }
        }
    }

    @Subscribe
    open fun onFilterSelectedEvent(event: FilterSelectionEvent) {
        // The events are broadcast, so lists of other types ignore them.
        if (entityType != event.entityType) return
        savedFilter = event.savedFilter
        filterSchema = event.filterSchema
        activeFilterIndicator.visibility = if (filterSchema?.hasUnSaved == true) View.VISIBLE else View.GONE
        // The schema's parameters win. Without a schema, the saved filter's raw params are copied
        // into a new DynamicParameters, or it stays empty if there are none.
        val dynamicParameters = filterSchema?.toDynamicParameters(entityType, pipelineId) ?:
        DynamicParameters().apply {
            map.putAll(savedFilter?.params as Map<String, Any>? ?: mapOf())
        }
        updateSelectedFilter(savedFilter?.displayName, dynamicParameters)
        loadEntities(0, true)
    }

    @Subscribe
    open fun onSortApplyButtonClickedEvent(event: SortApplyButtonClickedEvent) {
        // Ignores sorts chosen for other types. Otherwise it updates the icon, the request and the
        // adapter, then reloads with the full loading state.
        if (entityType != event.entityType) return
        val sortItemViewModel = event.sortItemViewModel
        updateSortToolbarButton(sortItemViewModel)
        searchParams?.sortParam = SortParam(sortItemViewModel.sortKey, sortItemViewModel.sortDirection)
        recyclerAdapter.selectedSortItemViewModel = sortItemViewModel
        loadEntities(0, true)
    }

    @Subscribe
    open fun onNotificationsCountReceived(event: NotificationsCountEvent) {
        // Whichever of the two toolbars exists gets the count.
        toolbar?.let { CustomActionBarUtil.setUnreadNotifications(it, event.count) }
        autoSearchToolbar?.let { CustomActionBarUtil.setUnreadNotifications(it, event.count) }
    }

    /**
     * Reads the cache for this type and pipeline. The schema's parameters take precedence over the
     * saved filter's own, and the indicator marks unsaved changes to the schema.
     */
    fun initActiveFilter() {
        savedFilter = FilterUtil.getCachedSavedFilter(entityAwareGsonParser, entityType, pipelineId)
        filterSchema = FilterUtil.getCachedFilterSchema(entityAwareGsonParser, entityType, pipelineId)
        updateSelectedFilter(
            savedFilter?.displayName,
            filterSchema?.toDynamicParameters(
                entityType,
                pipelineId
            ) ?: savedFilter?.getDynamicParameters()
        )
        activeFilterIndicator.visibility = if (filterSchema?.hasUnSaved == true) View.VISIBLE else View.GONE
    }

    /**
     * Replaces searchParams with a new object built from the type, the current sort and the filter
     * parameters. The sort is read through activeSortParams before the replacement. The count is
     * cleared until the next load posts a total.
     */
    private fun updateSelectedFilter(
        filterName: String?,
        dynamicParameters: DynamicParameters?
    ) {
        activeFilterTV.text = filterName
        activeFilterCountTV.text = ""
        searchParams = SearchParamsUtil.getEntityListSearchParams(
            entityType,
            activeSortParams,
            dynamicParameters
        )

        updatePipelineSearchParam(dynamicParameters)
    }

    /**
     * Does nothing here; subclasses override it to add pipeline criteria after searchParams has
     * been rebuilt.
     */
    open fun updatePipelineSearchParam(dynamicParameters: DynamicParameters?) {
    }
}
