/*
 * Extends the search adapter with rows whose models carry a selected flag, creating and binding a
 * dedicated selectable row view type. Selection changes set the flag on the model and notify the
 * affected row. selectedItems rebuilds the chosen models from those flags on each read, so
 * selection state lives on the models.
 */
package com.renratia.android.ui.screens.base.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseSelectableItemViewHolder
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.base.viewmodels.BaseSelectableItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

/**
 * RecyclerView Adapter for lists that can have multiple options selected within the list
 */
open class BaseSelectableListRecyclerAdapter : BaseSearchRecyclerAdapter() {
    /**
     * Rebuilt on each read by scanning every position; the cast requires each model up to
     * itemCount to be a BaseSelectableItemViewModel, or it throws.
     */
    val selectedItems: List<BaseItemViewModel>
        get() {
            val selectedItems = ArrayList<BaseItemViewModel>()
            for (i in 0 until itemCount) {
                val vm = getViewModel(i) as BaseSelectableItemViewModel
                if (vm.isSelected) {
                    selectedItems.add(vm)
                }
            }
            return selectedItems
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Selectable rows use their own layout; any other type is left to the search adapter.
        if (viewType == ViewTypeConstants.ROW_SELECTABLE_ITEM) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_selectable_item, parent, false)
            return BaseSelectableItemViewHolder<BaseSelectableItemViewModel>(view)
        } else {
            return super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder.itemViewType == ViewTypeConstants.ROW_SELECTABLE_ITEM) {
            val vm = getViewModel(position) as BaseSelectableItemViewModel
            (viewHolder as BaseSelectableItemViewHolder<BaseSelectableItemViewModel>).configureView(vm)
        } else {
            super.onBindViewHolder(viewHolder, position)
        }
    }

    open fun selectItem(selectedIndex: Int) {
        setItemSelected(selectedIndex, true)
    }

    fun deselectItem(selectedIndex: Int) {
        setItemSelected(selectedIndex, false)
    }

    /**
     * Negative indexes are ignored, so passing -1 for no position changes nothing; other indexes
     * are cast without a type check.
     */
    private fun setItemSelected(selectedIndex: Int, selected: Boolean) {
        if (selectedIndex >= 0) {
            val viewModel = getViewModel(selectedIndex) as BaseSelectableItemViewModel
            viewModel.isSelected = selected
            // Only the changed row is refreshed.
            notifyItemChanged(selectedIndex)
        }
    }

    /**
     * Non-selectable models are skipped, and the whole list is refreshed once since any row may
     * have changed.
     */
    open fun deselectEverything() {
        for (vm in viewModels) {
            if (vm is BaseSelectableItemViewModel) {
                vm.isSelected = false
            }
        }
        notifyDataSetChanged()
    }
}
