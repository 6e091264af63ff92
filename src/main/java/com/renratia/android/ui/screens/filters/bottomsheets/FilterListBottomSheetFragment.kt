/*
 * A bottom sheet with two tabs, custom filters and saved filters, shown in a ViewPager. It tracks
 * the current choice on each tab from Otto bus events and, when apply is tapped, builds
 * SearchParams, posts FilterApplyButtonClickedEvent and dismisses itself. customFilterSchema and
 * selectedSavedSearchFilter are the shared state, and applying one kind of filter clears the
 * other. newInstance writes the arguments that initializeData reads back. onCreateView inflates
 * filterView before bind looks up the pager and tabs in it, and initViews then wires them
 * together.
 */
package com.renratia.android.ui.screens.filters.bottomsheets

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.FiltersSchemaResult
import com.renratia.android.data.models.SavedSearchModel
import com.renratia.android.data.sources.network.requests.params.SearchParams
import com.renratia.android.data.sources.network.requests.params.SortParam
import com.renratia.android.events.CustomFilterItemSelectedEvent
import com.renratia.android.events.CustomFilterListApplyButtonClickedEvent
import com.renratia.android.events.CustomFiltersLoadedEvent
import com.renratia.android.events.FilterApplyButtonClickedEvent
import com.renratia.android.events.FilterClearButtonClickedEvent
import com.renratia.android.events.SavedFilterApplyButtonClickedEvent
import com.renratia.android.events.SavedFilterItemSelectedEvent
import com.renratia.android.events.SavedFiltersLoadedEvent
import com.renratia.android.events.SearchViewFocusChangedEvent
import com.renratia.android.ui.screens.filters.adapters.FilterListFragmentAdapter
import com.renratia.android.utils.FilterUtil
import com.renratia.android.utils.constants.EntityType
import com.squareup.otto.Subscribe
import java.math.BigInteger

class FilterListBottomSheetFragment : BaseFilterBottomSheetFragment() {
    private lateinit var filterView: View
    private lateinit var filterViewPager: ViewPager
    private lateinit var filterTabLayout: TabLayout
    /**
     * Filled from the "pipelineId" argument in initializeData and added to the dynamic parameters
     * only when entityType is DEAL.
     */
    var pipelineId: BigInteger? = null
    var entityType: EntityType? = null
    /**
     * Set by the saved-filter events and cleared when a custom filter is applied or the clear
     * button is tapped.
     */
    var selectedSavedSearchFilter: SavedSearchModel? = null
    /**
     * Set by the custom-filter events; when non-null, its group count decides whether the clear
     * button is enabled.
     */
    var customFilterSchema: FiltersSchemaResult? = null
    var previousSearchParams: SearchParams? = null

    /**
     * True only when a schema is held and at least one filter group is not at its default; with no
     * schema yet, the clear button stays disabled.
     */
    private fun isClearButtonEnabled(): Boolean {
        return customFilterSchema != null && customFilterSchema!!.nonDefaultFilterGroupCount > 0
    }

    /**
     *  Ensure that the search params contain any existing and needed params, such as pipeline_id,
     *  from the immediate previous search, while allowing the overwriting of these
     *  params by those defined in the custom filter schema.
     */
    private val customFilterSearchParams: SearchParams
        get() {
            // The result starts empty, and each later step may replace its whole parameter map.
            val searchParams = SearchParams()
            previousSearchParams?.dynamicParameters?.clone()?.let {
                searchParams.dynamicParameters = it
            }

            // A non-null schema replaces the copied map outright instead of merging with it, so
            // keys from the previous search that the schema lacks are dropped.
            customFilterSchema?.toDynamicParameters()?.let {
                searchParams.dynamicParameters = it
            }

            if (entityType == EntityType.DEAL && pipelineId != null) {
                // The safe call skips adding pipeline_id when neither source supplied a map.
                searchParams.dynamicParameters?.put("pipeline_id", pipelineId!!)
            }

            // Always default to using the sort from the previous search params
            searchParams.sortParam = SortParam(previousSearchParams?.sortName, previousSearchParams?.sortDir)

            // Always use the SEARCH request type
            searchParams.searchRequestType = SearchParams.SearchRequestType.SEARCH

            return searchParams
        }

