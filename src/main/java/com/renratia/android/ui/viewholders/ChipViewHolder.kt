/*
 * Inflates one standalone Chip and fills it from a chip view model: text, close and click
 * listeners, and an icon layered over the chip's existing icon.
 */
package com.renratia.android.ui.viewholders

import android.view.LayoutInflater
import android.view.View

import com.google.android.material.chip.Chip
import com.renratia.android.R
import com.renratia.android.ui.viewmodels.ChipViewModel
import com.renratia.android.utils.DrawableUtil
import com.renratia.android.utils.ViewUtil

class ChipViewHolder(itemView: View) {

    companion object {
        /**
         * Inset in dp passed to ViewUtil.addLayerToDrawable along with the view model's icon.
         */
        const val ICON_INSET_IN_DP = 6
    }

    /**
     * Inflated with no parent, so the caller has to add the chip to a group itself.
     */
    val chip: Chip = LayoutInflater.from(itemView.context)
        .inflate(R.layout.chip_activity_type_filter, null) as Chip

    fun bind(viewModel: ChipViewModel) {

        chip.setOnCloseIconClickListener(viewModel.onCloseIconClickListener)
        chip.text = viewModel.displayName
        viewModel.onClickListener?.let { chip.setOnClickListener(it) }

        val drawable = DrawableUtil.getDrawable(chip.context, viewModel.icon)
        chip.chipIcon = ViewUtil.addLayerToDrawable(chip.chipIcon, drawable, ICON_INSET_IN_DP)
        chip.isChipIconVisible = viewModel.isIconVisible
    }
}
