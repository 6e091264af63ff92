/*
 * Binds a sort option row that shows the sort name and a direction arrow, both coloured by whether
 * the option is selected. A click goes to the view model, which flips the direction or selects the
 * option. The row is then restyled from the updated view model state, without a rebind.
 */
package com.renratia.android.ui.screens.filters.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.filters.viewmodels.SortItemViewModel
import com.renratia.android.utils.DrawableUtil

class SortItemViewHolder(itemView: View) : BaseItemViewHolder<SortItemViewModel>(itemView) {

    private val sortNameTV: TextView = itemView.findViewById(R.id.sort_name_tv)
    private val sortDirIV: ImageView = itemView.findViewById(R.id.sort_dir_iv)

    override fun configureView(viewModel: SortItemViewModel) {
        sortNameTV.text = viewModel.sortName

        styleNameAndIcon(viewModel.isSelected, viewModel.sortDirection)

        // The listener is set on each bind, so a recycled row replaces its previous listener and
        // acts on the view model it was last bound to.
        itemView.setOnClickListener {
            viewModel.onItemClicked()
            styleNameAndIcon(viewModel.isSelected, viewModel.sortDirection)
        }
    }

    private fun styleNameAndIcon(isSelected: Boolean, sortDirection: String?) {
        sortNameTV.setTextColor(ContextCompat.getColor(itemView.context, getSortTextColor(isSelected)))
        // The background is replaced before tinting because the tint goes to whatever drawable is
        // the background at that moment.
        sortDirIV.setBackgroundResource(getSortIcon(sortDirection))
        DrawableUtil.tintDrawable(itemView.context, sortDirIV.background, getSortIconColor(isSelected))
    }

    @ColorRes
    private fun getSortTextColor(isSelected: Boolean): Int =
            if (isSelected) R.color.accent else R.color.woodsmoke

    @ColorRes
    private fun getSortIconColor(isSelected: Boolean): Int =
            if (isSelected) R.color.accent else R.color.woodsmoke_64_percent

    // "a" is ascending; anything else is shown as descending
    @DrawableRes
    private fun getSortIcon(sortDirection: String?): Int =
            if (sortDirection == "a") R.drawable.ic_sort_asc_white_24dp else R.drawable.ic_sort_desc_white_24dp

}
