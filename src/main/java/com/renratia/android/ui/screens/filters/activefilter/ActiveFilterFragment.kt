/*
 * Shows the active filters of one entity type and pipeline. It reads and writes its state through
 * a FiltersControllerViewModel scoped to the host activity. The screen first draws from the state
 * already held, then asks the view model for the filter schema; each filterSchemaUpdatedEvent
 * redraws the header chips, the buttons and the group list. Clear and undo post a
 * FilterSelectionEvent on the activity bus and cache the schema through FilterUtil. Saving either
 * opens the visibility screen with a new model or updates the current filter, and
 * updatedSavedFilter then marks every group as saved.
 */
package com.renratia.android.ui.screens.filters.activefilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.FilterGroupModel
import com.renratia.android.data.models.FiltersSchemaResult
import com.renratia.android.data.models.SavedFilterModel
import com.renratia.android.data.serialization.SavedSearchParamsSerializer
import com.renratia.android.events.FilterResultsCountEvent
import com.renratia.android.events.FilterSelectionEvent
import com.renratia.android.ui.screens.base.activities.BaseActivity
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.filters.FiltersControllerViewModel
import com.renratia.android.ui.views.AutoSuggestSearchView
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.CustomActionBarUtil.ActionBarHomeIconType
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.FilterUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.FilterSelectionType
import com.squareup.otto.Subscribe

import java.math.BigInteger

/**
 * Because the view model is obtained from the activity, its entityType, savedFilter and
 * filterSchema are the same instances seen by any other fragment of that activity that uses this
 * ViewModelProvider.
 */
class ActiveFilterFragment : BaseFragment<FiltersControllerViewModel>() {

    /**
     * Holds every filter group of the schema. It is created in initRecyclerView, which
     * onViewCreated runs before updateAdapter or any callback touches it.
     */
    private lateinit var recyclerAdapter: ActiveFilterRecyclerAdapter

    private lateinit var toolbar: Toolbar
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var collapsingToolbar: CollapsingToolbarLayout
    private lateinit var headerTV: TextView
    private lateinit var headerCountTV: TextView
    private lateinit var headerClickableLayout: LinearLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var searchView: AutoSuggestSearchView
    private lateinit var clearButton: TextView
    private lateinit var undoButton: TextView
    private lateinit var saveButton: MaterialButton
    private lateinit var saveAsNewButton: MaterialButton
    private lateinit var buttonsContainer: LinearLayout
    private lateinit var activeFiltersContainer: LinearLayout

    /**
     * These four fields are copied from the view model in initializeData. filterSchema is re-read
     * from the view model in onFilterSchemaUpdate, and savedFilter is replaced after a successful
     * update.
     */
    private var entityType: EntityType? = null
    private var pipelineId: BigInteger? = null
    private var savedFilter: SavedFilterModel? = null
    private var filterSchema: FiltersSchemaResult? = null

    var searchQuery: String? = null

    /**
     * Evaluated once, on first use. An empty parent back stack at that moment means nothing sits
     * below this screen, so initToolbar shows a close icon instead of back.
     */
    private val isStartDestination: Boolean by lazy {
        parentFragmentManager.backStackEntryCount == 0
    }

    /**
     * True when the schema does not report saved selections but the saved filter still has a
     * non-empty parameter map. A null schema counts as having no saved selections. Example: a
     * filter saved with one parameter whose selections no longer report hasSaved gives true, which
     * enables save in updateButtons.
     */
    private fun isCleared(): Boolean = !(filterSchema?.hasSaved == true) &&
        savedFilter?.getDynamicParameters()?.map?.isNotEmpty() == true

    /**
     * This is null if the fragment has no activity when it is first read, and it stays null
     * because of the lazy delegate.
     */
    override val viewModel: FiltersControllerViewModel? by lazy {
        activity?.let {
            ViewModelProvider(it).get(FiltersControllerViewModel::class.java)
        }
    }

    override val layoutId: Int
        get() = R.layout.fragment_active_filter

