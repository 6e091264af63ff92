/*
 * Shows a searchable list of sort fields with a search row on top and "recent" and "all" section
 * headers, and reports which field the user picks. loadSortItems fetches the fields, orders them
 * and stores them as the unfiltered source. Each search query filters that source. Both paths
 * rebuild the view models through setSortItemsInternal, where sectionDelegate calls back into
 * getSubHeader to insert headers. A click deselects the other items and posts SortItemClickedEvent
 * on the activity bus.
 */
package com.renratia.android.ui.screens.sorting

import android.view.View

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.SortFieldModel
import com.renratia.android.data.sources.network.requests.params.SortParam
import com.renratia.android.events.SortItemClickedEvent
import com.renratia.android.ui.screens.base.adapters.BaseSelectableListRecyclerAdapter
import com.renratia.android.ui.screens.base.adapters.SectionAdapterDelegate
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.adapters.IEmptyViewProvider
import com.renratia.android.ui.screens.common.viewholders.AutoSuggestSearchViewHolder
import com.renratia.android.ui.screens.common.viewholders.NoSearchResultsViewHolder
import com.renratia.android.ui.screens.common.viewholders.SectionHeaderViewHolder
import com.renratia.android.ui.screens.common.viewmodels.AutoSuggestSearchViewModel
import com.renratia.android.ui.screens.common.viewmodels.NoSearchResultsViewModel
import com.renratia.android.ui.screens.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.ViewTypeConstants

import java.math.BigInteger

/**
 * selectedSortParam is read each time item view models are built, so changing it only affects rows
 * created after the change.
 */
class SortListRecyclerAdapter(var selectedSortParam: SortParam?) : BaseSelectableListRecyclerAdapter(), SectionAdapterDelegate.IViewModelProvider, SearchView.OnQueryTextListener {

    /**
     * Handed to the search view model only when a new one is created, so it must be set before
     * loadSortItems (or a blank-query reset) to take effect.
     */
    var searchOnFocusChangeListener: View.OnFocusChangeListener? = null

    /**
     * Holds the last full list given to setSortItems, never a filtered one, so each keystroke
     * filters the complete set afresh.
     */
    private var sortFieldModels: List<SortFieldModel> = emptyList()

    private var pipelineId: BigInteger? = null

    private var entityType: EntityType? = null

    /**
     * Cleared before every rebuild so headers from an earlier list do not carry over.
     */
    private val sectionDelegate: SectionAdapterDelegate = SectionAdapterDelegate()

    init {
        // Supplies the no-results layout and binds a fresh NoSearchResultsViewModel whenever the
        // base adapter shows its empty view.
        emptyViewProvider = (object : IEmptyViewProvider {
            override val layout: Int get() {
                return ViewTypeConstants.NO_SEARCH_RESULTS_VIEW
            }

            override fun bindViewModel(viewHolder: RecyclerView.ViewHolder, position: Int) {
                (viewHolder as NoSearchResultsViewHolder).bind(NoSearchResultsViewModel())
            }
        })

    }

    companion object {

        private const val SEARCH_ROW_OFFSET = 1
    }

    /**
     * Counts only real sort rows: with six rows from super (search, two headers, three fields) the
     * result is 6 - 1 - 2 = 3. The > 0 guard keeps an empty list from going to -1 when the search
     * row is removed.
     */
    override fun getDataSetCount(): Int {
        var itemCount = super.getDataSetCount()

        // Subtract the search view so we don't count that as a row

        if (itemCount > 0) {
            itemCount--
        }

        itemCount = if (hasSubHeaders()) {
            itemCount - sectionDelegate.getSubheaderCount(viewModels)
        } else {
            itemCount
        }

        return itemCount
    }

