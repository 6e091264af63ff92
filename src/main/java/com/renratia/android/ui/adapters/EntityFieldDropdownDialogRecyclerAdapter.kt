/*
 * Lists a view model's dropdown options in a dialog, one row per option with its icon, and marks
 * the row whose position equals selectedItemPosition. A tap on a row goes through the adapter's
 * own onItemClick, which passes it on to clickListener if one is set.
 */
package com.renratia.android.ui.adapters

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.ui.adapters.interfaces.ClickableItem
import com.renratia.android.ui.viewholders.DropdownDialogRowItemViewHolder
import com.renratia.android.utils.ViewHolderFactory
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldDropdownViewModel

class EntityFieldDropdownDialogRecyclerAdapter(val viewModel: EntityFieldDropdownViewModel)
    : RecyclerView.Adapter<DropdownDialogRowItemViewHolder>(), ClickableItem {

    var clickListener: ClickableItem? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): DropdownDialogRowItemViewHolder {
        return ViewHolderFactory.createViewHolder(viewGroup, viewType) as DropdownDialogRowItemViewHolder
    }

    override fun onBindViewHolder(viewHolder: DropdownDialogRowItemViewHolder, position: Int) {
        // Options and icons are read at the same index, so the icon list must be at least as long
        // as the option list. Each entry must also cast to String and Int, or binding throws.
        val optionName = viewModel.dropdownOptions[position] as String
        val iconResId = viewModel.dropdownIcons[position] as Int
        val isSelectedItem = viewModel.selectedItemPosition == position
        viewHolder.configureView(optionName, iconResId, isSelectedItem) { view ->
            onItemClick(view, position)
        }
    }

    override fun getItemCount(): Int {
        return viewModel.dropdownOptions.size
    }

    override fun onItemClick(itemView: View, position: Int) {
        clickListener?.onItemClick(itemView, position)
    }

    /**
     * Every row has the same layout, which ViewHolderFactory receives as the viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.row_dropdown_dialog
    }
}