    /**
     * The order matters. Views are configured first, the screen is then drawn from the cached
     * state, and only then is a reload requested; its result comes back through observe.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSearchView()
        initRecyclerView()
        initActiveFilters()
        updateButtons()
        updateAdapter()
        loadFilterSchema()
    }

    override fun bind(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        appBarLayout = view.findViewById(R.id.app_bar_layout)
        collapsingToolbar = view.findViewById(R.id.collapsing_toolbar)
        searchView = view.findViewById(R.id.search_view)
        headerTV = view.findViewById(R.id.tv_active_filter)
        headerCountTV = view.findViewById(R.id.tv_active_filter_count)
        headerClickableLayout = view.findViewById(R.id.active_filter_clickable_container)
        recyclerView = view.findViewById(R.id.rv_all_filters)
        clearButton = view.findViewById(R.id.tv_clear)
        undoButton = view.findViewById(R.id.tv_undo)
        saveButton = view.findViewById(R.id.btn_save)
        saveAsNewButton = view.findViewById(R.id.btn_save_as_new)
        buttonsContainer = view.findViewById(R.id.buttons_container)
        activeFiltersContainer = view.findViewById(R.id.active_filters_container)
    }

    override fun initializeData() {
        entityType = viewModel?.entityType
        pipelineId = viewModel?.pipelineId
        savedFilter = viewModel?.savedFilter
        filterSchema = viewModel?.filterSchema
    }

    override fun initToolbar() {
        CustomActionBarUtil.Builder()
            .setTitle(getString(R.string.filter_title))
            .setHomeIcon(if (isStartDestination) ActionBarHomeIconType.CLOSE else ActionBarHomeIconType.BACK)
            .setNavigationOnClickListener { goBack() }
            .buildToolbar(activity as AppCompatActivity, toolbar)
    }

    override fun initViews() {
        super.initViews()
        headerTV.text = savedFilter?.displayName
        // Shows the count held by the view model. onFilterResultCountEvent overwrites it later.
        headerCountTV.text = viewModel?.filterResultsCount
        headerClickableLayout.setOnClickListener {
            navigateTo(ActiveFilterFragmentDirections.actionToSavedFilters())
        }
        // Swaps every chip for the empty-state view and clears the view model's schema.
        // onFilterSchemaUpdate then re-reads that schema, caches it and posts it.
        clearButton.setOnClickListener {
            activeFiltersContainer.removeAllViews()
            activeFiltersContainer.addView(createNoActiveFilterView())
            viewModel?.filterSchema?.clear()
            recyclerAdapter.setFilterGroups(filterSchema?.filterGroups ?: listOf())
            onFilterSchemaUpdate(notify = true)
            updateButtons()
        }
        // Resets the schema, then reapplies the saved filter's selections to it. After that it
        // posts the change and redraws the chips, the buttons and the list from the result.
        undoButton.setOnClickListener {
            filterSchema?.reset()
            FilterUtil.updateSelectedFilters(savedFilter, filterSchema)

            onFilterSchemaUpdate(notify = true)
            initActiveFilters()
            updateButtons()
            updateAdapter()
        }
        // For a system filter, save takes the same path as save as new. Otherwise the current
        // filter is updated in place.
        saveButton.setOnClickListener {
            if (savedFilter?.isSystemFilter == true) {
                saveFilterAsNew()
            } else {
                updateExistingFilter()
            }
        }
        saveAsNewButton.setOnClickListener { saveFilterAsNew() }
    }

    /**
     * Changes the model it is given: params is replaced with a new serializer filled from the
     * schema's dynamic parameters, and a null schema adds nothing. When called from
     * updateExistingFilter, this means savedFilter itself is changed before the request is sent.
     */
    private fun createFilterToSave(savedFilter: SavedFilterModel) = run {
        savedFilter.apply {
            params = SavedSearchParamsSerializer()
            searchEntityType = this@ActiveFilterFragment.entityType
            params?.putAll(
                filterSchema?.toDynamicParameters(
                    this@ActiveFilterFragment.entityType,
                    pipelineId
                )?.map ?: mapOf()
            )
        }
    }

    /**
     * Builds a fresh model from the current selections and passes it, with the flag true, to the
     * visibility screen.
     */
    private fun saveFilterAsNew() {
        navigateTo(
            ActiveFilterFragmentDirections.actionActiveFilterToFilterVisibility(
                createFilterToSave(SavedFilterModel()),
                true
            )
        )
    }

    /**
     * Shows the updating dialog. disableLoading hides it once onSavedFilterUpdated runs.
     */
    private fun updateExistingFilter() {
        if (savedFilter != null) {
            (activity as BaseActivity<*>?)?.showLoadingDialog(true, R.string.common_updating)
            viewModel?.updateSavedFilter(createFilterToSave(savedFilter!!))
        }
    }

