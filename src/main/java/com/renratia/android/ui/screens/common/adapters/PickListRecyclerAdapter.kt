/*
 * Shows a list of strings, optionally headed by a search row, that can be narrowed with a
 * case-insensitive text filter. setItems keeps the full list and rebuilds the rows. Clicks go
 * through onSelection, which clears all selections before selecting a new row and then reports the
 * label to onItemClicked. Searching rebuilds every row after the first position from either the
 * full list or the filter results, always as new unselected rows.
 */
package com.renratia.android.ui.screens.common.adapters

import android.widget.Filter
import android.widget.Filterable

import com.renratia.android.ui.screens.base.adapters.BaseSelectableListRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.base.viewmodels.BaseSelectableItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.AutoSuggestSearchViewModel

class PickListRecyclerAdapter(
        private val hasSearchView: Boolean = false,
        private val canDeselect: Boolean = true,
        private val onItemClicked: ((item: String, isSelected: Boolean) -> Unit)? = null
) : BaseSelectableListRecyclerAdapter(), Filterable {

    /**
     * Holds the unfiltered source strings; both search results and a cleared query are rebuilt
     * from this list.
     */
    private var items: List<String> = listOf()

    /**
     * These are adapter positions, so with a search row the first string sits at index 1. For
     * example, selecting the second string yields [2].
     */
    fun getSelectedIndexes(): List<Int> =
            IntArray(itemCount) { it + 0 }
                    .filter {
                        (getViewModel(it) as BaseSelectableItemViewModel?)?.isSelected == true
                    }
                    .toList()

    fun setItems(items: List<String>) {
        this.items = items

        val newViewModels = mutableListOf<BaseItemViewModel>().apply {
            if (hasSearchView)
                // The search row goes first, at position 0, which is why the range notifications
                // in searching start at 1.
                add(AutoSuggestSearchViewModel(this@PickListRecyclerAdapter))
            addAll(createViewModels(items))
        }

        updateViewModels(viewModels = newViewModels, notify = true)
    }

    private fun createViewModels(items: List<String>): List<BaseItemViewModel> =
            items.map { item ->
                BaseSelectableItemViewModel(
                        label = item,
                        isSelected = false,
                        onSelectableItemClick = this::onSelection
                )
            }

    internal fun onSelection(viewModel: BaseSelectableItemViewModel) {
        val index = viewModels.indexOf(viewModel)
        when {
            // Selecting clears every other row first. Tapping a row that is already selected
            // deselects it only when canDeselect is set; otherwise nothing changes.
            !viewModel.isSelected -> {
                deselectEverything()
                selectItem(index)
            }
            canDeselect -> deselectItem(index)
        }
        // isSelected is read after the when block, so the callback sees the state that follows the
        // click.
        onItemClicked?.invoke(viewModel.label.orEmpty(), viewModel.isSelected)
    }

    override fun performSearch(query: String) {
        searchQuery = query
        if (query.isBlank()) {
            // A blank query restores every string without filtering; the rows are removed and
            // reinserted, not diffed.
            notifyItemRangeRemoved(1, viewModels.size - 1)
            viewModels.removeAll { it !is AutoSuggestSearchViewModel }
            viewModels.addAll(createViewModels(items))
            notifyItemRangeInserted(1, items.size)
        } else
            filter.filter(query)
    }

    /**
     * When no selectable row carries the label, index -1 is passed on.
     */
    fun selectItem(label: String?) {
        selectItem(viewModels.indexOfFirst { it is BaseSelectableItemViewModel && it.label == label })
    }

    override fun getFilter() = object : Filter() {
        override fun performFiltering(constraint: CharSequence) =
                FilterResults().also {
                    // Case-insensitive substring match against the full list; for example, the
                    // query "an" keeps "Anna" and "Dan".
                    val filteredItems = items.filter { it.contains(constraint, true) }
                    it.values = filteredItems
                    it.count = filteredItems.size
                }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // Filtered rows are new view models, so earlier selections are not carried over.
            notifyItemRangeRemoved(1, viewModels.size - 1)
            viewModels.removeAll { it !is AutoSuggestSearchViewModel }
            viewModels.addAll(createViewModels(results.values as List<String>))
            notifyItemRangeInserted(1, viewModels.size - 1)
        }
    }
}
