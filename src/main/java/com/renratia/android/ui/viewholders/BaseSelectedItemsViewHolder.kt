/*
 * Shows a view model's selected items as a group of closable chips, each with a display name and
 * an optional icon. Closing a chip removes its view and reports the item's current position back
 * to the view model.
 */
package com.renratia.android.ui.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.renratia.android.R
import com.renratia.android.data.models.interfaces.IHasDisplayName
import com.renratia.android.data.models.interfaces.IHasIcon
import com.renratia.android.data.models.interfaces.IHasStringId
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.viewmodels.BaseSelectedItemsViewModel
import com.renratia.android.utils.PWDrawableUtil
import com.renratia.android.utils.PWViewUtil

@Deprecated("")
class BaseSelectedItemsViewHolder<T>(itemView: View) :
    BaseItemViewHolder<BaseSelectedItemsViewModel<T>>(itemView)
    where T : IHasDisplayName, T : IHasStringId, T : IHasIcon {
    private val selectedItemsContainer: ChipGroup = itemView.findViewById(R.id.selected_items_chip_group)

    override fun configureView(viewModel: BaseSelectedItemsViewModel<T>) {
        // The group is emptied first so that rebinding does not stack duplicate chips.
        selectedItemsContainer.removeAllViews()
        viewModel.selectedItems.forEachIndexed { index, activityType ->
            with(activityType?.getDisplayName()) {
                if (this == null) {
                    return@forEachIndexed      //Activity type needs display name to be shown
                }
                val chip = (LayoutInflater.from(itemView.context)
                    .inflate(R.layout.chip_activity_type_filter, null) as Chip).apply {
                    text = this@with
                    setOnCloseIconClickListener {
                        // The chip view goes at once, and the view model gets the item's current
                        // index in selectedItems.
                        selectedItemsContainer.removeView(this)
                        // The index is found by identity at close time. With items A, B and C,
                        // closing A and then C reports index 1 for C, not 2. If the item is gone,
                        // the index is -1 and nothing is reported.
                        val currentIndex = viewModel.selectedItems.indexOfFirst { it === activityType }
                        if (currentIndex >= 0) viewModel.onItemRemoved(currentIndex)
                    }
                    // The item's icon is layered over the chip's existing icon rather than
                    // replacing it.
                    updateChipIcon(this@BaseSelectedItemsViewHolder.itemView.context, this, activityType?.icon)
                }
                selectedItemsContainer.addView(chip)
            }
        }
    }

    private fun updateChipIcon(context: Context, chip: Chip, icon: Int?) {
        // A null icon and a 0 icon both mean no icon, which hides the icon slot.
        val visible = icon != null && icon != 0
        chip.isChipIconVisible = visible
        if (visible) {
            chip.chipIcon = PWViewUtil.addLayerToDrawable(
                chip.chipIcon,
                PWDrawableUtil.getDrawable(context, icon!!),
                ICON_INSET_IN_DP
            )
        }
    }

    companion object {
        private const val ICON_INSET_IN_DP = 6
    }
}