    private fun initSearchView() {
        searchView.setTopDividerVisibility(true)
        searchView.setBottomDividerVisibility(true)
        searchView.setHint(getString(R.string.filter_search))
        searchView.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) viewModel?.expand() }
    }

    private fun initRecyclerView() {
        // Starts in the loading state. disableLoading clears that state once the schema arrives or
        // is redrawn.
        recyclerAdapter = ActiveFilterRecyclerAdapter(::onFilterGroupClicked).apply {
            isLoading = true
        }
        recyclerView.adapter = recyclerAdapter
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.clearOnScrollListeners()
    }

    private fun onFilterGroupClicked(filterGroup: FilterGroupModel) {
        // Picks the edit screen by selection type. Checkbox and single select share the pick list,
        // and both range types share the number range screen. Any other type does nothing when
        // tapped.
        when (filterGroup.type) {
            FilterSelectionType.CHECKBOX, FilterSelectionType.SINGLE_SELECT ->
                navigateTo(
                    ActiveFilterFragmentDirections.actionToPickListFilter(
                        filterGroup
                        )
                    )
            FilterSelectionType.DATE_RANGE ->
                navigateTo(
                    ActiveFilterFragmentDirections.actionToDateRangeFilter(
                        filterGroup
                    )
                )
            FilterSelectionType.NUMBER_RANGE, FilterSelectionType.INTEGER_RANGE ->
                navigateTo(
                    ActiveFilterFragmentDirections.actionToNumberRangeFilter(
                        filterGroup
                    )
                )
            FilterSelectionType.SEARCH,
            FilterSelectionType.MULTI_SELECT,
            FilterSelectionType.MULTI_SELECT_CUSTOM_FIELD,
            FilterSelectionType.CONNECT_CUSTOM_FIELD ->
                navigateTo(
                    ActiveFilterFragmentDirections.actionToMultiSelectListFilter(
                        filterGroup
                    )
                )
            else -> {}
        }
    }

    private fun updateButtons() {
        // Example: a filter that is not a system filter, with hasUnSaved false and isCleared
        // false, gets a disabled save button at 0.3 alpha and a hidden undo button. Clear still
        // shows if the saved filter has active filters. Clear needs hasUnSaved to be exactly
        // false, so a null schema hides it.
        val isFilterChanged = savedFilter?.isSystemFilter == true || filterSchema?.hasUnSaved == true || isCleared()
        undoButton.visibility = if (filterSchema?.hasUnSaved == true) View.VISIBLE else View.GONE
        clearButton.visibility = if (savedFilter?.hasActiveFilters == true && filterSchema?.hasUnSaved == false) View.VISIBLE else View.GONE
        saveButton.isEnabled = isFilterChanged
        saveButton.alpha = if (isFilterChanged) 1f else .3f

        // A system filter has only one button, labelled as saving a new list.
        saveButton.text = if (savedFilter?.isSystemFilter == true) getString(R.string.filter_save_as_new_list) else getString(R.string.common_save)
        saveAsNewButton.visibility =
            if (savedFilter?.isSystemFilter == true) View.GONE else View.VISIBLE
    }

    private fun loadFilterSchema() {
        viewModel?.getFilterSchema(entityType, pipelineId, savedFilter)
    }

    override fun observe() {
        super.observe()
        viewModel?.filterSchemaUpdatedEvent?.observe(
            viewLifecycleOwner,
            EventObserver {
                onFilterSchemaLoaded(it)
            })
        viewModel?.updatedSavedFilter?.observe(
            viewLifecycleOwner,
            EventObserver {
                onSavedFilterUpdated(it)
            })
    }

    /**
     * Runs once the view model reports the updated filter. It stores the filter, marks every group
     * as saved, writes both objects back to the view model and to the FilterUtil cache, then
     * redraws the chips and the buttons as saved.
     */
    private fun onSavedFilterUpdated(savedFilterModel: SavedFilterModel) {
        disableLoading()
        savedFilter = savedFilterModel
        filterSchema?.filterGroups?.forEach { it.isUnsaved = false }
        viewModel?.savedFilter = savedFilter
        viewModel?.filterSchema = filterSchema

        FilterUtil.cacheSavedFilter(savedFilter, entityType, pipelineId)
        FilterUtil.cacheFilterSchema(filterSchema, entityType, pipelineId)

        // Disable save button after save all filters.
        saveButton.isEnabled = false
        saveButton.alpha = .3f

        // The empty-state view may have no tv_filter_value, so a missing view is skipped. Chip
        // values are drawn in black_3 here to match saved groups.
        for (item in activeFiltersContainer.children) {
            val tvValue: TextView? = item.findViewById(R.id.tv_filter_value)
            tvValue?.setTextColor(ContextCompat.getColor(item.context, R.color.black_3))
        }

        recyclerAdapter.commitFilterUpdates()
        updateButtons()
    }

    private fun onFilterSchemaLoaded(notify: Boolean) {
        disableLoading()
        onFilterSchemaUpdate(notify)
        initActiveFilters()
        updateButtons()
        updateAdapter()
    }

    /**
     * Takes the schema the view model now holds, because getFilterSchema or clear may have changed
     * it. The bus event is posted only when notify is true.
     */
    private fun onFilterSchemaUpdate(notify: Boolean) {
        filterSchema = viewModel?.filterSchema
        FilterUtil.cacheFilterSchema(filterSchema, entityType, pipelineId)
        if (notify) PWApp.get().activityBus.post(
            FilterSelectionEvent(
                entityType,
                savedFilter,
                filterSchema
            )
        )
    }

    private fun updateAdapter() {
        disableLoading()
        recyclerAdapter.setFilterGroups(filterSchema?.filterGroups ?: emptyList())
    }

    /**
     * Adds a chip only for groups with unsaved edits or a tempModel. The label falls back to
     * filterKey, and the value falls back to the readable form of tempModel. A group whose label
     * or value is blank adds no chip. active stays true until some chip is added; if none is, the
     * empty-state view is shown.
     */
    private fun initActiveFilters() {
        activeFiltersContainer.removeAllViews()
        var active = true
        filterSchema?.filterGroups?.forEach { filterGroup ->
            if (filterGroup.isUnsaved || filterGroup.tempModel != null) {
                val name: String? = filterGroup.name ?: filterGroup.filterKey
                val value: String? = filterGroup.description ?: FilterUtil.getReadableSearchParam(
                    filterGroup.tempModel,
                    filterGroup.filterOptions
                )

                if (!name.isNullOrBlank() && !value.isNullOrBlank()) {
                    val view = createFilterItemView(filterGroup)
                    // The isUnsaved flag passed here lets configureView draw unsaved chips
                    // differently from saved ones.
                    FilterGroupViewHolder(view).configureView(
                        name, value, filterGroup.isUnsaved
                    )
                    activeFiltersContainer.addView(view)
                    active = false
                }
            }
        }
        if (active) {
            activeFiltersContainer.addView(createNoActiveFilterView())
        }
    }

    private fun createFilterItemView(filterGroup: FilterGroupModel): View {
        val inflater = LayoutInflater.from(context)
        // The view is not attached to the container at inflation; initActiveFilters adds it.
        val view = inflater.inflate(R.layout.row_filter_group_item, activeFiltersContainer, false)
        view.setOnClickListener {
            filterGroup?.let { onFilterGroupClicked(it) }
        }
        return view
    }

    private fun createNoActiveFilterView(): View {
        val inflater = LayoutInflater.from(context)
        return inflater.inflate(R.layout.view_no_active_filters, activeFiltersContainer, false)
    }

    override fun onNetworkError() {
        super.onNetworkError()
        // The offline state gets a retry action that requests the schema again.
        recyclerAdapter.setOffline { loadFilterSchema() }
    }

    /**
     * Besides the base behaviour, this ends the adapter's loading and fetching states and hides
     * the updating dialog.
     */
    override fun disableLoading() {
        super.disableLoading()
        recyclerAdapter.isLoading = false
        recyclerAdapter.setFetchingData(false)
        (activity as BaseActivity<*>?)?.showLoadingDialog(false, R.string.common_updating)
    }

    /** Navigates up, or dismisses the filters when there is nothing to navigate up to. */
    private fun goBack() {
        if (!navigateUp()) {
            viewModel?.dismiss()
        }
    }

    /**
     * Receives FilterResultsCountEvent through the Otto bus. A count of zero or less shows an
     * empty header count.
     */
    @Subscribe
    fun onFilterResultCountEvent(event: FilterResultsCountEvent) {
        headerCountTV.text = if (event.count > 0) event.count.toString() else ""
    }
}
