/*
 * Builds and drives a list of date filter options: relative presets followed by a fixed-date item
 * and, when custom, a recurring item, or a sectioned variant with headers and a single custom
 * item. Each item's view model calls back into onItemClicked, which forwards the item's mode, plus
 * a FilterDateType for relative presets, to the constructor callback. Relative taps move the
 * selection at once, while non-relative items only report their mode and get their selection and
 * label later through the update methods.
 */
package com.renratia.android.ui.screens.filters.customfilters.date

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.adapters.BaseSelectableListRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.ui.screens.filters.viewholders.FilterDateItemViewHolder
import com.renratia.android.ui.screens.filters.viewmodels.FilterDateItemViewModel
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.FilterDateType
import com.renratia.android.utils.constants.ViewTypeConstants

class DateFilterRecyclerAdapter(
    private val onFilterDateItemSelected: (AppConstants.DateFilterMode, FilterDateType?) -> Unit
) : BaseSelectableListRecyclerAdapter() {

    /**
     * Only selectable rows are created here; every other view type, such as the section header
     * rows from setRecurrentDates, is left to the base adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        ViewTypeConstants.ROW_SELECTABLE_ITEM -> {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.row_selectable_item, parent, false)
            FilterDateItemViewHolder(view)
        }
        else -> super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder.itemViewType == ViewTypeConstants.ROW_SELECTABLE_ITEM) {
            // A null view model at this position leaves the holder unbound.
            val viewModel = getViewModel(position) ?: return
            (viewHolder as FilterDateItemViewHolder).configureView(viewModel as FilterDateItemViewModel)
        } else {
            super.onBindViewHolder(viewHolder, position)
        }
    }

    override fun selectItem(selectedIndex: Int) {
        val viewModel = getViewModel(selectedIndex) ?: return
        (viewModel as FilterDateItemViewModel).isSelected = true
        notifyItemChanged(selectedIndex)
    }

    /**
     * Example: presets ["Today", "Yesterday"] with isCustom true give four rows: two relative,
     * fixed at index 2 and recurring at index 3; with isCustom false the fixed item is last at
     * index 2.
     */
    fun setDates(filterPresetTitles: List<String>, isCustom: Boolean) {
        val viewModels = arrayListOf<BaseItemViewModel>()

        filterPresetTitles.forEach { preset ->
            val dateFilter = FilterDateItemViewModel(
                label = preset,
                optionType = AppConstants.DateFilterMode.RELATIVE,
                onFilterDateItemSelected = ::onItemClicked
            )

            viewModels.add(dateFilter)
        }

        // The fixed item has no label yet; updateFixedDate fills it once a date is chosen.
        val fixedDateFilter = FilterDateItemViewModel(
            optionType = AppConstants.DateFilterMode.FIXED,
            onFilterDateItemSelected = ::onItemClicked
        )
        viewModels.add(fixedDateFilter)

        if (isCustom) {
            val recurringDateFilter = FilterDateItemViewModel(
                optionType = AppConstants.DateFilterMode.RECURRING,
                onFilterDateItemSelected = ::onItemClicked
            )
            viewModels.add(recurringDateFilter)
        }

        updateViewModels(viewModels, notify = true)
    }

    /**
     * Example: two presets give header, two relative rows, header and the custom item at index 4,
     * so the custom item is always the last row.
     */
    fun setRecurrentDates(filterPresetTitles: List<String>) {
        val models = arrayListOf<BaseItemViewModel>()

        // Relative Section
        val relativeHeader = SectionHeaderViewModel(
            titleRes = R.string.filter_relative,
            hideDivider = true
        )
        models.add(relativeHeader)

        filterPresetTitles.forEach { preset ->
            models.add(
                FilterDateItemViewModel(
                    preset,
                    optionType = AppConstants.DateFilterMode.RELATIVE,
                    onFilterDateItemSelected = ::onItemClicked
                )
            )
        }

        // Fixed Date Section
        val fixedHeader = SectionHeaderViewModel(
            titleRes = R.string.filter_fixed,
            hideDivider = false
        )
        models.add(fixedHeader)

        models.add(
            FilterDateItemViewModel(
                optionType = AppConstants.DateFilterMode.CUSTOM,
                onFilterDateItemSelected = ::onItemClicked
            )
        )

        updateViewModels(models, notify = true)
    }

    fun updateFixedDate(displayText: String?) {
        // Only a FIXED date item matches; if the list has none, nothing is updated or notified.
        val fixedDateFilter = viewModels.find { item ->
            when (item) {
                is FilterDateItemViewModel -> item.optionType == AppConstants.DateFilterMode.FIXED
                else -> false
            }
        } as? FilterDateItemViewModel

        fixedDateFilter?.let {
            it.isSelected = true
            it.label = displayText
            // The fixed item is not always second to last (no recurring item when not custom)
            val indexOfFixedItem = viewModels.indexOf(it)
            notifyItemChanged(indexOfFixedItem)
        }
    }

    fun updateRecurringDate(displayText: String?) {
        val recurringDateFilter = viewModels.find { item ->
            when (item) {
                is FilterDateItemViewModel -> item.optionType == AppConstants.DateFilterMode.RECURRING
                else -> false
            }
        } as? FilterDateItemViewModel

        recurringDateFilter?.let {
            it.isSelected = true
            it.label = displayText
            // Relies on setDates adding the recurring item last, which it does whenever it adds
            // one.
            val indexOfCustomItem = viewModels.lastIndex
            notifyItemChanged(indexOfCustomItem)
        }
    }

    fun updateCustomDate(displayText: String?) {
        val customDateFilter = viewModels.find { item ->
            when (item) {
                is FilterDateItemViewModel -> item.optionType == AppConstants.DateFilterMode.CUSTOM
                else -> false
            }
        } as? FilterDateItemViewModel

        customDateFilter?.let {
            it.isSelected = true
            it.label = displayText
            // Relies on setRecurrentDates adding the custom item as the final row.
            val indexOfCustomItem = viewModels.lastIndex
            notifyItemChanged(indexOfCustomItem)
        }
    }

    private fun onItemClicked(viewModel: FilterDateItemViewModel) {
        // Only relative presets change the selection here; other modes return a null type and keep
        // the current selection until an update method marks them.
        val filterDateType = when (viewModel.optionType) {
            AppConstants.DateFilterMode.RELATIVE -> {
                // Clearing first keeps a single selected row, and it also blanks the labels of the
                // fixed, recurring and custom items.
                deselectEverything()
                val index = viewModels.indexOf(viewModel)
                selectItem(index)
                // The label must match a known preset title for a type to be found.
                FilterDateType.getFilterDateType(viewModel.label)
            }
            else -> null
        }
        onFilterDateItemSelected(viewModel.optionType, filterDateType)
    }

    override fun deselectEverything() {
        // Only date items that are not RELATIVE are cleared; preset titles keep their text because
        // the label is their only content.
        val customFilterItems = viewModels
            .filterIsInstance(FilterDateItemViewModel::class.java)
            .filterNot { it.optionType == AppConstants.DateFilterMode.RELATIVE }
        // Labels are blanked before the base deselect, so one reset clears both the shown text and
        // the selection.
        customFilterItems.forEach { it.label = "" }
        super.deselectEverything()
    }
}
