/*
 * Builds one row per ReminderType entry: preset options always, and the custom row only when
 * custom reminders are allowed. It also keeps exactly one row selected. A preset click selects its
 * row and reports the type with time 0 to the activity. The custom row's clicks go straight to
 * onCustomReminderOptionClicked through TaskReminderItemViewModel.
 */
package com.renratia.android.ui.screens.taskreminder

import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.ui.interfaces.IDateSetCallback
import com.renratia.android.ui.screens.base.adapters.BaseSelectableListRecyclerAdapter
import com.renratia.android.ui.screens.base.viewholders.BaseSelectableItemViewHolder
import com.renratia.android.ui.screens.base.viewmodels.BaseSelectableItemViewModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.ReminderOptionViewModel
import com.renratia.android.utils.constants.ReminderType
import com.renratia.android.utils.constants.ViewTypeConstants

class TaskReminderRecyclerAdapter(
        val isAllowCustom: Boolean,
        val initialReminderTimestamp: Long,
        private val defaultReminderTimestamp: Long,
        private val onReminderOptionClicked: (ReminderType, Long) -> Unit,
        private val onCustomReminderOptionClicked: (Long, IDateSetCallback) -> Unit
) : BaseSelectableListRecyclerAdapter() {

    init {
        setItems(ReminderType.values().asList())
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            ViewTypeConstants.ROW_SELECTABLE_ITEM -> {
                // Only ReminderOptionViewModel instances are bound here, and other view models in
                // this view type are left unbound. All other view types go to the base adapter.
                val viewModel = getViewModel(position)
                if (viewModel is ReminderOptionViewModel<*>) {
                    (viewHolder as BaseSelectableItemViewHolder<BaseSelectableItemViewModel>).configureView(viewModel)
                }
            }
            else -> super.onBindViewHolder(viewHolder, position)
        }
    }

    private fun setItems(itemList: List<ReminderType>) {
        val viewModels = ArrayList<BaseItemViewModel>()
        for (selectableItem in itemList) {
            // setSelectedReminder uses ordinals as positions, so row positions match ordinals only
            // while every entry before a given one gets a row.
            if (selectableItem.isPresetOption()) {
                val viewModel = ReminderOptionViewModel(selectableItem, false) { clickedViewModel ->
                    onReminderOptionClicked(clickedViewModel as ReminderOptionViewModel<ReminderType>)
                }
                viewModels.add(viewModel)
            } else if (isAllowCustom) {
                val viewModel = TaskReminderItemViewModel(
                        false,
                        initialReminderTimestamp,
                        defaultReminderTimestamp,
                        onCustomReminderOptionClicked)
                viewModels.add(viewModel)
            }
        }
        updateViewModels(viewModels, true)
    }

    internal fun onReminderOptionClicked(viewModel: ReminderOptionViewModel<ReminderType>) {
        // Only preset views act here. A null selectableItem falls back to the first enum entry.
        if (viewModel.isPresetView) {
            val reminderType = viewModel.selectableItem ?: ReminderType.values()[0]
            setSelectedReminder(reminderType)
            // The time is 0 because presets carry no fixed timestamp.
            onReminderOptionClicked.invoke(reminderType, 0)
        }
    }

    fun setSelectedReminder(reminderType: ReminderType) {
        val position = reminderType.ordinal
        // Clearing every row before selecting one keeps the selection single.
        deselectEverything()
        selectItem(position)
        // The custom row is redrawn because its label depends on its selection state; for example,
        // it changes back to the generic text when it is deselected.
        notifyItemChanged(ReminderType.CUSTOM.ordinal)
    }
}
