/*
 * Shows one selectable row per reminder option, presets always and the custom option only when
 * allowed, and reports a chosen preset to the caller with a zero timestamp. Rows are built once at
 * construction in enum declaration order, and selection maps a reminder type to a row by its
 * ordinal, so row order has to match enum order.
 */
package com.renratia.android.ui.adapters

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.base.viewholders.BaseSelectableItemViewHolder
import com.renratia.android.ui.screens.base.viewmodels.BaseSelectableItemViewModel
import com.renratia.android.ui.viewmodels.CustomReminderOptionViewModel
import com.renratia.android.ui.viewmodels.SelectableOptionViewModel
import com.renratia.android.utils.constants.ReminderType

import java.util.ArrayList
import com.renratia.android.ui.screens.base.adapters.BaseSelectableListRecyclerAdapter

class ReminderRecyclerAdapter(
        val isAllowCustom: Boolean,
        val initialReminderTimestamp: Long,
        private val defaultReminderTimestamp: Long,
        private val onReminderOptionClicked: (ReminderType, Long) -> Unit)
    : BaseSelectableListRecyclerAdapter() {

    init {
        setItems(ReminderType.values().asList())
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder.itemViewType == R.layout.row_selectable_item) {
            val viewModel = getViewModel(position)
            // A row of the selectable layout whose view model is not a SelectableOptionViewModel
            // is left unbound here.
            if (viewModel is SelectableOptionViewModel<*>) {
                (viewHolder as BaseSelectableItemViewHolder<BaseSelectableItemViewModel>).configureView(viewModel as BaseSelectableItemViewModel)
            }

        } else {
            super.onBindViewHolder(viewHolder, position)
        }
    }

    /**
     * Note: items are always sorted by their ordinal
     */
    private fun setItems(itemList: List<ReminderType>) {
        val viewModelList = ArrayList<BaseItemViewModel>()
        itemList.forEach { reminderOption ->
            if (reminderOption.isPresetOption()) {
                // The click lambda resolves to the internal overload taking a view model, not to
                // the constructor callback, which takes a type and a timestamp.
                viewModelList.add(
                    SelectableOptionViewModel(reminderOption, isEnabled = false) { viewModel ->
                        onReminderOptionClicked(viewModel)
                    })

            } else if (isAllowCustom) {
                // When isAllowCustom is false the custom row is skipped entirely.
                viewModelList.add(
                    CustomReminderOptionViewModel(
                    isEnabledAndUnselected = false,
                    initialReminderTimestamp = initialReminderTimestamp,
                    defaultReminderTimestamp = defaultReminderTimestamp))
            }
        }
        updateViewModels(viewModelList, true)
    }

    internal fun onReminderOptionClicked(viewModel: SelectableOptionViewModel<ReminderType>) {
        if (viewModel.isPresetView) {
            // A missing item falls back to the first declared reminder type.
            val reminderType = viewModel.selectableItem ?: ReminderType.values()[0]
            setSelectedReminder(reminderType)
            // Presets carry no time of their own, so 0L is passed as the timestamp.
            onReminderOptionClicked(reminderType, 0L)
        }
    }

    fun setSelectedReminder(reminderType: ReminderType) {
        // The ordinal doubles as the adapter position; for example, the third declared type
        // selects row 2.
        val selectedPosition = reminderType.ordinal
        deselectEverything()
        selectItem(selectedPosition)

        // always make sure to update the custom reminder row
        notifyItemChanged(ReminderType.CUSTOM.ordinal)
    }
}
