/*
 * Fills a ChipGroup with one inflated chip per ChipItemModel in a ChipGroupViewModel. The
 * one-argument bind clears the group, then for each model inflates a chip, passes it to the
 * two-argument bind to set its text, listeners and icon, and adds it to the group.
 */
package com.renratia.android.ui.screens.common.viewholders

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.renratia.android.R
import com.renratia.android.data.models.ChipItemModel
import com.renratia.android.ui.screens.common.viewmodels.ChipGroupViewModel
import com.renratia.android.utils.DrawableUtil
import com.renratia.android.utils.ViewUtil

/**
 * View holder for a chip group.
 */
internal class ChipGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /** The chip group. */
    private val chipGroup = itemView.findViewById<ChipGroup>(R.id.selected_items_chip_group)

    /**
     * Bind the chip group to its view model
     */
    fun bind(viewModel: ChipGroupViewModel) {
        // Clearing first keeps chips from an earlier bind from piling up when this holder is
        // reused.
        this.chipGroup.removeAllViews()

        viewModel.chips.forEach {
            // Inflated without a parent, so the chip joins the group only through the addView
            // below.
            val chip = LayoutInflater.from(this.itemView.context)
                .inflate(R.layout.chip_activity_type_filter, null) as Chip
            // Calls the chip overload, not this method again.
            this.bind(chip, it)
            this.chipGroup.addView(chip)
        }
    }

    /**
     * Bind the chip to view model.
     */
    fun bind(chip: Chip, viewModel: ChipItemModel) {
        chip.setOnCloseIconClickListener(viewModel.onCloseIconClickListener)
        chip.text = viewModel.displayName
        // With a null click listener the new chip is left with no click listener.
        viewModel.onClickListener?.apply {
            chip.setOnClickListener(this)
        }
        // The chip's current icon from the inflated layout and the model's drawable go to
        // ViewUtil.addLayerToDrawable with ICON_INSET_IN_DP, and its result replaces the icon.
        chip.chipIcon = ViewUtil.addLayerToDrawable(
            chip.chipIcon,
            DrawableUtil.getDrawable(
                chip.context,
                viewModel.icon
            ),
            ICON_INSET_IN_DP
        )
        // Set after the icon is built, so a model can still hide it.
        chip.isChipIconVisible = viewModel.isIconVisible
    }

    companion object {
        /** Inset for the icon */
        const val ICON_INSET_IN_DP = 6
    }
}