    /**
     * Dispatches on view type; any other type, such as the no-results row, is left to the base
     * adapter.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        val viewType = viewHolder.itemViewType

        if (viewType == ViewTypeConstants.SEARCH_VIEW) {
            val autoSuggestSearch = getViewModel(position) as AutoSuggestSearchViewModel
            (viewHolder as AutoSuggestSearchViewHolder).configureView(autoSuggestSearch)
        } else if (viewType == ViewTypeConstants.SORT_ITEM_VIEW) {
            val sortItem = getViewModel(position) as SortItemViewModel
            (viewHolder as SortItemViewHolder).configureView(sortItem)
        } else if (viewHolder.itemViewType == ViewTypeConstants.SECTION_HEADER_VIEW) {
            onBindSubHeaderViewHolder(viewHolder, position)
        } else {
            super.onBindViewHolder(viewHolder, position)
        }
    }

    /**
     * Invoked by sectionDelegate for each view model: sort items get the recent or the common_all
     * label depending on isMostRecent, and the search and no-results rows get null.
     */
    override fun getSubHeader(viewModel: BaseItemViewModel): SectionHeaderViewModel? {
        var sectionHeader: SectionHeaderViewModel? = null

        if (viewModel is SortItemViewModel) {

            val headerLabel = if (viewModel.isMostRecent) {
                PWApp.get().getString(R.string.recent)
            } else {
                PWApp.get().getString(R.string.common_all)
            }

            sectionHeader = SectionHeaderViewModel(headerLabel)
        }

        return sectionHeader
    }

    /**
     * Background and divider are forced on the view model at every bind, overriding whatever the
     * delegate created.
     */
    fun onBindSubHeaderViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val sectionHeaderViewModel = getViewModel(position) as SectionHeaderViewModel
        val sectionHeaderViewHolder = viewHolder as SectionHeaderViewHolder

        sectionHeaderViewModel.backgroundColor = R.color.white
        sectionHeaderViewModel.dividerType = SectionHeaderViewHolder.SectionHeaderDividerType.NONE

