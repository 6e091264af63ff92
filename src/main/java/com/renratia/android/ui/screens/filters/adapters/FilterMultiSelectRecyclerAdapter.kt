/*
 * Drives a RecyclerView of filter choices for one filter group: an optional operator-selection
 * header, a search field, and the options not yet selected. The constructor takes the group's
 * multi-select model as the selection, injects dependencies, settles the operator and then runs an
 * empty search. performSearchRequest sends the query by filter data type. Local options and
 * countries are filtered in place, entity types go through the entity list repository, and global
 * search goes through SearchRepository on a background coroutine. Tags, postal codes, cities and
 * states go to the onSearch callback, whose results can come back through updateTags or
 * updateAddresses.
 */
package com.renratia.android.ui.screens.filters.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.Resource
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.BasicListModel
import com.renratia.android.data.models.FilterGroupModel
import com.renratia.android.data.models.FilterMultiSelectItemListModel
import com.renratia.android.data.models.SearchResultModel
import com.renratia.android.data.models.enums.FilterDataType
import com.renratia.android.data.models.enums.FilterOperatorType
import com.renratia.android.data.models.interfaces.IListItemContract
import com.renratia.android.data.repositories.EntityTypeListRepository
import com.renratia.android.data.repositories.SearchRepository
import com.renratia.android.data.sources.network.requests.params.GlobalSearchSuggestRequest
import com.renratia.android.data.sources.network.requests.params.SearchParams
import com.renratia.android.data.sources.network.requests.params.SortParam
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.ui.screens.base.adapters.BaseMultiSelectRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.AutoSuggestSearchViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityItemViewModel
import com.renratia.android.ui.screens.filters.viewholders.FilterOperatorSelectionViewHolder
import com.renratia.android.ui.screens.filters.viewmodels.FilterOperatorViewModel
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.constants.Country
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.Icon
import com.renratia.android.utils.network.DynamicParameters

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * onSearch receives the current query and field type for the searches this adapter does not run
 * itself.
 */