    /**
     *  Ensure that the search params contain any existing and needed params, such as pipeline_id,
     *  from the immediate previous search, while allowing the overwriting of these
     *  params by those defined in the saved filter.
     */
    private val savedFilterSearchParams: SearchParams
        get() {
            val searchParams = SearchParams()
            previousSearchParams?.dynamicParameters?.clone()?.let {
                searchParams.dynamicParameters = it
            }

            // When a saved filter is selected, its map replaces the copied one as a whole, the
            // same way the schema does in customFilterSearchParams.
            selectedSavedSearchFilter?.dynamicParameters?.let {
                searchParams.dynamicParameters = it
            }

            if (entityType == EntityType.DEAL && pipelineId != null) {
                if (searchParams.dynamicParameters != null) {
                    searchParams.dynamicParameters!!["pipeline_id"] = pipelineId!!
                }
            }

            // Always default to using the sort from the previous search params
            searchParams.sortParam = SortParam(previousSearchParams?.sortName, previousSearchParams?.sortDir)

            // Always use the SEARCH request type
            searchParams.searchRequestType = SearchParams.SearchRequestType.SEARCH
            return searchParams
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // filterView is kept in a field so bind can find the pager and tabs in it and initViews
        // can pass it to setChildView.
        filterView = inflater.inflate(R.layout.view_list_filter_tabs, container)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // In landscape the sheet opens fully expanded.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            expand()
        }
    }

    override fun bind(view: View) {
        super.bind(view)

        filterViewPager = filterView.findViewById(R.id.filter_view_pager)
        filterTabLayout = filterView.findViewById(R.id.filter_tab_layout)
    }

    override fun initializeData() {
        val pipelineIdArgument = arguments?.getString("pipelineId")
        // A missing or blank argument gives null; any other text is parsed as a BigInteger, which
        // throws if it is not a number.
        pipelineId = if (pipelineIdArgument.isNullOrBlank()) null else BigInteger(pipelineIdArgument)
        // Reads back the value stored by newInstance; it is null when no entity type was passed.
        entityType = arguments?.getSerializable("entityType") as EntityType?
        previousSearchParams = arguments?.getParcelable("filterSearchParams")
    }

    override fun initViews() {
        setTitle(getString(R.string.filter_plural))
        setApplyButtonVisible(false)
        // A schema has usually not been loaded yet at this point, so the button stays disabled
        // until onCustomFiltersLoadedEvent enables it.
        setClearButtonEnabled(isClearButtonEnabled())
        configureTabsAndViewpager()
        setChildView(filterView)
    }

    private fun configureTabsAndViewpager() {
        // The order of the titles must match the page indices in CUSTOM_FILTERS_FRAGMENT_INDEX and
        // SAVED_FILTERS_FRAGMENT_INDEX.
        val titles = mutableListOf(
            getString(R.string.title_activity_filter_custom_list),
            getString(R.string.title_activity_filter_saved_list)
        )
        val adapter = FilterListFragmentAdapter(childFragmentManager, titles, arguments)
        filterViewPager.adapter = adapter
        // Setting the limit to the page count keeps every page's fragment alive when the user
        // switches tabs.
        filterViewPager.offscreenPageLimit = adapter.count
        filterViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The clear button applies only to custom filters, so it is hidden on the
                // saved-filters tab.
                if (position == SAVED_FILTERS_FRAGMENT_INDEX) {
                    setClearButtonVisible(false)
                } else {
                    setClearButtonVisible(true)
                }
            }
        })

        // The tab labels come from the adapter's page titles.
        filterTabLayout.setupWithViewPager(filterViewPager)

        // getInt gives 0 when the key is absent, and the elvis operator covers missing arguments,
        // so the custom-filters tab is the fallback.
        val defaultTabIndex = arguments?.getInt("selectedTab") ?: 0
        filterViewPager.currentItem = defaultTabIndex
    }

    override fun onClearButtonClicked() {
        super.onClearButtonClicked()

        // Reset fragment saved state
        customFilterSchema = null
        // Both selections are reset so a later apply does not use stale state.
        selectedSavedSearchFilter = null

        PWApp.get().activityBus.post(FilterClearButtonClickedEvent())
    }

    @Subscribe
    fun onSearchViewFocusChangedEvent(event: SearchViewFocusChangedEvent) {
        if (event.hasFocus()) {
            expand()
        }
    }

    @Subscribe
    fun onSavedFiltersLoadedEvent(event: SavedFiltersLoadedEvent) {
        // Records the saved filter that was preselected when the list loaded, without expanding
        // the sheet.
        selectedSavedSearchFilter = event.selectedSavedSearchModel
    }

    @Subscribe
    fun onSavedFilterItemSelectedEvent(event: SavedFilterItemSelectedEvent) {
        selectedSavedSearchFilter = event.savedSearchModel

        // Expand the sheet when a saved filter has been selected
        expand()
    }

    @Subscribe
    fun onSavedFilterApplyButtonClickedEvent(event: SavedFilterApplyButtonClickedEvent) {
        selectedSavedSearchFilter = event.savedSearchModel

        applySavedFilter()
    }

    @Subscribe
    fun onCustomFiltersLoadedEvent(event: CustomFiltersLoadedEvent) {
        customFilterSchema = event.customFilterSchema
        // The enabled state of the clear button is recomputed each time a new schema arrives.
        setClearButtonEnabled(isClearButtonEnabled())
    }

    @Subscribe
    fun onCustomFilterItemSelectedEvent(event: CustomFilterItemSelectedEvent) {
        customFilterSchema = event.customFilterSchema
        setClearButtonEnabled(isClearButtonEnabled())

        // Expand the sheet when a filter has been selected
        expand()
    }

    @Subscribe
    fun onCustomFilterApplyButtonClickedEvent(event: CustomFilterListApplyButtonClickedEvent) {
        customFilterSchema = event.customFilterSchema

        applyCustomFilter()
    }

    private fun applySavedFilter() {
        val searchParams = savedFilterSearchParams
        var title: String?
        val defaultSavedSearch = FilterUtil.getAllEntitiesDefaultSearch(entityType!!)

        if (selectedSavedSearchFilter == null) {
            title = defaultSavedSearch.displayName
            // With no saved filter selected, the default search's map replaces the built
            // parameters, including any pipeline_id added earlier. For example, a built map
            // {pipeline_id=5, x=1} becomes the default search's map.
            searchParams.dynamicParameters = defaultSavedSearch.dynamicParameters

            // Update selectedSavedSearchFilter for cached active filter update
            selectedSavedSearchFilter = defaultSavedSearch
        } else {
            title = selectedSavedSearchFilter?.displayName
        }

        // Caches the saved filter as the active one and clears customFilterSchema.
        updateCachedActiveFilter(false)

        PWApp.get().activityBus.post(FilterApplyButtonClickedEvent(entityType, title, searchParams))
        dismiss()
    }

    private fun applyCustomFilter() {
        val title: String = PWApp.get().getString(R.string.title_activity_filter_custom_list)
        // The parameters are built before a null schema is replaced below, so in that case they
        // come only from the previous search, plus pipeline_id.
        val searchParams = customFilterSearchParams

        // Default to a new, initialized FiltersSchemaResult when none is set
        if (customFilterSchema == null) {
            // The new initialized schema is what gets cached as the active custom filter.
            customFilterSchema = FiltersSchemaResult().apply {
                initialize()
            }
        }

        updateCachedActiveFilter(true)

        PWApp.get().activityBus.post(FilterApplyButtonClickedEvent(entityType, title, searchParams))
        dismiss()
    }

    /**
     * Caches the chosen kind of filter for this entity type and pipeline and clears the other
     * selection, so only one of the two stays set.
     */
    private fun updateCachedActiveFilter(isCustomFilter: Boolean) {
        if (isCustomFilter) {
            FilterUtil.updateCachedCustomFilter(customFilterSchema, entityType!!, pipelineId)
            selectedSavedSearchFilter = null
        } else {
            FilterUtil.updateCachedSavedSearchFilter(selectedSavedSearchFilter, entityType!!, pipelineId)
            customFilterSchema = null
        }
    }

    companion object {
        const val CUSTOM_FILTERS_FRAGMENT_INDEX = 0
        const val SAVED_FILTERS_FRAGMENT_INDEX = 1

        /**
         * Builds the arguments read back by initializeData and configureTabsAndViewpager.
         * selectedTab should be one of the two index constants.
         */
        fun newInstance(
            pipelineId: BigInteger?,
            entityType: EntityType?,
            params: SearchParams?,
            selectedTab: Int
        ): FilterListBottomSheetFragment {
            return FilterListBottomSheetFragment().apply {
                isCancelable = true
                val args = Bundle().apply {
                    pipelineId?.let {
                        // Stored as a string and only when it is non-null; initializeData parses
                        // it back and treats its absence as null.
                        putString("pipelineId", it.toString())
                    }
                    putInt("selectedTab", selectedTab)
                    putSerializable("entityType", entityType)
                    putParcelable("filterSearchParams", params)
                }

                arguments = args
            }
        }

    }
}
