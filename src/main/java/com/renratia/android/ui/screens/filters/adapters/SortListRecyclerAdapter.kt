/*
 * Shows a searchable list of sort fields with a search row on top and "Recent"/"All" section
 * headers, and lets the user pick one. loadSortItems gets fields from the sort list repository,
 * puts recent fields first, and keeps the combined list as the unfiltered source.
 * setSortItemsInternal builds the rows (search row, then sort items or a no-results row), lets the
 * section delegate insert headers, and notifies the view. Typing in the search view filters that
 * source by label and rebuilds, reusing the search row already at position 0, so a full load must
 * come first. Clicking an item deselects the others and posts a SortItemClickedEvent on the
 * activity bus.
 */
package com.renratia.android.ui.screens.filters.adapters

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
import com.renratia.android.ui.screens.filters.viewholders.SortItemViewHolder
import com.renratia.android.ui.screens.filters.viewmodels.SortItemViewModel
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

class SortListRecyclerAdapter(selectedSortParam: SortParam?) : BaseSelectableListRecyclerAdapter(),
    SectionAdapterDelegate.IViewModelProvider,
    SearchView.OnQueryTextListener {
    private val sectionDelegate = SectionAdapterDelegate()

    /**
     * Read only when item view models are built, so a new value shows up on the next rebuild, not
     * at once.
     */
    var selectedSortParam: SortParam?

    private var sortFieldModels = listOf<SortFieldModel>()

    private var entityType: EntityType? = null
    private var pipelineId: BigInteger? = null

    init {
        this.selectedSortParam = selectedSortParam

        // Supplies the layout and binding for the empty-list row, binding a fresh
        // NoSearchResultsViewModel each time.
        emptyViewProvider = object : IEmptyViewProvider {
            override fun getLayout(): Int {
                return R.layout.row_search_no_results
            }

            override fun bindViewModel(holder: RecyclerView.ViewHolder, position: Int) {
                val viewHolder = holder as NoSearchResultsViewHolder
                viewHolder.bind(NoSearchResultsViewModel())
            }
        }
    }

    var searchOnFocusChangeListener: View.OnFocusChangeListener? = null

    /**
     * Counts only real sort rows. Example: a search row, two headers and five items give 8, minus
     * 1 for the search row and 2 for headers, which is 5.
     */
    override fun getDataSetCount(): Int {
        // Always display a search header row as the first item in the list.
        var count = super.getDataSetCount()
        // Keeps an empty list at zero rather than minus one.
        if (count > 0) {
            --count
        }

        // Subtract section headers
        if (hasSubHeaders()) {
            count -= sectionDelegate.getSubheaderCount(getViewModels())
        }

        return count
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = holder.itemViewType

        // View types are layout resource ids, so each branch matches the layout its holder was
        // created from.
        if (viewType == R.layout.row_search_view) {
            // Row is the search bar item
            val viewModel = getViewModel(position) as AutoSuggestSearchViewModel
            (holder as AutoSuggestSearchViewHolder).configureView(viewModel)
        } else if (viewType == R.layout.row_list_sort_item) {
            // Row is a sort item
            val viewModel = getViewModel(position) as SortItemViewModel
            (holder as SortItemViewHolder).configureView(viewModel)
        } else if (holder.itemViewType == R.layout.row_section_header) {
            // Row is a SectionHeaderViewModel
            onBindSubHeaderViewHolder(holder, position)
        } else {
            // Any other row type, such as the no-results row, is bound by the base adapter.
            super.onBindViewHolder(holder, position)
        }
    }

    /**
     * Called back by the section delegate for each row. Sort items map to the "Recent" or "All"
     * title by isMostRecent, and any other row gets null, so no header is made for it.
     */
    override fun getSubHeader(viewModel: BaseItemViewModel): SectionHeaderViewModel? {
        var title: String?
        if (viewModel is SortItemViewModel) {
            title = if ((viewModel as SortItemViewModel).isMostRecent) {
                PWApp.get().getString(R.string.recent)
            } else {
                PWApp.get().getString(R.string.all)
            }

            return SectionHeaderViewModel(title!!)
        }

        return null
    }

    /**
     * Forces a white background and no divider on every header before binding, whatever the
     * delegate set.
     */
    fun onBindSubHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewModel = getViewModel(position) as SectionHeaderViewModel
        val viewHolder = holder as SectionHeaderViewHolder

        viewModel.setBackgroundColor(R.color.white)
        viewModel.setDividerType(SectionHeaderViewHolder.SectionHeaderDividerType.NONE)

        viewHolder.configureView(viewModel)
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        applySearchQuery(query)
        return true
    }

    /**
     * Every keystroke filters, not just submit; returning true tells SearchView the query was
     * handled.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        applySearchQuery(newText)
        return true
    }

    private fun applySearchQuery(searchQuery: String) {
        // A blank query restores the full stored list and builds a new search row model.
        if (StringUtil.isBlank(searchQuery)) {
            setSortItems(sortFieldModels)
        } else {
            val filtered = arrayListOf<SortFieldModel>()
            for (model in sortFieldModels) {
                val sortLabel = model.sortLabel
                if (StringUtil.startsWithIgnoreCase(sortLabel, searchQuery, " ")) {
                    filtered.add(model)
                }
            }

            // Passes false so the existing search row model is kept, and leaves sortFieldModels
            // alone so clearing the query can bring back the full list.
            setSortItemsInternal(filtered, false)
        }
    }

    /**
     * Selects only items whose key matches defaultSortParam's name, with its direction, and
     * deselects the rest; selectedSortParam itself is not changed.
     */
    fun reset(defaultSortParam: SortParam?) {
        val sortItems = viewModels.filterIsInstance<SortItemViewModel>()
        for (model in sortItems) {
            if (model.sortKey == defaultSortParam?.sortName) {
                model.select(defaultSortParam?.sortDir)
            } else {
                model.deselect()
            }
        }
    }

    fun loadSortItems(pipelineId: BigInteger?, entityType: EntityType?) {
        setLoading(false)
        setFetchingData(false)

        this.entityType = entityType
        this.pipelineId = pipelineId

        val allItems = PWApp.get().getSortListRepository().getSortableFields(entityType).toMutableList()

        val recentSortFieldModels = PWApp.get().getSortListRepository().getRecentSortFieldModels(entityType, pipelineId).toMutableList()
        // Recent fields sort case-insensitively by label, so "amount" comes before "Name". Fields
        // without a label go last.
        val byLabel = compareBy<SortFieldModel, String?>(nullsLast(String.CASE_INSENSITIVE_ORDER)) { it.sortLabel }
        // Recent fields are sorted before the remaining fields are removed and sorted the same
        // way.
        recentSortFieldModels.sortWith(byLabel)

        for (model in recentSortFieldModels) {
            // Drops the first field equal to each recent one, so recent fields are not listed
            // twice; this relies on SortFieldModel equality.
            allItems.remove(model)
        }
        allItems.sortWith(byLabel)

        // Final order is recent fields by label, then the remaining fields by label.
        recentSortFieldModels.addAll(allItems)

        setSortItems(recentSortFieldModels)
    }

    private fun setSortItems(cards: List<SortFieldModel>) {
        sortFieldModels = cards
        setSortItemsInternal(cards, true)
    }

    private fun setSortItemsInternal(filteredCards: List<SortFieldModel>, createSearchView: Boolean) {
        val viewModels = arrayListOf<BaseItemViewModel>()

        // Add the search bar
        viewModels.add(createSearchViewModel(createSearchView))

        if (filteredCards.isEmpty()) {
            // Add the no search results item
            viewModels.add(NoSearchResultsViewModel())
        } else {
            viewModels.addAll(createSortItemViewModels(filteredCards))
        }

        // Captured before updateViewModels replaces the list, so the old and new row counts can
        // both be passed on.
        val previousModels = this.viewModels
        val previousCount = previousModels.size

        if (hasSubHeaders()) {
            // Resets the delegate before it inserts headers into the new list.
            sectionDelegate.clear()
            updateViewModels(sectionDelegate.updateWithSubheaders(viewModels, this), false)
        } else {
            updateViewModels(viewModels, false)
        }

        notifyDataSetChanged(2, previousCount, this.viewModels.size)
    }

    private fun createSearchViewModel(createSearchView: Boolean): AutoSuggestSearchViewModel {
        var viewModel: AutoSuggestSearchViewModel

        if (createSearchView) {
            viewModel = AutoSuggestSearchViewModel(this, searchOnFocusChangeListener)
        } else {
            // Requires an earlier build to have put the search view model at position 0.
            viewModel = getViewModel(0) as AutoSuggestSearchViewModel
        }

        viewModel.setShowTopDividerVisible(true)
        return viewModel
    }

    private fun createSortItemViewModels(cards: List<SortFieldModel>): List<BaseItemViewModel> {
        val itemViewModels = arrayListOf<BaseItemViewModel>()

        for (field in cards) {
            // Marks the SortFieldModel itself, so the selection stays in sortFieldModels across
            // filter rebuilds; fields that don't match are left as they are rather than cleared.
            if (field.sortKey == selectedSortParam?.sortName) {
                field.isSelected = true
                field.sortDirection = selectedSortParam?.sortDir
            }

            val sortItemViewModel = SortItemViewModel(field) {
                onItemClick(it)
            }
            itemViewModels.add(sortItemViewModel)
        }

        return itemViewModels
    }

    /**
     * Deselects every other sort item and refreshes each one's row; the clicked item is not
     * changed here, and listeners to the posted event handle the choice.
     */
    private fun onItemClick(viewModel: SortItemViewModel) {

        val viewModels = this.viewModels

        val itemsToDeselect = viewModels
                .filterIsInstance<SortItemViewModel>()
                .filter { it.sortKey != viewModel.sortKey }

        for (model in itemsToDeselect) {
            model.deselect()
            val position = this.viewModels.indexOf(model)
            notifyItemChanged(position)
        }

        val event = SortItemClickedEvent(viewModel)
        PWApp.get().getActivityBus().post(event)
    }

    /**
     * Because this is fixed to true, both the count and the rebuild always go through the section
     * delegate.
     */
    private fun hasSubHeaders(): Boolean {
        // The sort list always shows sub headers.
        return true
    }

    companion object {

        private val SEARCH_ROW_OFFSET = 1
    }
}