        sectionHeaderViewHolder.configureView(sectionHeaderViewModel)
    }

    /**
     * Both callbacks return true, telling SearchView the query was handled here.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        applySearchQuery(query)
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        applySearchQuery(newText)
        return true
    }

    /**
     * A blank query restores the full stored list via setSortItems, which also builds a new search
     * view model. A non-blank one keeps the existing search row and shows a no-results row when
     * nothing matches.
     */
    private fun applySearchQuery(searchQuery: String) {

        if (StringUtil.isBlank(searchQuery)) {
            // Reset the SearchRows to the original unfiltered list
            setSortItems(sortFieldModels)
        } else {
            // Filter SearchRows based on the current searchQuery string
            // Example: If the local sort fields are: Zebra Crossing, Dog, Parrot, Iguana and the user
            // types "p" only Parrot will be the resulting search rows
            val filteredSearchRows = mutableListOf<SortFieldModel>()

            for (sortFieldModel in sortFieldModels) {

                // Only keep sort fields whose label starts with the searchQuery
                val sortLabel = sortFieldModel.sortLabel

                val isVisible = StringUtil.startsWithIgnoreCase(sortLabel, searchQuery, " ")

                if (isVisible) {
                    filteredSearchRows.add(sortFieldModel)
                }
            }

            // Reuses the search view model at position 0, so loadSortItems must have run before
            // any non-blank query.
            setSortItemsInternal(filteredSearchRows, false)
        }
    }

    /**
     * Updates the selection state of the existing item view models without rebuilding the list. A
     * null defaultSortParam compares every key with null, so each item with a non-null key is
     * deselected.
     */
    fun reset(defaultSortParam: SortParam?) {

        val sortItems = viewModels.filterIsInstance<SortItemViewModel>()

        for (sortItem in sortItems) {

            val sortField = sortItem.sortKey

            // Select the item matching the default sort with its direction, deselect the rest.
            if (sortField == defaultSortParam?.sortName) {
                sortItem.select(defaultSortParam?.sortDir)
            } else {
                sortItem.deselect()
            }
        }
    }

    /**
     * Loads the initial set of sort items based on the provided entity type and pipeline id.
     */
    fun loadSortItems(pipelineId: BigInteger?, entityType: EntityType?) {
        // Loading flags are cleared first because the fields are read synchronously from the
        // repository below.
        isLoading = false
        setFetchingData(false)

        this.entityType = entityType
        this.pipelineId = pipelineId

        val sortableFields = PWApp.get().getSortListRepository().getSortableFields(entityType).toMutableList()

        val recentSortFields = PWApp.get().getSortListRepository().getRecentSortFieldModels(entityType, pipelineId).toMutableList()
        // By label, ignoring case; fields without a label go last.
        val byLabel = compareBy<SortFieldModel, String?>(nullsLast(String.CASE_INSENSITIVE_ORDER)) { it.sortLabel }
        // Sorting is case-insensitive, so "apple" comes before "Banana", and fields with a null
        // label go last.
        recentSortFields.sortWith(byLabel)

        // Remove all recent sort fields from the complete list of sortable fields
        for (recentSortField in recentSortFields) {
            // remove drops the first entry equal to the recent field under SortFieldModel
            // equality. For example, fields [Name, date, Amount] with recent [Name] end up as
            // [Name, Amount, date].
            sortableFields.remove(recentSortField)
        }

        // Sort the rest of the fields
        sortableFields.sortWith(byLabel)

        // Combine into one list
        recentSortFields.addAll(sortableFields)

        setSortItems(recentSortFields)
    }

    /**
     * Called to set a search-able list of sort items. Items should be in order to display in
     * the final list.
     */
    private fun setSortItems(sortFieldModels: List<SortFieldModel>) {
        // Stores the list as the search source before building rows, so later queries filter
        // exactly this order.
        this.sortFieldModels = sortFieldModels
        setSortItemsInternal(sortFieldModels, true)
    }

    private fun setSortItemsInternal(sortFieldModels: List<SortFieldModel>, createSearchView: Boolean) {

        val updatedSortViewModelList = mutableListOf<BaseItemViewModel>()

        // The search row is always first, which createSearchViewModel and getDataSetCount both
        // rely on.
        updatedSortViewModelList.add(createSearchViewModel(createSearchView))

        if (sortFieldModels.isEmpty()) {
            updatedSortViewModelList.add(NoSearchResultsViewModel())
        } else {
            updatedSortViewModelList.addAll(createSortItemViewModels(sortFieldModels))
        }

        // oldCount is read before updateViewModels replaces the list, so the notify call gets the
        // sizes from before and after the rebuild.
        val oldCount = viewModels.size

        if (hasSubHeaders()) {
            sectionDelegate.clear()
            updateViewModels(
                    sectionDelegate.updateWithSubheaders(updatedSortViewModelList, this),
                    false)
        } else {
            updateViewModels(updatedSortViewModelList, false)
        }

        notifyDataSetChanged(2, oldCount, viewModels.size)
    }

    private fun createSearchViewModel(createSearchView: Boolean): AutoSuggestSearchViewModel {

        val autoSuggestSearchViewModel = if (createSearchView) {
            AutoSuggestSearchViewModel(searchOnFocusChangeListener, this)
        } else {
            // Reuse a previously created instance.
            getViewModel(0) as AutoSuggestSearchViewModel
        }

        autoSuggestSearchViewModel.showTopDividerVisible = true

        return autoSuggestSearchViewModel
    }

    private fun createSortItemViewModels(sortFieldModels: List<SortFieldModel>): List<BaseItemViewModel> {
        val sortParams = mutableListOf<BaseItemViewModel>()

        for (sortFieldModel in sortFieldModels) {

            val sortKey = sortFieldModel.sortKey

            if (sortKey == selectedSortParam?.sortName) {
                // Mutates the shared SortFieldModel, so the mark survives later filtering. This
                // path only ever sets the selection, never clears it.
                sortFieldModel.isSelected = true
                sortFieldModel.sortDirection = selectedSortParam?.sortDir
            }

            val sortItemViewModel = SortItemViewModel(sortFieldModel, ::onItemClick)

            sortParams.add(sortItemViewModel)
        }

        return sortParams
    }

    /**
     * Called when an item is clicked in the list. When this happens, any other active sorts need
     * to be turned off except for the clicked item.
     */
    fun onItemClick(sortItemViewModel: SortItemViewModel) {

        // Deselects every item whose key differs from the clicked one and refreshes each at its
        // index in viewModels. The clicked item is not changed here.
        val sortItems = viewModels.filterIsInstance<SortItemViewModel>()

        val sortItemsToChange = sortItems.filter { it.sortKey != sortItemViewModel.sortKey }

        for (model in sortItemsToChange) {
            model.deselect()
            notifyItemChanged(viewModels.indexOf(model))
        }

        PWApp.get().activityBus.post(SortItemClickedEvent(sortItemViewModel))
    }

    private fun hasSubHeaders(): Boolean {
        // Constant true, so every rebuild and count goes through the section delegate.
        return true
    }
}
