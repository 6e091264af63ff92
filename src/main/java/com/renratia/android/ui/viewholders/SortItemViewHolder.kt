/*
 * Shows one sort option as a name and a direction arrow, each colored by whether that option is
 * selected. configureView paints the current selection once and then subscribes to the view
 * model's isSelected LiveData, so later changes recolor the row without a rebind. Because holders
 * are recycled, the subscription from the previous bind is removed before a new one is added.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.viewmodels.SortItemViewModel
import com.renratia.android.utils.PWDrawableUtil

class SortItemViewHolder constructor(itemView: View) : BaseItemViewHolder<SortItemViewModel>(itemView) {

    private val sortNameTV: TextView = itemView.findViewById(R.id.sort_name_tv)
    private val sortDirIV: ImageView = itemView.findViewById(R.id.sort_dir_iv)
    /**
     * Closure that detaches the observer added by the most recent configureView call; it stays
     * null until the first bind.
     */
    private var removeSelectionObserver: (() -> Unit)? = null

    override fun configureView(viewModel: SortItemViewModel) {
        super.configureView(viewModel)

        sortNameTV.text = viewModel.sortName
        sortNameTV.setTextColor(ContextCompat.getColor(itemView.context,
            getSortTextColor(viewModel.isSelected.value)))

        sortDirIV.setBackgroundResource(getSortIcon(viewModel.sortDirection))
        PWDrawableUtil.tintDrawable(itemView.context, sortDirIV.background,
            getSortIconColor(viewModel.isSelected.value))

        // observeForever is not tied to a lifecycle. Without this step, every rebind would leave
        // an old observer attached, and an earlier view model could still recolor this recycled
        // row.
        removeSelectionObserver?.invoke()
        val selectedData = viewModel.isSelected
        val observer = Observer<Boolean?> { selected ->
            sortNameTV.setTextColor(ContextCompat.getColor(itemView.context, getSortTextColor(selected)))

            // The direction comes from the captured view model rather than from the LiveData, so
            // only the selection state changes inside this observer.
            sortDirIV.setBackgroundResource(getSortIcon(viewModel.sortDirection))
            PWDrawableUtil.tintDrawable(itemView.context, sortDirIV.background, getSortIconColor(selected))
        }
        selectedData.observeForever(observer)
        removeSelectionObserver = { selectedData.removeObserver(observer) }
    }

    @ColorRes
    private fun getSortTextColor(isSelected: Boolean?): Int {
        // A null value, for example before the LiveData is first set, is treated as not selected.
        return if (isSelected == true) R.color.accent else R.color.woodsmoke
    }

    @ColorRes
    private fun getSortIconColor(isSelected: Boolean?): Int {
        return if (isSelected == true) R.color.accent else R.color.woodsmoke_64_percent
    }

    @DrawableRes
    private fun getSortIcon(sortDirection: String?): Int {
        // "a" marks ascending order
        return if (sortDirection == "a") {
            R.drawable.ic_sort_asc_white_24dp
        } else {
            // Any other value, including null, gives the descending icon.
            R.drawable.ic_sort_desc_white_24dp
        }
    }
}
