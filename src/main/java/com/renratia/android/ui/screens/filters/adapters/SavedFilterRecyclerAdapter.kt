/*
 * Shows saved searches as rows under a search row at position 0: an optional active section
 * (header at 1, chosen filter at 2) sits above an inactive header and the remaining filters.
 * loadSavedSearches fetches up to 50 models from offset 0 and hands them to setSavedFilterItems,
 * which rebuilds the rows. Each filter row calls onSavedFilterOptionClicked, which reports the
 * model to the constructor callback and moves the row into the active slot through
 * updateSelectedViewModel. Typing a query swaps in matching rows, and a blank query restores the
 * full list and the previous selection. activeFilterPosition and inactiveFilterStartPosition
 * record the layout: setSavedFilterItems resets them and updateSelectedViewModel shifts them.
 */
package com.renratia.android.ui.screens.filters.adapters

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.SavedSearchModel
import com.renratia.android.data.repositories.SavedSearchesRepository
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.base.viewmodels.BaseSelectableItemViewModel
import com.renratia.android.ui.screens.common.adapters.IEmptyViewProvider
import com.renratia.android.ui.screens.common.viewholders.AutoSuggestSearchViewHolder
import com.renratia.android.ui.screens.common.viewholders.NoSearchResultsViewHolder
import com.renratia.android.ui.screens.common.viewholders.SectionHeaderViewHolder
import com.renratia.android.ui.screens.common.viewmodels.AutoSuggestSearchViewModel
import com.renratia.android.ui.screens.common.viewmodels.NoSearchResultsViewModel
import com.renratia.android.ui.screens.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.ui.screens.filters.viewholders.SavedFilterItemViewHolder
import com.renratia.android.ui.screens.filters.viewmodels.SavedFilterItemViewModel
import com.renratia.android.utils.EntityUtil
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.network.DynamicParameters
import java.math.BigInteger

/**
 * Listens to its own search row, because setSavedFilterItems passes this adapter into the
 * AutoSuggestSearchViewModel it creates.
 */
