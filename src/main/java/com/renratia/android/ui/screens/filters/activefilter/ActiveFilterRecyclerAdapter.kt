/*
 * Shows a searchable list of filter groups and also acts as the SearchView's query listener.
 * setFilterGroups stores the full list and renders it. Each query change either filters that
 * stored list or, when the query is blank, restores it. Rendering wraps each model in a
 * FilterGroupViewModel that carries the click callback, or adds a single NoSearchResultsViewModel
 * when nothing remains.
 */
package com.renratia.android.ui.screens.filters.activefilter

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.data.models.FilterGroupModel
import com.renratia.android.ui.screens.base.adapters.BaseSelectableListRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.adapters.IEmptyViewProvider
import com.renratia.android.ui.screens.common.viewholders.NoSearchResultsViewHolder
import com.renratia.android.ui.screens.common.viewmodels.NoSearchResultsViewModel
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.constants.ViewTypeConstants

/**
 * Adapter for showing a list of [FilterGroupModel]
 */
class ActiveFilterRecyclerAdapter(
    private val onFilterGroupClicked: (FilterGroupModel) -> Unit)
    : BaseSelectableListRecyclerAdapter(), SearchView.OnQueryTextListener {
    /**
     * Full list from the last setFilterGroups call. Every search filters this list, so typing "a"
     * then "ab" narrows from all groups each time, not from the previous matches.
     */
    private var filterGroupsList: List<FilterGroupModel> = listOf()

    init {
        // The placeholder row gets a fresh NoSearchResultsViewModel; the cast expects the
        // NO_SEARCH_RESULTS_VIEW type to produce a NoSearchResultsViewHolder.
        emptyViewProvider = (object : IEmptyViewProvider {
            override val layout: Int = ViewTypeConstants.NO_SEARCH_RESULTS_VIEW
            override fun bindViewModel(viewHolder: RecyclerView.ViewHolder, position: Int) =
                (viewHolder as NoSearchResultsViewHolder).bind(NoSearchResultsViewModel())
        })
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            // A null view model at this position leaves the holder unbound; all other view types
            // are handled by the base adapter.
            ViewTypeConstants.FILTER_ITEM_VIEW ->
                getViewModel(position)?.let { viewModel -> (viewHolder as FilterGroupViewHolder).configureView(viewModel as FilterGroupViewModel) }
            else -> super.onBindViewHolder(viewHolder, position)
        }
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
        if (searchQuery.isBlank()) {
            setFilterGroups(filterGroupsList)
        } else {
            // Matching is done by StringUtil.startsWithIgnoreCase with a space argument; if
            // nothing matches, the no-results row is shown.
            setFilterGroupsInternal(filterGroupsList.filter {
                StringUtil.startsWithIgnoreCase(it.name, searchQuery, " ")
            }, false)
        }
    }

    fun setFilterGroups(filterGroupsList: List<FilterGroupModel>) {
        this.filterGroupsList = filterGroupsList
        setFilterGroupsInternal(filterGroupsList, true)
    }

    private fun setFilterGroupsInternal(filterGroupsList: List<FilterGroupModel>, createSearchView: Boolean) {
        val viewModelList = ArrayList<BaseItemViewModel>()
        if (filterGroupsList.isEmpty()) {
            viewModelList.add(NoSearchResultsViewModel())
        } else {
            for (filterGroup: FilterGroupModel in filterGroupsList) {
                viewModelList.add(FilterGroupViewModel(filterGroup, onFilterGroupClicked))
            }
        }
        updateViewModels(viewModelList, true)
    }

    /**
     * Clears isUnsaved on the FilterGroupModel objects behind the current rows only, so groups
     * hidden by an active search keep their flag. The full rebind then lets FilterGroupViewHolder
     * recolor the descriptions.
     */
    fun commitFilterUpdates() {
        for (viewModel in viewModels) {
            if (viewModel is FilterGroupViewModel) {
                viewModel.filterGroupModel.isUnsaved = false
            }
        }

        notifyDataSetChanged()
    }
}
