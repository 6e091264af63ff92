/*
 * Backs a list of filter options shown as selectable rows. setFilterItems turns each
 * FilterOptionModel into a BaseSelectableItemViewModel and replaces the adapter's list. Each row
 * reports clicks to the private handler, which changes the selection and then runs the constructor
 * callback. getSelectedIndexes reads the selection back as positions.
 */
package com.renratia.android.ui.screens.filters.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.data.models.FilterOptionModel
import com.renratia.android.ui.adapters.BaseSelectableListRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.viewholders.BaseSelectableItemViewHolder
import com.renratia.android.ui.viewmodels.BaseSelectableItemViewModel

class FilterPickRecyclerAdapter(private val onFilterItemClicked: () -> Unit) : BaseSelectableListRecyclerAdapter() {

    /**
     * Walks every position from 0 to itemCount - 1 and skips positions with no view model, so the
     * result is ascending. For example, with three options and only the second selected, the
     * result is [1]. With nothing selected the result is empty. The cast assumes every row is
     * selectable, which holds for lists built by setFilterItems.
     */
    fun getSelectedIndexes(): List<Int> {
        val selectedIndexes = mutableListOf<Int>()

        (0 until itemCount).forEach { index ->
            val viewModel = getViewModel(index) ?: return@forEach
            val selectableViewModel = viewModel as BaseSelectableItemViewModel
            if (selectableViewModel.isSelected) selectedIndexes.add(index)
        }

        return selectedIndexes
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            // View types are layout ids. The row is inflated without attaching it to the parent,
            // because RecyclerView attaches it itself.
            R.layout.row_selectable_item -> {
                val view = layoutInflater.inflate(R.layout.row_selectable_item, parent, false)
                BaseSelectableItemViewHolder(view)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            R.layout.row_selectable_item -> {
                val viewModel = getViewModel(position) ?: return
                (viewHolder as BaseSelectableItemViewHolder<*>).configureView(viewModel as BaseSelectableItemViewModel)
            }
            else -> super.onBindViewHolder(viewHolder, position)
        }
    }

    fun setFilterItems(filterOptions: List<FilterOptionModel>) {
        // The callable reference resolves to the private handler below, so each row passes its own
        // view model back on click.
        val viewModels: List<BaseItemViewModel> = filterOptions.map { BaseSelectableItemViewModel(it.displayName, false, this::onFilterItemClicked) }
        updateViewModels(viewModels, isFreshList = true)
    }

    private fun onFilterItemClicked(viewModel: BaseSelectableItemViewModel) {
        // The position is found by searching the current list for the clicked view model, so it
        // follows the list as it is now.
        val itemIndex = viewModels.indexOf(viewModel)
        // An already selected row is deselected. Otherwise deselectEverything runs before
        // selectItem, so earlier selections are cleared first.
        if (viewModel.isSelected) {
            deselectItem(itemIndex)
        } else {
            deselectEverything()
            selectItem(itemIndex)
        }
        // This calls the constructor callback, not the private method, because the private method
        // needs an argument.
        onFilterItemClicked()
    }
}
