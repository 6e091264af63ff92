/*
 * Shows one selectable row per RecurrenceType value in enum order, so each row's position equals
 * its type's ordinal, which setSelectedRecurrence and resetCustomRecurrenceLabel rely on. Taps
 * reach onRecurrenceOptionClicked through each row's view model. Preset rows update the selection
 * here and build a Recur from the row's value, while the custom row only reports false and null to
 * the constructor callback. The host pushes parsed rules in through setSelectedRecurrence.
 */
package com.renratia.android.ui.screens.taskrecurrence

import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.ui.screens.base.adapters.BaseSelectableListRecyclerAdapter
import com.renratia.android.ui.screens.base.viewholders.BaseSelectableItemViewHolder
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.base.viewmodels.BaseSelectableItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.ReminderOptionViewModel
import com.renratia.android.utils.TaskUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.RecurrenceType
import com.renratia.android.utils.constants.ViewTypeConstants
import net.fortuna.ical4j.model.Recur

class TaskRecurrenceRecyclerAdapter(private val onRecurrenceOptionClicked: (isPresetOption: Boolean, selectedRecur: Recur?) -> Unit)
    : BaseSelectableListRecyclerAdapter() {

    init {
        val recurrenceTypes = RecurrenceType.values()
        setItems(recurrenceTypes.toList())
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            ViewTypeConstants.ROW_SELECTABLE_ITEM -> {
                // Selectable rows hold the ReminderOptionViewModel instances built in setItems;
                // other view types fall through to the base adapter.
                val viewModel = getViewModel(position) as ReminderOptionViewModel<*>
                (viewHolder as BaseSelectableItemViewHolder<BaseSelectableItemViewModel>).configureView(viewModel as BaseSelectableItemViewModel)
            }
            else -> {
                super.onBindViewHolder(viewHolder, position)
            }
        }
    }

    fun setSelectedRecurrence(recur: Recur?) {
        // A rule that maps to no type falls back to the first enum value, position 0; a rule
        // mapping to a type with ordinal 3 selects row 3.
        val recurrenceType = RecurrenceType.fromRecur(recur)?: RecurrenceType.values().first()
        val position = recurrenceType.ordinal
        val viewModel = getViewModel(position) as ReminderOptionViewModel<*>?

        if (!recurrenceType.isPresetOption() && null != viewModel) {
            // handle custom recurrences
            viewModel.label = TaskUtil.getRecurrenceDescription(recur)
        }

        // Clearing first keeps the list to a single selected row.
        deselectEverything()
        selectItem(position)

    }

    fun resetCustomRecurrenceLabel() {
        val customRecurrencePosition = RecurrenceType.CUSTOM.ordinal
        val viewModel = getViewModel(customRecurrencePosition) as ReminderOptionViewModel<*>?
        viewModel?.apply {
            label = PWApp.get().getString(R.string.custom_recurrence_option, EntityType.TASK.displayName)
        }

        // Redraws the custom row so the restored default label shows at once.
        notifyItemChanged(customRecurrencePosition)
    }

    private fun setItems(itemList: List<RecurrenceType>){

        val viewModels = ArrayList<BaseItemViewModel>()
        itemList.forEach {
            // Each row starts unselected; the one-argument call resolves to the member
            // onRecurrenceOptionClicked below, not to the two-argument constructor callback of the
            // same name.
            viewModels.add(ReminderOptionViewModel<RecurrenceType>(it, false) { viewModel ->
                onRecurrenceOptionClicked(viewModel)
            })
        }

        updateViewModels(viewModels, true)
    }

    fun onRecurrenceOptionClicked(viewModel: ReminderOptionViewModel<RecurrenceType>) {

        val selectedRecur: Recur?

        if (viewModel.isPresetView) {

            deselectEverything()
            // Moving to a preset drops any custom rule shown on the custom row by restoring its
            // default label.
            resetCustomRecurrenceLabel()
            // indexOf finds this view model's row; with enum order this equals the type's ordinal.
            val position = this.viewModels.indexOf(viewModel)
            selectItem(position)
            val isNone = viewModel.selectableItem == RecurrenceType.NONE
            selectedRecur = if (isNone) {
                // no recurrence selected
                null
            } else {
                val recur = Recur()
                // Only the frequency is set from the row's value; all other Recur fields keep
                // their defaults.
                recur.frequency = viewModel.selectableItem?.value
                recur
            }
        } else {
            // The custom row is neither selected nor relabelled here; that happens once the host
            // calls setSelectedRecurrence with the picked rule.
            selectedRecur = null
        }

        onRecurrenceOptionClicked.invoke(viewModel.isPresetView, selectedRecur)
    }
}
