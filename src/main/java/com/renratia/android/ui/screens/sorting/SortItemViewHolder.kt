/*
 * Binds one sort option row. The label colour and the tinted direction icon follow the view
 * model's selected flag and sort direction. A click hands the change to the view model first and
 * then restyles the row from the updated state, so this row always matches the model after a tap.
 */
package com.renratia.android.ui.screens.sorting

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.utils.DrawableUtil

class SortItemViewHolder(
        itemView: View
) : BaseItemViewHolder<SortItemViewModel>(itemView) {

    // UI //
    private val sortNameTV: TextView = itemView.findViewById(R.id.sort_name_tv)
    private val sortDirIV: ImageView = itemView.findViewById(R.id.sort_dir_iv)

    override fun configureView(viewModel: SortItemViewModel) {
        sortNameTV.text = viewModel.sortName
        styleNameAndIcon(viewModel.isSelected, viewModel.sortDirection)

        // Only this row is restyled here; deselecting other rows is left to the view model's
        // callback.
        itemView.setOnClickListener {
            viewModel.onItemClicked()
            styleNameAndIcon(viewModel.isSelected, viewModel.sortDirection)
        }
    }

    private fun styleNameAndIcon(isSelected: Boolean, sortDirection: String) {
        sortNameTV.setTextColor(ContextCompat.getColor(itemView.context, getSortTextColor(isSelected)))
        // The icon is set as the view background and that background drawable is tinted: accent
        // when selected, a dimmer black otherwise.
        sortDirIV.setBackgroundResource(getSortIcon(sortDirection))
        DrawableUtil.tintDrawable(itemView.context, sortDirIV.background, getSortIconColor(isSelected))
    }

    @ColorRes
    private fun getSortTextColor(isSelected: Boolean?) = if (isSelected == true) R.color.accent else R.color.black_3

    @ColorRes
    private fun getSortIconColor(isSelected: Boolean?) = if (isSelected == true) R.color.accent else R.color.black_3_percent_64

    /**
     * Only "a" maps to the ascending icon. Any other value, including "d", shows the descending
     * icon.
     */
    @DrawableRes
    private fun getSortIcon(sortDirection: String) =
            when (sortDirection) {
                "a" -> R.drawable.ic_sort_asc_white_24dp
                else -> R.drawable.ic_sort_desc
            }
}
