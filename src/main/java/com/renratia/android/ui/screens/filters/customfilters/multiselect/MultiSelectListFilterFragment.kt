/*
 * Shows a searchable multi-select list for one filter group and keeps that group's selection in
 * step with what the user picks. When the view is created, the fragment builds its adapter and
 * runs an empty search. doSearch picks a data source by the group's filter data type: some types
 * filter local data on the spot, while others ask the view model, and those results arrive through
 * the LiveData observers registered in observe(). Each loader first rebuilds a selection that was
 * saved only as a comma-separated description, once per fragment, and then passes the results to
 * the adapter. When the filter is applied, the adapter's selection is written back to the group.
 */
package com.renratia.android.ui.screens.filters.customfilters.multiselect

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.BasicListModel
import com.renratia.android.data.models.FilterMultiSelectItemListModel
import com.renratia.android.data.models.SearchResultModel
import com.renratia.android.data.models.interfaces.IListItemContract
import com.renratia.android.data.sources.network.requests.params.SearchParams
import com.renratia.android.data.sources.network.requests.params.SortParam
import com.renratia.android.ui.screens.common.layoutmanagers.CustomLinearLayoutManager
import com.renratia.android.ui.screens.filters.customfilters.BaseFilterFragment
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.constants.Country
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.FeedActivityFilterOptions
import com.renratia.android.utils.constants.FilterDataType
import com.renratia.android.utils.network.DynamicParameters

class MultiSelectListFilterFragment : BaseFilterFragment() {

    override val layoutId: Int
        get() = R.layout.fragment_pick_list

    private val args: MultiSelectListFilterFragmentArgs by navArgs()
    private lateinit var recyclerView: RecyclerView
    /**
     * Display names parsed from the group description in initializeData; they are matched against
     * the first batch of loaded results to rebuild the earlier selection.
     */
    private var selectedDisplayNames: List<String> = listOf()
    override val selectedItemsCount: Int
        get() = recyclerAdapter.selectedItemCount

