/*
 * Single-choice list of filter options. setFilterItems builds one unselected row per option.
 * Clicking a row either clears its selection or makes it the only selected row, then calls the
 * constructor callback.
 */
package com.renratia.android.ui.screens.filters.adapters

import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.data.models.FilterOptionModel
import com.renratia.android.ui.screens.base.adapters.BaseSelectableListRecyclerAdapter
import com.renratia.android.ui.screens.base.viewholders.BaseSelectableItemViewHolder
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.base.viewmodels.BaseSelectableItemViewModel

class FilterPickListRecyclerAdapter(private val onFilterItemClicked: () -> Unit): BaseSelectableListRecyclerAdapter() {

    /**
     * Scans every position and collects the selected ones. A null view model at a position is
     * skipped.
     */
    fun getSelectedIndexes(): List<Int> {
        val selectedIndexes = mutableListOf<Int>()
        for (i in 0 until itemCount) {
            (getViewModel(i) as BaseSelectableItemViewModel?)?.apply {
                if (isSelected) {
                    selectedIndexes.add(i)
                }
            }
        }
        return selectedIndexes
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when(viewHolder.itemViewType) {
            R.layout.row_selectable_item -> getViewModel(position)?.let { (viewHolder as BaseSelectableItemViewHolder).configureView(it as BaseSelectableItemViewModel) }
            else -> super.onBindViewHolder(viewHolder, position)
        }
    }

    fun setFilterItems(filterOptions: List<FilterOptionModel>) {
        updateViewModels(
                filterOptions.map { BaseSelectableItemViewModel(it.displayName, false, { onFilterItemClicked(it) }) },
                true
        )
    }

    private fun onFilterItemClicked(viewModel: BaseSelectableItemViewModel) {
        // The clicked model's current position, looked up in the live row list.
        val position = viewModels.indexOf(viewModel)
        if (viewModel.isSelected) {
            deselectItem(position)
        } else {
            // Everything is cleared before selecting, so a click leaves at most one row selected.
            deselectEverything()
            selectItem(position)
        }
        // Runs after the selection changes, so getSelectedIndexes already reflects this click.
        onFilterItemClicked()
    }
}
