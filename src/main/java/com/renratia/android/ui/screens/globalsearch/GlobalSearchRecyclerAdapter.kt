/*
 * Turns entity search results into list rows. Tasks become TaskFieldViewModel rows with isEnabled
 * set to false, and every other entity becomes an EntityRowViewModel. An empty result becomes a
 * single no-results row whose wording depends on the query and on whether filters were applied.
 * setSearchResults replaces the whole list and calls onSearchCompleted. appendSearchResults only
 * adds rows to the end and does not call it.
 */
package com.renratia.android.ui.screens.globalsearch

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.TaskModel
import com.renratia.android.data.models.interfaces.IListItemContract
import com.renratia.android.ui.screens.base.adapters.BaseSearchRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.viewholders.GlobalSearchNoResultsViewHolder
import com.renratia.android.ui.viewmodels.EntityRowViewModel
import com.renratia.android.ui.viewmodels.GlobalSearchNoSearchResultsViewModel
import com.renratia.android.ui.viewmodels.TaskFieldViewModel
import com.renratia.android.utils.constants.EntityType

class GlobalSearchRecyclerAdapter(
        onResultItemClicked: (IListItemContract) -> Unit) : BaseSearchRecyclerAdapter(onResultItemClicked = onResultItemClicked as (IListItemContract) -> Unit) {

    /**
     * The adapter starts with isLoading set, before any results arrive.
     */
    init {
        isLoading = true
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            R.layout.row_global_search_no_results -> {
                val viewModel = getViewModel(position)
                (viewHolder as GlobalSearchNoResultsViewHolder).bind(viewModel as GlobalSearchNoSearchResultsViewModel)
            }
            else -> super.onBindViewHolder(viewHolder, position)
        }
    }

    /**
     * An empty list gives exactly one no-results row. For example, searchResults = [] with
     * isFiltered = true yields a row using the filtered description. A non-empty list yields one
     * row per entity, in the same order.
     */
    fun setSearchResults(searchResults: List<BaseEntityModel>, isFiltered: Boolean) {
        val viewModels = when {
            searchResults.isEmpty() -> addNoResultsToViewModels(isFiltered)
            else -> addResultsToViewModels(searchResults)
        }

        updateViewModels(viewModels, isFreshList = true)

        onSearchCompleted()
    }

    /**
     * An empty page is ignored here, so appending never adds a no-results row under existing
     * results.
     */
    fun appendSearchResults(searchResults: List<BaseEntityModel>) {
        if (searchResults.isNotEmpty()) {
            val newModels = addResultsToViewModels(searchResults)
            appendViewModels(newModels)
        }
    }

    private fun addNoResultsToViewModels(isFiltered: Boolean): List<BaseItemViewModel> {
        // The title inserts the adapter's current searchQuery into the format string. The header
        // text is the same whether or not filters are applied.
        val searchTitle = PWApp.get().getString(R.string.global_search_no_results_title, searchQuery)

        val searchDescHeader = PWApp.get().getString(R.string.global_search_no_results_description_header)

        val searchDesc = if (isFiltered) {
            PWApp.get().getString(R.string.global_search_no_results_filtered_description)
        } else {
            PWApp.get().getString(R.string.global_search_no_results_description)
        }

        return mutableListOf(GlobalSearchNoSearchResultsViewModel(searchTitle, searchDescHeader, searchDesc))
    }

    /**
     * Tasks are cast to TaskModel based on entityType alone. Each result maps to exactly one row,
     * so the output size equals the input size.
     */
    private fun addResultsToViewModels(searchResults: List<BaseEntityModel>): List<BaseItemViewModel> {
        val viewModels = mutableListOf<BaseItemViewModel>()

        searchResults.forEach {
            if (it?.entityType == EntityType.TASK) {
                viewModels.add(TaskFieldViewModel(it as TaskModel).apply { isEnabled = false })
            } else {
                viewModels.add(EntityRowViewModel(it))
            }
        }

        return viewModels
    }
}
