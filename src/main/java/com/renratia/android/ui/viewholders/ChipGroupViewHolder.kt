/*
 * Binds a row holding a ChipGroup, building one fresh chip per chip view model through
 * ChipViewHolder on every bind.
 */
package com.renratia.android.ui.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.ChipGroup
import com.renratia.android.R
import com.renratia.android.ui.viewmodels.ChipGroupViewModel

class ChipGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val chipGroup: ChipGroup = itemView.findViewById(R.id.selected_items_chip_group)

    fun bind(viewModel: ChipGroupViewModel){
        // Clearing first stops chips from an earlier bind of this recycled row from piling up.
        chipGroup.removeAllViews()

        viewModel.chips.forEach {
            val holder = ChipViewHolder(itemView)
            holder.bind(it)
            chipGroup.addView(holder.chip)
        }
    }
}
