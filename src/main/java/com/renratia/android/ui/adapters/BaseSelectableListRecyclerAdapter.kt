/*
 * Shows rows backed by BaseSelectableItemViewModel and keeps selection state in those view models.
 * selectItem and deselectItem set isSelected for one row and redraw it, deselectEverything clears
 * every row, and getSelectedItems scans all rows for selected ones. Those scans cast every row to
 * BaseSelectableItemViewModel, so the adapter expects only such rows.
 */
package com.renratia.android.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.viewholders.BaseSelectableItemViewHolder
import com.renratia.android.ui.viewmodels.BaseSelectableItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

open class BaseSelectableListRecyclerAdapter : BaseRecyclerAdapter() {
    /**
     * Walks positions 0 until itemCount and keeps the selected rows in list order; with no rows or
     * no selection, the result is empty.
     */
    fun getSelectedItems(): List<BaseItemViewModel> {
        val selectedItems = mutableListOf<BaseItemViewModel>()
        (0 until itemCount)
                .forEach {
                    (getViewModel(it) as BaseSelectableItemViewModel)
                            .takeIf { vm -> vm.isSelected }
                            ?.let { selectedItems.add(it) }
                }

        return selectedItems
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.row_selectable_item -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.row_selectable_item, parent, false)
                BaseSelectableItemViewHolder<BaseSelectableItemViewModel>(view)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            R.layout.row_selectable_item -> {
                val vm = getViewModel(position) as BaseSelectableItemViewModel
                (viewHolder as BaseSelectableItemViewHolder<BaseSelectableItemViewModel>).configureView(vm)
            }
            else -> super.onBindViewHolder(viewHolder, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        var viewType = super.getItemViewType(position)

        // Fall back to the view model's own view type when the base adapter has none
        if (viewType == ViewTypeConstants.NO_VIEW_FOUND) {
            // If the position has no view model, NO_VIEW_FOUND is returned unchanged.
            getViewModel(position)?.let { viewType = it.getViewType() }
        }

        return viewType
    }

    fun removeItem(removeIndex: Int) {
        removeViewModel(removeIndex)
    }

    open fun selectItem(selectedIndex: Int) {
        setItemSelected(selectedIndex, true)
    }

    fun deselectItem(selectedIndex: Int) {
        setItemSelected(selectedIndex, false)
    }

    private fun setItemSelected(selectedIndex: Int, isSelected: Boolean) {
        // Negative indices such as -1 are ignored and nothing is redrawn.
        if (selectedIndex >= 0) {
            val vm = getViewModel(selectedIndex) as BaseSelectableItemViewModel
            vm.isSelected = isSelected
            // Redraws just that row, so only its selected state is refreshed.
            notifyItemChanged(selectedIndex)
        }
    }

    /**
     * Clears every row and then redraws them all with one notifyDataSetChanged instead of
     * notifying each row.
     */
    open fun deselectEverything() {
        for (viewModel in getViewModels()) {
            (viewModel as BaseSelectableItemViewModel).isSelected = false
        }

        notifyDataSetChanged()
    }
}