class FilterMultiSelectRecyclerAdapter(
        filterGroupModel: FilterGroupModel?,
        onSearch: (query: String, searchFieldType: SearchFieldType) -> Unit)
    : BaseMultiSelectRecyclerAdapter<IListItemContract>() {
    /**
     * Set by pwApp.inject(this) in init and read only by searchGlobalResults.
     */
    @Inject
    lateinit var searchRepository: SearchRepository
    /**
     * Fixed at construction from the group; it picks the search route and decides which operators
     * the header may show.
     */
    private val filterDataType: FilterDataType
    /**
     * Mirrors the model's operator, kept in step by initializeOperator and onOperatorTypeChanged;
     * stays null when the model has none and ANY is not supported.
     */
    private var filterOperator: FilterOperatorType? = null
    private var filterGroupModel: FilterGroupModel? = null
    private val onSearch = onSearch
    private var operatorTypeChangedCallback: IOnOperatorTypeChangedCallback? = null
    /**
     * Attached each time updatedSearchView is read, so it must be set before that read to take
     * effect.
     */
    var searchOnFocusChangeListener: View.OnFocusChangeListener? = null

    /**
     * Requires selectedListModel to hold a FilterMultiSelectItemListModel; the `as` cast throws on
     * null or on another type.
     */
    val filterMultiSelectModel: FilterMultiSelectItemListModel
        get() = selectedListModel as FilterMultiSelectItemListModel

    /**
     * Builds a new FilterOperatorViewModel on every read, whose lambda routes picks to
     * onOperatorTypeChanged; without operator support the base header is used.
     */
    override val selectedHeaderViewModel: BaseItemViewModel
        get() = if (supportsFilterOperator()) {
            FilterOperatorViewModel(filterOperator) {
                this.onOperatorTypeChanged(it)
            }
        } else {
            super.selectedHeaderViewModel
        }

    /**
     * Takes the base search view and adds a top divider and the focus listener before returning
     * it.
     */
    override val updatedSearchView: AutoSuggestSearchViewModel
        get() {
            val autoSuggestSearchViewModel = super.updatedSearchView
            autoSuggestSearchViewModel.showTopDividerVisible = true
            autoSuggestSearchViewModel.setOnFocusChangeListener(searchOnFocusChangeListener)
            return autoSuggestSearchViewModel
        }

    enum class SearchFieldType {
        CITY, STATE, POSTAL, TAG
    }

    interface IOnOperatorTypeChangedCallback {
        fun onOperatorTypeChanged()
    }

    /**
     * Order matters: selectedListModel must be set before initializeOperator reads
     * filterMultiSelectModel, and injection must happen before the first search, which may need
     * searchRepository.
     */
    init {
        selectedListModel = filterGroupModel?.filterMultiSelectModel
        this.filterGroupModel = filterGroupModel
        filterDataType = FilterDataType.fromFilterGroup(filterGroupModel)

        val pwApp = PWApp.get()
        pwApp.inject(this)

        initializeOperator()
        performSearch("")
    }

    /**
     * Defaults to ANY only when the model has no operator and the data type allows ANY, then
     * copies whatever the model holds; for a type that rejects ANY with no stored operator,
     * filterOperator stays null.
     */
    private fun initializeOperator() {
        if (filterMultiSelectModel.filterOperator == null) {
            val defaultOperatorType = FilterOperatorType.ANY
            if (filterDataType.isOperatorSupported(defaultOperatorType)) {
                filterMultiSelectModel.setOperator(defaultOperatorType)
            }
        }
        filterOperator = filterMultiSelectModel.filterOperator
    }

    /**
     * The operator row's layout id doubles as its view type; every other type is built by the base
     * adapter.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == R.layout.row_filter_operator_selection) {
            val view = LayoutInflater.from(viewGroup.context).inflate(viewType, viewGroup, false)
            viewHolder = FilterOperatorSelectionViewHolder(view)
        } else {
            viewHolder = super.onCreateViewHolder(viewGroup, viewType)
        }
        return viewHolder
    }

    /**
     * Relies on the operator layout id only ever belonging to a FilterOperatorViewModel position,
     * so the cast matches.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder.itemViewType == R.layout.row_filter_operator_selection) {
            val filterOperatorViewModel = getViewModel(position) as FilterOperatorViewModel
            (viewHolder as FilterOperatorSelectionViewHolder).configureView(filterOperatorViewModel)
        } else {
            super.onBindViewHolder(viewHolder, position)
        }
    }

    /**
     * Data types not listed fall into the empty else branch, leaving the list unchanged.
     */
    override fun performSearchRequest() {
        when (filterDataType) {
            FilterDataType.OWNER -> searchEntityType(getCurrentSearchQuery(), EntityType.COMPANY_USER)
            FilterDataType.TAGS -> onSearch.invoke(getCurrentSearchQuery(), SearchFieldType.TAG)
            FilterDataType.POSTAL_CODE -> onSearch.invoke(getCurrentSearchQuery(), SearchFieldType.POSTAL)
            FilterDataType.CITY -> onSearch.invoke(getCurrentSearchQuery(), SearchFieldType.CITY)
            FilterDataType.STATE -> onSearch.invoke(getCurrentSearchQuery(), SearchFieldType.STATE)
            FilterDataType.COUNTRY -> {
                searchCountry(getCurrentSearchQuery())
            }
            FilterDataType.PROJECT -> searchEntityType(getCurrentSearchQuery(), EntityType.PROJECT)
            FilterDataType.DEAL -> searchEntityType(getCurrentSearchQuery(), EntityType.DEAL)
            FilterDataType.ORGANIZATION -> searchEntityType(getCurrentSearchQuery(), EntityType.ORGANIZATION)
            FilterDataType.GLOBAL_SEARCH -> searchGlobalResults(getCurrentSearchQuery())
            FilterDataType.MULTI_SELECT,
            FilterDataType.MULTI_SELECT_CUSTOM_FIELD -> {
                // Options come straight from the group, filtered by the query; selected ids are
                // passed when present so chosen options are left out.
                val basicProspectModels = ArrayList<IListItemContract>()
                val excludedIds = selectedListModel?.ids
                if (excludedIds != null) {
                    filterGroupModel?.getFilterOptions(getCurrentSearchQuery(), excludedIds)?.let { basicProspectModels.addAll(it) }
                } else {
                    filterGroupModel?.getFilterOptions(getCurrentSearchQuery())?.let { basicProspectModels.addAll(it) }
                }
                updateWithSearchResults(basicProspectModels)
            }
            else -> {
            }
        }
    }

    /**
     * Each result is split into name and url and becomes a tag-icon BasicListModel; items whose
     * idStr is already selected are skipped so they are not offered twice.
     */
    fun updateTags(tags: List<SearchResultModel>) {
        val prospectModels = ArrayList<IListItemContract>()
        val selectedIds = selectedListModel?.ids ?: listOf()
        for ((name, url) in tags) {
            val prospectModel = BasicListModel(Icon.LOCAL_OFFER.toString(), name, url)
            if (selectedIds.contains(prospectModel.idStr)) continue
            prospectModels.add(prospectModel)
        }
        updateWithSearchResults(prospectModels)
    }

    /**
     * Same filtering as updateTags but with no icon, for city, state and postal results.
     */
    fun updateAddresses(addresses: List<SearchResultModel>) {
        val prospectModels = ArrayList<IListItemContract>()
        val selectedIds = selectedListModel?.ids ?: listOf()
        for ((name, url) in addresses) {
            val prospectModel = BasicListModel(null, name, url)
            if (selectedIds.contains(prospectModel.idStr)) continue
            prospectModels.add(prospectModel)
        }
        updateWithSearchResults(prospectModels)
    }

    /**
     * Every unselected item is wrapped in an EntityItemViewModel with the flag set to true.
     */
    override fun getUnselectedViewModels(listItems: List<IListItemContract>): List<BaseItemViewModel> {
        val viewModels = ArrayList<BaseItemViewModel>()
        for (listItem in listItems) {
            viewModels.add(EntityItemViewModel(listItem, true))
        }
        return viewModels
    }

    /**
     * Fetches suggestions on Dispatchers.IO in a new scope, then switches to Main before touching
     * the list; null data counts as no results, errors are logged and leave the list unchanged,
     * and other states are ignored.
     */
    private fun searchGlobalResults(searchQuery: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val searchResultsResource = searchRepository.getSearchSuggestions(GlobalSearchSuggestRequest(searchQuery))
            withContext(Dispatchers.Main) {
                when (searchResultsResource) {
                    is Resource.Success -> {
                        val prospectModels = searchResultsResource.data ?: listOf()
                        updateWithSearchResults(prospectModels)
                    }
                    is Resource.Error -> {
                        LogUtil.log(LogUtil.LogLevel.Error, searchResultsResource.message)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Scans the full country list, skipping selected codes and names that do not contain the query
     * case-insensitively; each match is built with its code and display name.
     */
    private fun searchCountry(searchQuery: String) {
        val prospectModels = ArrayList<IListItemContract>()
        val selectedIds = selectedListModel?.ids
        for (country in Country.getCountries()) {
            if ((selectedIds != null && selectedIds.contains(country.code))
                    || !StringUtil.containsIgnoreCase(country.displayName, searchQuery)) {
                continue
            }
            prospectModels.add(BasicListModel(null, country.code, country.displayName))
        }
        updateWithSearchResults(prospectModels)
    }

    /**
     * Requests the first 20 matches sorted by name from offset 0, passing selected ids as
     * excluded_ids when any exist.
     */
    private fun searchEntityType(query: String, filterEntityType: EntityType) {
        val searchParams = SearchParams(query, 20, 0, SortParam("name"))
        searchParams.searchRequestType = SearchParams.SearchRequestType.SEARCH

        if (selectedListModel?.ids != null) {
            val dynamicParameters = DynamicParameters()
            dynamicParameters.put("excluded_ids", selectedListModel!!.ids)
            searchParams.dynamicParameters = dynamicParameters
        }

        val entityTypeListRepository = PWApp.get().entityTypeListRepository
        entityTypeListRepository.syncEntities(filterEntityType, searchParams, object : EntityTypeListRepository.ISearchEntityListCallback {
            override fun onEntitiesLoaded(offset: Int, isEntireListLoaded: Boolean, searchParams: SearchParams?, entityModels: List<BaseEntityModel>) {
                val prospectModels = ArrayList<IListItemContract>()
                prospectModels.addAll(entityModels)
                updateWithSearchResults(prospectModels)
            }

            // API errors are dropped, so the list keeps its previous contents.
            override fun onAPIError(errorServiceResponse: APIErrorServiceResponse?) {
            }
        })
    }

    /**
     * Stores the new operator, writes it to the model so the filter keeps it, then notifies the
     * optional callback.
     */
    private fun onOperatorTypeChanged(filterOperatorType: FilterOperatorType) {
        filterOperator = filterOperatorType
        filterMultiSelectModel.setOperator(filterOperator)
        operatorTypeChangedCallback?.onOperatorTypeChanged()
    }

    private fun supportsFilterOperator(): Boolean {
        return filterDataType.isOperatorSupported(filterOperator)
    }

    fun setOperatorTypeChangedCallback(operatorTypeChangedCallback: IOnOperatorTypeChangedCallback?) {
        this.operatorTypeChangedCallback = operatorTypeChangedCallback
    }
}
