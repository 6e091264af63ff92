/*
 * Shows date filter choices as preset rows followed by one custom row, and reports each tap
 * through onFilterDateItemSelected. setFilterDateItems builds the rows and wires each one back to
 * onItemClicked. A preset tap clears the prior selection, marks its own row and maps the label to
 * a FilterDateType to build a relative FilterDateModel. The custom row is never marked selected
 * and reports no model. The custom row must stay last, because selectItem treats the final index
 * as unselectable.
 */
package com.renratia.android.ui.screens.filters.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.data.models.FilterDateModel
import com.renratia.android.ui.screens.base.adapters.BaseSelectableListRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.filters.viewholders.FilterDateItemViewHolder
import com.renratia.android.ui.screens.filters.viewmodels.FilterDateItemViewModel
import com.renratia.android.utils.constants.FilterDateType

class FilterDateRecyclerAdapter(
    private val onFilterDateItemSelected: (
        isPresetView: Boolean,
        displayName: String?,
        selectedFilterDate: FilterDateModel?
    ) -> Unit
) : BaseSelectableListRecyclerAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.row_selectable_item ->
                FilterDateItemViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.row_selectable_item,
                        parent,
                        false
                    )
                )
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            R.layout.row_selectable_item -> {
                // Rows with no view model at this position are left unbound.
                val itemViewModel: BaseItemViewModel = getViewModel(position) ?: return
                (viewHolder as FilterDateItemViewHolder)
                    .configureView(itemViewModel as FilterDateItemViewModel)
            }
            else -> super.onBindViewHolder(viewHolder, position)
        }
    }

    /**
     * Only indices 0 through itemCount - 2 are accepted. With three presets plus the custom row
     * (itemCount 4), indices 3 and -1 are ignored, so an indexOf miss does nothing.
     */
    override fun selectItem(selectedIndex: Int) {
        // The custom item cannot be selected
        if (selectedIndex > -1 && selectedIndex < itemCount - 1) {
            val itemViewModel: BaseItemViewModel = getViewModel(selectedIndex) ?: return
            (itemViewModel as FilterDateItemViewModel).isSelected = true
            notifyItemChanged(selectedIndex)
        }
    }

    fun setFilterDateItems(filterPresetTitles: List<String>, customTitle: String) {
        val filterDatePresetViewModels: MutableList<FilterDateItemViewModel> = mutableListOf()
        filterPresetTitles.forEach {
            filterDatePresetViewModels.add(
                FilterDateItemViewModel(
                    label = it,
                    isSelected = false,
                    isPresetView = true,
                    onClick = ::onItemClicked
                )
            )
        }

        // Appended after every preset so that it sits at the last index, the one selectItem
        // rejects.
        filterDatePresetViewModels.add(
            FilterDateItemViewModel(
                label = customTitle,
                isSelected = false,
                isPresetView = false,
                onClick = ::onItemClicked
            )
        )

        updateViewModels(filterDatePresetViewModels, true)
    }

    private fun onItemClicked(itemViewModel: FilterDateItemViewModel) {

        var filterDatePresetModel: FilterDateModel? = null
        var selectedFilterDatePresetName = ""

        // Custom rows skip selection and mapping, so the callback receives false, an empty name
        // and a null model.
        if (itemViewModel.isPresetView) {
            deselectEverything()
            val position = viewModels.indexOf(itemViewModel)
            selectItem(position)

            // A preset label that matches no FilterDateType still has its row selected, but it
            // reports a null model and an empty name.
            val filterDateType: FilterDateType? = getFilterDateType(itemViewModel.label)
            filterDateType?.let {
                // Presets become relative periods of length 1 of the matched type; for example
                // THIS_WEEK gives operator "relative", datePeriod 1 and dateType THIS_WEEK.
                filterDatePresetModel =
                    FilterDateModel(
                        operator = "relative",
                        datePeriod = 1,
                        dateType = filterDateType
                    )
                selectedFilterDatePresetName = filterDateType.getName()
            }
        }

        onFilterDateItemSelected(
            itemViewModel.isPresetView,
            selectedFilterDatePresetName,
            filterDatePresetModel
        )
    }

    /**
     * Matching uses exact equality with each type's getName(), so a null label or any other label
     * gives null.
     */
    private fun getFilterDateType(label: String?): FilterDateType? {
        label ?: return null

        return when (label) {
            FilterDateType.YESTERDAY.getName() -> FilterDateType.YESTERDAY
            FilterDateType.TODAY.getName() -> FilterDateType.TODAY
            FilterDateType.TOMORROW.getName() -> FilterDateType.TOMORROW
            FilterDateType.LAST_WEEK.getName() -> FilterDateType.LAST_WEEK
            FilterDateType.THIS_WEEK.getName() -> FilterDateType.THIS_WEEK
            FilterDateType.NEXT_WEEK.getName() -> FilterDateType.NEXT_WEEK
            FilterDateType.LAST_MONTH.getName() -> FilterDateType.LAST_MONTH
            FilterDateType.THIS_MONTH.getName() -> FilterDateType.THIS_MONTH
            FilterDateType.NEXT_MONTH.getName() -> FilterDateType.NEXT_MONTH
            else -> null
        }
    }
}