class SavedFilterRecyclerAdapter(
        private val onSavedFilterOptionClicked: (SavedSearchModel) -> Unit,
) : BaseRecyclerAdapter(),
        SearchView.OnQueryTextListener {

    companion object {
        /**
         * Paging values for the single repository request in loadSavedSearches, so at most the
         * first 50 saved searches are shown.
         */
        const val SAVED_SEARCHES_LIMIT = 50
        const val SAVED_SEARCHES_OFFSET = 0

        const val SEARCH_ROW_POSITION = 0
        private const val ACTIVE_SAVED_FILTER_SUB_HEADER_POSITION = 1
        /**
         * Both titles are read from application resources once, when the companion is first used;
         * isActiveFilterView tells the two headers apart by comparing against
         * ACTIVE_FILTER_SUB_HEADER_TITLE.
         */
        private val INACTIVE_FILTER_SUB_HEADER_TITLE: String = PWApp.get().getString(R.string.filter_inactive_filter_items)
        private val ACTIVE_FILTER_SUB_HEADER_TITLE: String = PWApp.get().getString(R.string.filter_active_filter_item)
    }

    /**
     * Full unfiltered list from the last setSavedFilterItems call; queries filter it and a blank
     * query rebuilds the rows from it.
     */
    private var savedSearchModels: List<SavedSearchModel> = emptyList()
    /**
     * Set only by updateActiveFilter and updateSelectedFilter; null whenever the active slot does
     * not hold a saved filter row.
     */
    var activeSavedSearchFilter: SavedSearchModel? = null
        private set
    var searchOnFocusChangeListener: View.OnFocusChangeListener? = null

    // True when the search row holds a query
    private val isSearching: Boolean
        get() = !StringUtil.isBlank((getViewModel(SEARCH_ROW_POSITION) as AutoSuggestSearchViewModel?)?.searchQuery)
    /**
     * Parameters of the active filter, or null when no filter is active.
     */
    val searchDynamicParams: DynamicParameters?
        get() = activeSavedSearchFilter?.dynamicParameters

    /**
     * Row index of the active filter: 2 once the active section exists, and 0 after
     * setSavedFilterItems. At 0 it points at the search row, so updateActiveFilter yields null.
     */
    private var activeFilterPosition: Int = 0
    /**
     * Index of the first row after the inactive header: 2 after a rebuild, and 4 once the active
     * header and active filter are inserted above it.
     */
    private var inactiveFilterStartPosition = 0
    val activeFilterDisplayName: String
        get() {
            val viewModel = getViewModel(activeFilterPosition)
            // Any row that is not a saved filter gives an empty name.
            return if (viewModel !is SavedFilterItemViewModel) {
                ""
            } else {
                (viewModel as SavedFilterItemViewModel).model.displayName ?: ""
            }
        }

    init {
        // When the list is empty, the base adapter shows the no-results layout.
        emptyViewProvider =
                object : IEmptyViewProvider {

                    override val layout: Int = R.layout.row_search_no_results

                    override fun bindViewModel(viewHolder: RecyclerView.ViewHolder, position: Int) {
                        (viewHolder as NoSearchResultsViewHolder).bind(NoSearchResultsViewModel())
                    }
                }
    }

    private fun isActiveFilterView(): Boolean {
        // The active section exists only when row 1 is a section header titled with the active
        // title; right after a rebuild, row 1 is the inactive header instead.
        return if (getItemViewType(ACTIVE_SAVED_FILTER_SUB_HEADER_POSITION) == R.layout.row_section_header) {
            (getViewModel(ACTIVE_SAVED_FILTER_SUB_HEADER_POSITION) as SectionHeaderViewModel?)?.title == ACTIVE_FILTER_SUB_HEADER_TITLE
        } else false
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // View types are layout resource ids, taken from each row's view model in getItemViewType,
        // so each case can cast its holder and model to the matching pair.
        when (viewHolder.itemViewType) {
            R.layout.row_saved_filter_item -> getViewModel(position)?.let {
                (viewHolder as SavedFilterItemViewHolder).configureView(it as SavedFilterItemViewModel)
            }
            R.layout.row_search_view -> getViewModel(position)?.let {
                (viewHolder as AutoSuggestSearchViewHolder).configureView(it as AutoSuggestSearchViewModel)
            }

            R.layout.row_section_header -> getViewModel(position)?.let {
                (viewHolder as SectionHeaderViewHolder).configureView(it as SectionHeaderViewModel)
            }

            else -> super.onBindViewHolder(viewHolder, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Falls back to the base adapter's type when no view model exists at that position.
        return getViewModel(position)?.viewType ?: super.getItemViewType(position)
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        applySearchQuery(query)
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        applySearchQuery(newText)
        return true
    }

    private fun applySearchQuery(searchQuery: String) {
        // The previous selection is captured first because setSavedFilterItems resets
        // activeFilterPosition to 0, which makes updateActiveFilter clear activeSavedSearchFilter.
        // Re-selecting it moves that filter back into the active slot. With no saved selection,
        // the row at inactiveFilterStartPosition is selected.
        if (searchQuery.isBlank()) {
            val selectedSavedSearch = activeSavedSearchFilter
            setSavedFilterItems(savedSearchModels)
            updateSelectedViewModel(selectedSavedSearch)
        } else {
            setSavedFilterSearchResults(getSavedFilterItemsMatchingQuery(searchQuery))
        }
    }

    private fun isSubHeader(position: Int): Boolean {
        return getItemViewType(position) == R.layout.row_section_header
    }

    private fun hasExistingSearchView(): Boolean {
        return getItemViewType(SEARCH_ROW_POSITION) == R.layout.row_search_view
    }

    fun getSavedFilterItemsMatchingQuery(queryText: String?): List<SavedSearchModel> {
        // A null or blank query returns the stored list itself. Otherwise models are kept in their
        // existing order when StringUtil.startsWithIgnoreCase accepts their displayName against
        // the query, with a space passed as the third argument.
        if (queryText.isNullOrBlank()) {
            return savedSearchModels
        }

        val savedSearches = arrayListOf<SavedSearchModel>()
        savedSearchModels.iterator().forEach {
            if (StringUtil.startsWithIgnoreCase(it.displayName, queryText, " ")) {
                savedSearches.add(it)
            }
        }

        return savedSearches
    }

    fun updateSelectedFilter(dynamicParams: DynamicParameters?) {
        // Selects the first filter row whose dynamicParameters compare equal to dynamicParams,
        // without notifying. When nothing matches, or dynamicParams is null, only
        // activeSavedSearchFilter is cleared; any row already marked selected stays as it is.
        for (itemPosition in 0 until viewModels.size) {
            if (getItemViewType(itemPosition) == R.layout.row_saved_filter_item) {
                val itemModel = (getViewModel(itemPosition) as SavedFilterItemViewModel?)?.model
                if (itemModel != null && dynamicParams != null && dynamicParams.compareTo(itemModel.dynamicParameters) == 0) {
                    updateSelectedViewModel(itemPosition, false)
                    return
                }
            }
        }
        activeSavedSearchFilter = null
    }

    fun loadSavedSearches(entityType: EntityType?, pipelineId: BigInteger?, callback: ISavedFilterAdapterCallback) {
        PWApp.get().savedSearchesRepository.syncSavedSearches(entityType, pipelineId,
                SAVED_SEARCHES_OFFSET, SAVED_SEARCHES_LIMIT, object : SavedSearchesRepository.ISavedSearchesCallback {
            override fun onSavedSearchesLoaded(savedSearchModels: List<SavedSearchModel>, isEntireListLoaded: Boolean) {
                // On success, the models are sorted by display name and the rows rebuilt. The
                // caller is told success with isEntireListLoaded true whatever the repository
                // reported.
                isLoading = false
                EntityUtil.sortByDisplayName(savedSearchModels)
                setSavedFilterItems(savedSearchModels)
                callback.onSavedSearchesLoaded(true, true)
            }

            override fun onAPIError(errorServiceResponse: APIErrorServiceResponse) {
                // The error path only resets the loading flags and sets offline when the failure
                // is a network error; callback is not invoked.
                isLoading = false
                fetchingData = false
                if (errorServiceResponse.isNetworkError) {
                    offline = {}
                }
                notifyDataSetChanged()
            }
        })
    }

    fun getSavedFilterViewModelPosition(selectedSavedSearchModel: SavedSearchModel): Int {
        var position = 0
        // Scans every filter row and keeps the last one whose model compares equal. With no match
        // it returns 0, the search row; right after a rebuild that equals activeFilterPosition, so
        // updateSelectedViewModel then does nothing.
        for (itemPosition in 0 until viewModels.size) {
            if (getItemViewType(itemPosition) == R.layout.row_saved_filter_item) {
                val model: SavedSearchModel? = (getViewModel(itemPosition) as SavedFilterItemViewModel?)?.model
                model?.let {
                    if (it.compareTo(selectedSavedSearchModel) == 0) {
                        position = itemPosition
                    }
                }
            }
        }
        return position
    }

    private fun updateActiveFilter() {
        // Only a saved filter row in the active slot counts, so position 0 (search row) or any
        // header yields null.
        val activeFilter = if (getItemViewType(activeFilterPosition) == R.layout.row_saved_filter_item) {
            (getViewModel(activeFilterPosition) as SavedFilterItemViewModel?)?.model
        } else {
            null
        }

        activeSavedSearchFilter = activeFilter
    }

    private fun clearSearchView() {
        val model = (getViewModel(SEARCH_ROW_POSITION) as AutoSuggestSearchViewModel?)
        model?.let {
            // Emptying the query also makes isSearching false, since isSearching reads this same
            // view model.
            it.searchQuery = ""
        }

        notifyItemChanged(SEARCH_ROW_POSITION)
    }

    private fun updateSelectedViewModel(selectedSavedSearch: SavedSearchModel?) {
        if (selectedSavedSearch == null) {
            updateSelectedViewModel(inactiveFilterStartPosition, false)
        } else {
            updateSelectedViewModel(getSavedFilterViewModelPosition(selectedSavedSearch), false)
        }
    }

    /**
     * Early return when the row is already active, so re-clicking the active filter changes
     * nothing.
     */
    private fun updateSelectedViewModel(position: Int, notifyChanges: Boolean) {
        if (position == activeFilterPosition) {
            // This view is already selected/active. Just return
            return
        }

        // Setup new item to update
        val selectedItemModel = getViewModel(position) as BaseSelectableItemViewModel?
        selectedItemModel?.isSelected = true

        // Swap example: with rows [search, activeHdr, B, inactiveHdr, A, C], selecting A at 4
        // moves A to 2 and then B from 3 to 4, giving [search, activeHdr, A, inactiveHdr, B, C].
        // The old active filter lands at the top of the inactive list, not in sorted order.
        if (isActiveFilterView()) {
            // There is already an active saved filter at the top of the screen.
            // Update the old and new item models and swap their location in the adapter

            // Setup old item to update
            val activeFilterModel = getViewModel(activeFilterPosition) as BaseSelectableItemViewModel?
            activeFilterModel?.isSelected = false

            if (notifyChanges) {
                // Notify changes for current items
                notifyItemChanged(activeFilterPosition) // De-selecting of active filter
                notifyItemChanged(position) // Selecting inactive filter
            }

            // Swap active filter and inactive filter view models
            val swapPosition = if (getItemViewType(activeFilterPosition) == R.layout.row_saved_filter_item) {
                inactiveFilterStartPosition
            } else {
                LogUtil.log(LogUtil.LogLevel.Assert, "Invalid filter row being updated!")
                0
            }

            // Update positions of new items so they take effect
            selectedItemModel?.let { moveViewModel(it, position, activeFilterPosition, notifyChanges) }
            // activeFilterPosition + 1 is the row the old active model occupies once the selected
            // model has been placed in the active slot above it.
            activeFilterModel?.let { moveViewModel(it, activeFilterPosition + 1, swapPosition, notifyChanges) }
        } else {
            // There is no current active saved filter. Remove the current inactive filter and move it to the active filter location

            // Remove old inactive filter to move over to active filter position
            removeViewModel(position)

            // Setup active filter sub header to be displayed
            val subHeader = SectionHeaderViewModel(ACTIVE_FILTER_SUB_HEADER_TITLE)
            subHeader.dividerType = SectionHeaderViewHolder.SectionHeaderDividerType.NONE
            subHeader.backgroundColor = R.color.white
            addViewModel(subHeader, ACTIVE_SAVED_FILTER_SUB_HEADER_POSITION)

            // Add active filter
            selectedItemModel?.let { addViewModel(it, ACTIVE_SAVED_FILTER_SUB_HEADER_POSITION + 1) }

            activeFilterPosition = ACTIVE_SAVED_FILTER_SUB_HEADER_POSITION + 1
            inactiveFilterStartPosition += 2
        }

        updateActiveFilter()
    }

    fun setSavedFilterItems(savedFilterItems: List<SavedSearchModel>) {
        savedSearchModels = savedFilterItems

        val newViewModels = ArrayList<BaseItemViewModel>(savedFilterItems.size)

        // The existing search row object is reused, so its query and state survive a rebuild; it
        // is created only when row 0 is not a search row.
        val searchViewModel: AutoSuggestSearchViewModel? = if (hasExistingSearchView()) {
            getViewModel(SEARCH_ROW_POSITION) as AutoSuggestSearchViewModel?
        } else {
            AutoSuggestSearchViewModel(this, searchOnFocusChangeListener)
                    .apply {
                        showTopDividerVisible = false
                    }
        }

        searchViewModel?.let { newViewModels.add(it) }

        activeFilterPosition = 0

        // Setup inactive filters
        val subHeaderModel = SectionHeaderViewModel(INACTIVE_FILTER_SUB_HEADER_TITLE)
        subHeaderModel.dividerType = SectionHeaderViewHolder.SectionHeaderDividerType.TOP_ONLY
        subHeaderModel.backgroundColor = R.color.white
        newViewModels.add(subHeaderModel)

        // Two rows precede the filters here (search and inactive header), so the first filter sits
        // at 2.
        inactiveFilterStartPosition = newViewModels.size

        savedFilterItems.iterator().forEach {
            // this::onSavedFilterOptionClicked refers to the member taking a
            // SavedFilterItemViewModel, so row clicks come back to this adapter before reaching
            // the constructor callback.
            val model = SavedFilterItemViewModel(it, false, this::onSavedFilterOptionClicked)
            newViewModels.add(model)
        }

        if (hasExistingSearchView()) {
            // The old row count is read before updateViewModels replaces the list, so the base
            // adapter's range notification gets both the old and new sizes.
            val startPosition = viewModels.size
            updateViewModels(newViewModels, notify = false)
            notifyDataSetChanged(1, startPosition, newViewModels.size)
        } else {
            updateViewModels(newViewModels, notify = true)
        }

        updateActiveFilter()
    }

    internal fun onSavedFilterOptionClicked(model: SavedFilterItemViewModel) {
        // indexOf finds the clicked view model by its current row, which may have shifted after
        // earlier swaps.
        val newSavedSearchPosition = viewModels.indexOf(model)

        if (isSubHeader(newSavedSearchPosition)) {
            return
        }

        if (newSavedSearchPosition != activeFilterPosition) {
            val searchModelToSelect = model.model
            // Here the name refers to the constructor lambda, which receives the SavedSearchModel;
            // it is skipped when the clicked row is already active.
            onSavedFilterOptionClicked.invoke(searchModelToSelect)
        }

        if (isSearching) {
            // Reset and clear search results view
            setSavedFilterItems(savedSearchModels)
            updateSelectedViewModel(model.model)
            clearSearchView()
        } else {
            updateSelectedViewModel(newSavedSearchPosition, true)
        }
    }

    private fun setSavedFilterSearchResults(savedSearchModels: List<SavedSearchModel>) {
        val newViewModels = ArrayList<BaseItemViewModel>()

        // Add search view model
        val searchModel = getViewModel(SEARCH_ROW_POSITION) as AutoSuggestSearchViewModel?
        searchModel?.let {
            newViewModels.add(it)
        }

        // Search results show no section headers. An empty match list shows a single no-results
        // row below the search row.
        if (savedSearchModels.isEmpty()) {
            // Setup no results
            val noResultsViewModel = NoSearchResultsViewModel()
            newViewModels.add(noResultsViewModel)
        } else {
            // Add saved filters that match the search query
            savedSearchModels.iterator().forEach {
                val model = SavedFilterItemViewModel(it, false, this::onSavedFilterOptionClicked)
                newViewModels.add(model)
            }
        }

        val startPosition = viewModels.size
        updateViewModels(newViewModels, notify = false)
        notifyDataSetChanged(1, startPosition, viewModels.size)
    }

    interface ISavedFilterAdapterCallback {
        /**
         * Called only from the success path of loadSavedSearches, always with success and
         * isEntireListLoaded both true.
         */
        fun onSavedSearchesLoaded(success: Boolean, isEntireListLoaded: Boolean)
    }
}
