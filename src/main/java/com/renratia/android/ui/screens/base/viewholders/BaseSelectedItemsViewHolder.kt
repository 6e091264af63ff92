/*
 * Shows a view model's selected items as closable chips in a ChipGroup. Each configureView call
 * clears the group and inflates one chip for each item with a non-null display name, adding the
 * item's icon if it has one. Closing a chip removes it from the group and reports the removal to
 * the view model by the item's current index.
 */
package com.renratia.android.ui.screens.base.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.renratia.android.R
import com.renratia.android.data.models.interfaces.IHasDisplayName
import com.renratia.android.data.models.interfaces.IHasIcon
import com.renratia.android.data.models.interfaces.IHasStringId
import com.renratia.android.ui.screens.base.viewmodels.BaseSelectedItemsViewModel
import com.renratia.android.utils.DrawableUtil
import com.renratia.android.utils.ViewUtil

@Deprecated("")
class BaseSelectedItemsViewHolder<T>(itemView: View) :
    BaseItemViewHolder<BaseSelectedItemsViewModel<T>>(itemView)
        where T : IHasDisplayName, T : IHasStringId, T : IHasIcon {

    private val selectedItemsContainer: ChipGroup = itemView.findViewById(R.id.selected_items_chip_group)

    override fun configureView(viewModel: BaseSelectedItemsViewModel<T>) {
        selectedItemsContainer.removeAllViews()

        viewModel.getSelectedItems().forEachIndexed { index, item ->
            val displayName = item?.displayName
            // Items with a null display name get no chip.
            if (displayName != null) {
                // Inflated with no parent; addView below attaches the chip to the group.
                val chip = LayoutInflater.from(itemView.context)
                    .inflate(R.layout.chip_activity_type_filter, null) as Chip
                chip.text = displayName
                chip.setOnCloseIconClickListener {
                    // The chip view is removed right away, and the view model gets the item's
                    // current index in selectedItems.
                    selectedItemsContainer.removeView(chip)
                    // Matched by identity against the current list, since earlier removals may
                    // have shifted indices. An item that is no longer present reports nothing.
                    val currentIndex = viewModel.getSelectedItems().indexOfFirst { it === item }
                    if (currentIndex >= 0) viewModel.onItemRemoved(currentIndex)
                }
                updateChipIcon(itemView.context, chip, (item as IHasIcon).icon)
                selectedItemsContainer.addView(chip)
            }
        }
    }

    private fun updateChipIcon(context: Context, chip: Chip, icon: Int?) {
        // A null or 0 icon hides the chip icon. Otherwise the icon is layered onto the chip's
        // existing icon with an inset of ICON_INSET_IN_DP.
        val hasIcon = icon != null && icon != 0
        chip.isChipIconVisible = hasIcon
        if (hasIcon) {
            val baseChipIcon = chip.chipIcon
            val iconDrawable = DrawableUtil.getDrawable(context, icon!!)
            val drawableWithInset = ViewUtil.addLayerToDrawable(baseChipIcon, iconDrawable, ICON_INSET_IN_DP)
            chip.chipIcon = drawableWithInset
        }
    }

    companion object {
        private const val ICON_INSET_IN_DP = 6
    }
}