    /**
     * Ensures that only the first loaded batch is matched against selectedDisplayNames, so later
     * searches, such as typed queries, do not re-add names the user has since cleared.
     */
    private var isSelectedSet = false
    private lateinit var recyclerAdapter: MultiSelectFilterRecyclerAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before doSearch, because buildSearchParams and every load callback use the
        // lateinit recyclerAdapter.
        initRecyclerView()
        // An empty query loads the initial list; for view-model-backed types, the rows appear only
        // when the matching observer fires.
        doSearch("")
    }

    override fun bind(rootView: View) {
        super.bind(rootView)
        recyclerView = rootView.findViewById(R.id.rv_list)
    }

    override fun initializeData() {
        filterGroupModel = args.filterGroupModel
        // extract persisted selection names from description
        val multiSelectModel = filterGroupModel.multiSelectModel
        // The description is used only when no structured selection exists; for example, "Berlin,
        // Paris" gives ["Berlin", "Paris"]. A name that itself contains ", " is split into two
        // entries and then matches neither.
        if (multiSelectModel == null || multiSelectModel.isEmpty()) {
            if (!filterGroupModel.description.isNullOrBlank()) {
                selectedDisplayNames = filterGroupModel.description?.split(", ") ?: listOf()
            }
        }
    }

    private fun initRecyclerView() {
        // When the adapter's focusable view gains focus, the view model is asked to expand; losing
        // focus does nothing.
        val onFocusChangeListener = View.OnFocusChangeListener { _, isFocused ->
            if (isFocused) {
                viewModel?.expand()
            }
        }

        // doSearch and onSearchMore are handed over as callbacks, so the adapter can start new
        // searches and the scroll-and-click on the first row.
        recyclerAdapter = MultiSelectFilterRecyclerAdapter(
            onFocusChangeListener,
            ::doSearch,
            ::onSearchMore
        )


        recyclerView.adapter = recyclerAdapter
        recyclerView.layoutManager = CustomLinearLayoutManager(activity)
    }

    /**
     * Synchronous branches (multi-select, activity logs, country) update the adapter before
     * returning. The other branches only start a view-model request, and the adapter is filled
     * later by observe(). Types not listed here leave the list unchanged.
     */
    fun doSearch(searchQuery: String) {
        val filterDataType = FilterDataType.fromFilterGroup(filterGroupModel)
        when (filterDataType) {
            FilterDataType.MULTI_SELECT, FilterDataType.MULTI_SELECT_CUSTOM_FIELD -> {
                onMultiSelectOptionsLoaded(filterGroupModel.getFilterOptions(searchQuery))
            }
            FilterDataType.ACTIVITY_LOGS -> {
                onSearchActivityLogs(searchQuery)
            }
            FilterDataType.OWNER, FilterDataType.COMPANY_USER -> {
                onSearchEntities(EntityType.COMPANY_USER, buildSearchParams(searchQuery))
            }
            FilterDataType.PROJECT -> {
                onSearchEntities(EntityType.PROJECT, buildSearchParams(searchQuery))
            }
            FilterDataType.TAGS -> {
                onSearch(searchQuery, MultiSelectFilterRecyclerAdapter.SearchFieldType.TAG)
            }
            FilterDataType.POSTAL_CODE -> {
                onSearch(searchQuery, MultiSelectFilterRecyclerAdapter.SearchFieldType.POSTAL)
            }
            FilterDataType.STATE -> {
                onSearch(searchQuery, MultiSelectFilterRecyclerAdapter.SearchFieldType.STATE)
            }
            FilterDataType.CITY -> {
                onSearch(searchQuery, MultiSelectFilterRecyclerAdapter.SearchFieldType.CITY)
            }
            FilterDataType.COUNTRY -> {
                // A blank query keeps all countries; otherwise it is a case-insensitive substring
                // match on the display name, so "ger" keeps "Germany".
                val countries = Country.getCountries().filter {
                    searchQuery.isBlank() || it.displayName!!.contains(searchQuery, ignoreCase = true)
                }
                onCountriesLoaded(countries)
            }
            FilterDataType.GLOBAL_SEARCH -> {
                onSearchGlobal(searchQuery)
            }
            FilterDataType.DEAL -> {
                onSearchEntities(EntityType.DEAL, buildSearchParams(searchQuery))
            }
            FilterDataType.ORGANIZATION -> {
                onSearchEntities(EntityType.ORGANIZATION, buildSearchParams(searchQuery))
            }
            FilterDataType.CONNECT_CUSTOM_FIELD -> {
                // Finds the entity field whose customId equals the group's custom field definition
                // id and takes its first connect target type. If there is no such field or no
                // target type, it falls back to a global search.
                val targetType = viewModel?.entityFields
                    ?.find { it.customId == filterGroupModel.customFieldDefinitionId?.toString() }
                    ?.attributes?.connectFieldTargetEntityTypes?.getOrNull(0)
                if (targetType != null) {
                    onSearchEntities(targetType, buildSearchParams(searchQuery))
                } else {
                    onSearchGlobal(searchQuery)
                }
            }
            else -> {
                // no-op
            }
        }
    }

    private fun buildSearchParams(searchQuery: String): SearchParams {
        val dynamicParameters = DynamicParameters()
        // Send currently selected record IDs so they are excluded from server results
        recyclerAdapter.selectedListModel?.ids?.let { ids ->
            dynamicParameters.put("excluded_ids", ids)
        }
        // Every entity search uses these same fixed numbers and a sort by name; only the query and
        // the excluded ids change from call to call.
        return SearchParams(searchQuery, 0, 20, SortParam("name")).also {
            it.searchRequestType = SearchParams.SearchRequestType.SEARCH
            it.setDynamicParameters(dynamicParameters)
        }
    }

    private fun onSearch(searchQuery: String, searchFieldType: MultiSelectFilterRecyclerAdapter.SearchFieldType) {
        when(searchFieldType) {
            MultiSelectFilterRecyclerAdapter.SearchFieldType.TAG -> viewModel?.getTags(searchQuery)
            MultiSelectFilterRecyclerAdapter.SearchFieldType.POSTAL -> viewModel?.getPostals(searchQuery)
            MultiSelectFilterRecyclerAdapter.SearchFieldType.STATE -> viewModel?.getStates(searchQuery)
            MultiSelectFilterRecyclerAdapter.SearchFieldType.CITY -> viewModel?.getCities(searchQuery)
            else -> {
            }
        }
    }

    private fun onSearchEntities(entityType: EntityType, searchParams: SearchParams) {
        viewModel?.searchEntities(entityType, searchParams)
    }

    private fun onSearchGlobal(searchQuery: String) {
        viewModel?.searchEntities(searchQuery)
    }

    private fun onSearchActivityLogs(searchQuery: String) {
        // Keeps options whose display name contains the query, ignoring case. An empty query keeps
        // every option with a non-null name, and a null name never matches.
        val options = FeedActivityFilterOptions()
            .toFilterOptionModel()
            .filter {
                it.displayName?.contains(searchQuery, ignoreCase = true) == true
            }
        onMultiSelectOptionsLoaded(options)
    }

    fun onSearchMore() {
        // The click is posted because the view holder for position 0 may not be laid out until
        // after the scroll; if no holder is bound by then, nothing is clicked.
        recyclerView.scrollToPosition(0)
        recyclerView.post {
            recyclerView.findViewHolderForAdapterPosition(0)?.itemView?.performClick()
        }
    }

    override fun observe() {
        super.observe()
        // Each stream goes through the shared restore step and then to the adapter update for its
        // kind; postal, state and city results all use updateAddresses.
        viewModel?.tags?.observe(viewLifecycleOwner, EventObserver<List<SearchResultModel>> {
            onSearchResultsLoaded(it, recyclerAdapter::updateTags)
        })
        viewModel?.postals?.observe(viewLifecycleOwner, EventObserver<List<SearchResultModel>> {
            onSearchResultsLoaded(it, recyclerAdapter::updateAddresses)
        })
        viewModel?.states?.observe(viewLifecycleOwner, EventObserver<List<SearchResultModel>> {
            onSearchResultsLoaded(it, recyclerAdapter::updateAddresses)
        })
        viewModel?.cities?.observe(viewLifecycleOwner, EventObserver<List<SearchResultModel>> {
            onSearchResultsLoaded(it, recyclerAdapter::updateAddresses)
        })
        viewModel?.entities?.observe(viewLifecycleOwner, EventObserver<List<BaseEntityModel>> {
            onSearchEntitiesLoaded(it, recyclerAdapter::updateEntities)
        })
    }

    private fun onSearchResultsLoaded(
        searchResultModels: List<SearchResultModel>,
        callback: (List<SearchResultModel>) -> Unit
    ) {
        // Search results are matched by their name field and wrapped in BasicListModel before
        // being added to the selection.
        if (!isSelectedSet) {
            isSelectedSet = true
            searchResultModels.forEach { model ->
                if (model.name in selectedDisplayNames) {
                    // If the group has no multiSelectModel, the safe call means the matched item
                    // is not recorded.
                    filterGroupModel.multiSelectModel?.addValue(BasicListModel(model))
                }
            }
            // setFilterGroup is called before the callback, so the adapter already holds the
            // restored selection when the rows arrive.
            recyclerAdapter.setFilterGroup(filterGroupModel)
        }
        callback(searchResultModels)
    }

    private fun onSearchEntitiesLoaded(
        baseEntityModels: List<BaseEntityModel>,
        callback: (List<BaseEntityModel>) -> Unit
    ) {
        if (!isSelectedSet) {
            isSelectedSet = true
            baseEntityModels.forEach { model ->
                if (model.displayName in selectedDisplayNames) {
                    filterGroupModel.multiSelectModel?.addValue(model)
                }
            }
            recyclerAdapter.setFilterGroup(filterGroupModel)
        }
        callback(baseEntityModels)
    }

    private fun onCountriesLoaded(countries: List<Country>) {
        if (!isSelectedSet) {
            isSelectedSet = true
            countries.forEach { model ->
                if (model.displayName in selectedDisplayNames) {
                    // A restored country is stored as its code plus its display name.
                    filterGroupModel.multiSelectModel?.addValue(
                        BasicListModel(model.code, model.displayName)
                    )
                }
            }
            recyclerAdapter.setFilterGroup(filterGroupModel)
        }
        recyclerAdapter.updateCountries(countries)
    }

    private fun onMultiSelectOptionsLoaded(options: List<IListItemContract>) {
        if (!isSelectedSet) {
            isSelectedSet = true
            options.forEach { model ->
                if (model.displayName in selectedDisplayNames) {
                    // Local options are added as they are, which keeps the same objects the
                    // adapter later receives.
                    filterGroupModel.multiSelectModel?.addValue(model)
                }
            }
            recyclerAdapter.setFilterGroup(filterGroupModel)
        }
        recyclerAdapter.updateMultiSelectOptions(options)
    }

    override fun hasSelectedItems(): Boolean {
        // Reads the live adapter selection, so it reflects changes the group model has not yet
        // received.
        return recyclerAdapter.selectedItemCount > 0
    }

    override fun updateFilterGroupModel() {
        // The adapter selection is assigned before calling super, so the base class sees the new
        // selection. The cast throws if selectedListModel is null or of another type.
        filterGroupModel.multiSelectModel = recyclerAdapter.selectedListModel as FilterMultiSelectItemListModel
        super.updateFilterGroupModel()
    }

    override fun onNetworkError() {
        super.onNetworkError()
        // Puts the adapter in its offline state with a retry action that reruns initViews.
        recyclerAdapter.setOffline {
            initViews()
        }
    }
}
