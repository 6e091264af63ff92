/*
 * Shows a search row at position 0, followed by either filter group rows or a single no-results
 * row, and acts as the search view's query listener. setFilterGroups stores the full list and
 * rebuilds every row with a new search view model. Each query change goes through
 * applySearchQuery, which filters that stored list by name and rebuilds the rows. Filtered
 * rebuilds reuse the search view model already at position 0, so setFilterGroups must run before
 * any non-blank query arrives.
 */
package com.renratia.android.ui.screens.filters.adapters

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.data.models.FilterGroupModel
import com.renratia.android.ui.screens.base.adapters.BaseSelectableListRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.adapters.IEmptyViewProvider
import com.renratia.android.ui.screens.common.viewholders.AutoSuggestSearchViewHolder
import com.renratia.android.ui.screens.common.viewholders.NoSearchResultsViewHolder
import com.renratia.android.ui.screens.common.viewmodels.AutoSuggestSearchViewModel
import com.renratia.android.ui.screens.common.viewmodels.NoSearchResultsViewModel
import com.renratia.android.ui.screens.filters.viewholders.FilterGroupViewHolder
import com.renratia.android.ui.screens.filters.viewmodels.FilterGroupViewModel
import com.renratia.android.utils.StringUtil

class FilterListRecyclerAdapter(private val onFilterGroupClicked: (FilterGroupModel) -> Unit)
    : BaseSelectableListRecyclerAdapter(), SearchView.OnQueryTextListener {
    /**
     * Full unfiltered list, and the source for every search; filtered results never replace it.
     */
    private var filterGroupsList: List<FilterGroupModel> = emptyList()

    var searchOnFocusChangeListener: View.OnFocusChangeListener? = null

    /**
     * While loading, reads return an empty string and writes are ignored, so the search row is
     * never queried or changed until loading ends.
     */
    var searchQuery: String?
    get() = if (!isLoading) {
        (getViewModel(SEARCH_ROW_POSITION) as AutoSuggestSearchViewModel?)?.searchQuery
    } else {
        ""
    }
    set(query) {
        if (!isLoading) (getViewModel(SEARCH_ROW_POSITION) as AutoSuggestSearchViewModel?)?.searchQuery = query
    }

    init {
        // Rows handed to the base adapter through this provider use the no-results layout.
        this.emptyViewProvider = object : IEmptyViewProvider {
            override val layout: Int = R.layout.row_search_no_results

            override fun bindViewModel(viewHolder: RecyclerView.ViewHolder, position: Int) {
                (viewHolder as NoSearchResultsViewHolder).bind(NoSearchResultsViewModel())
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when(viewHolder.itemViewType) {
            // Any other view type, including the no-results row, falls through to the base
            // adapter's binding.
            R.layout.row_search_view -> getViewModel(position)?.let { (viewHolder as AutoSuggestSearchViewHolder).configureView(it as AutoSuggestSearchViewModel) }
            R.layout.row_filter_group_item -> getViewModel(position)?.let { (viewHolder as FilterGroupViewHolder).configureView(it as FilterGroupViewModel) }
            else -> super.onBindViewHolder(viewHolder, position)
        }
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        applySearchQuery(query)
        // Returning true tells SearchView the listener handled the event.
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        applySearchQuery(newText)
        return true
    }

    private fun applySearchQuery(searchQuery: String) {
        // A blank query restores the full list through setFilterGroups, so a new search view model
        // is created as well.
        if (searchQuery.isBlank()) {
            setFilterGroups(filterGroupsList)
        } else {
            val filteredFilterGroups = mutableListOf<FilterGroupModel>().apply {
                filterGroupsList.forEach {
                    // Only groups whose names pass the case-insensitive prefix check survive; if
                    // none do, the rebuilt list shows the no-results row.
                    if (StringUtil.startsWithIgnoreCase(it.name, searchQuery, " ")) {
                        add(it)
                    }
                }
            }
            setFilterGroupsInternal(filteredFilterGroups, false)
        }
    }

    fun resetFilterGroups() {
        // Each group returns to its default selection before the rows are rebuilt from the stored
        // list.
        filterGroupsList.forEach { it.selectDefault() }
        setFilterGroups(filterGroupsList)
    }

    fun setFilterGroups(filterGroupsList: List<FilterGroupModel>) {
        this.filterGroupsList = filterGroupsList
        setFilterGroupsInternal(filterGroupsList, true)
    }

    private fun setFilterGroupsInternal(filterGroupsList: List<FilterGroupModel>, createSearchView: Boolean) {
        val viewModels = mutableListOf<BaseItemViewModel>().apply {
            add(createSearchViewModel(createSearchView))
            // An empty list still produces two rows: the search row and one no-results row.
            if (filterGroupsList.isEmpty()) {
                add(NoSearchResultsViewModel())
            } else {
                filterGroupsList.map { FilterGroupViewModel(it, onFilterGroupClicked) }.forEach { add(it) }
            }
        }

        // The size is captured before updateViewModels replaces the rows, so the notification gets
        // both counts. For example, going from 5 groups (6 rows) to 2 matches (3 rows) passes 1, 6
        // and 3.
        val previousCount = this.viewModels.size

        updateViewModels(viewModels, false)

        notifyDataSetChanged(SEARCH_ROW_POSITION + 1, previousCount, this.viewModels.size)
    }

    private fun createSearchViewModel(createSearchView: Boolean): AutoSuggestSearchViewModel {
        return if (createSearchView) {
            AutoSuggestSearchViewModel(this@FilterListRecyclerAdapter, searchOnFocusChangeListener)
        } else {
            // Reuses the existing row-0 model so the search row's query stays in place while
            // filtering. The cast requires that model to exist.
            getViewModel(SEARCH_ROW_POSITION) as AutoSuggestSearchViewModel
        }
    }

    companion object {
        private const val SEARCH_ROW_POSITION = 0
    }
}
