/*
 * Presents every recurrence type as a single-choice option list and reports the user's pick
 * through the constructor callback. Items are built once, in enum order, so each type's ordinal
 * doubles as its row position in setSelectedRecurrence, resetCustomRecurrenceLabel and the click
 * handler. A click on a preset row moves the selection itself and builds a Recur from the type's
 * value. A click on any other row leaves the selection alone and reports no Recur, so the caller
 * must call setSelectedRecurrence once it has one.
 */
package com.renratia.android.ui.adapters

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseSelectableItemViewHolder
import com.renratia.android.ui.screens.base.viewmodels.BaseSelectableItemViewModel
import com.renratia.android.ui.viewmodels.SelectableOptionViewModel
import com.renratia.android.utils.TaskUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.RecurrenceType

import net.fortuna.ical4j.model.Recur
import com.renratia.android.ui.screens.base.adapters.BaseSelectableListRecyclerAdapter

/**
 * The callback receives true plus a Recur (null for NONE) for preset rows, and false plus null for
 * every other row.
 */
class RecurrenceRecyclerAdapter(private val onRecurrenceOptionClicked: (isPresetOption: Boolean, recurrence: Recur?) -> Unit) :
        BaseSelectableListRecyclerAdapter() {

    init {
        // Runs once at construction; the order of values() fixes the row positions that the
        // ordinal lookups below depend on.
        this.setItems(RecurrenceType.values().toList())
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewType = viewHolder.itemViewType

        val layoutId = viewType
        when (layoutId) {
            R.layout.row_selectable_item -> {
                val viewModel = getViewModel(position) as SelectableOptionViewModel<RecurrenceType>
                (viewHolder as BaseSelectableItemViewHolder<BaseSelectableItemViewModel>).configureView(viewModel)
            }
            else -> super.onBindViewHolder(viewHolder, position)
        }
    }

    fun setSelectedRecurrence(selectedRecurrence: Recur?) {
        // A null Recur, or one that fromRecur cannot map, falls back to the first enum value.
        val recurrenceType = RecurrenceType.fromRecur(selectedRecurrence)
                ?: RecurrenceType.values()[0]

        val option = getViewModel(recurrenceType.ordinal) as SelectableOptionViewModel<RecurrenceType?>?

        if (!recurrenceType.isPresetOption() && option != null) {
            // Only a non-preset row shows the chosen rule itself, so its label is replaced with
            // the description of that Recur.
            option.label = TaskUtil.getRecurrenceDescription(selectedRecurrence)
        }

        // Clearing first leaves exactly one row selected.
        deselectEverything()
        selectItem(recurrenceType.ordinal)
    }

    /**
     * Resets the label of the [RecurrenceType.CUSTOM] option to its default text.
     */
    fun resetCustomRecurrenceLabel() {
        val option = getViewModel(RecurrenceType.CUSTOM.ordinal) as SelectableOptionViewModel<RecurrenceType?>?
        option?.label = PWApp.get().getString(R.string.custom_recurrence_option, EntityType.TASK.displayName)

        notifyItemChanged(RecurrenceType.CUSTOM.ordinal)
    }

    private fun setItems(itemList: List<RecurrenceType>) {
        val viewModels = itemList.map {
            // Each row's lambda hands its view model to the private click handler below, not
            // straight to the constructor callback.
            SelectableOptionViewModel(it, false) { viewModel ->
                onRecurrenceOptionClicked(viewModel)
            }
        }

        updateViewModels(viewModels, true)
    }

    private fun onRecurrenceOptionClicked(viewModel: SelectableOptionViewModel<RecurrenceType>) {
        var selectedRecurrence: Recur? = null
        var isPresetOption = false

        if (viewModel.isPresetView) {
            isPresetOption = true

            deselectEverything()
            // Any custom text shown by an earlier setSelectedRecurrence is dropped once a preset
            // is picked.
            resetCustomRecurrenceLabel()
            selectItem(viewModels.indexOf(viewModel))

            val selectableItem = viewModel.selectableItem
            // NONE yields no Recur, so the callback gets true with null; any other preset gets a
            // fresh Recur whose only field set here is its frequency.
            if (selectableItem != RecurrenceType.NONE) {
                selectedRecurrence = Recur().apply {
                    frequency = selectableItem?.value
                }
            }
        }

        onRecurrenceOptionClicked.invoke(isPresetOption, selectedRecurrence)
    }
}
