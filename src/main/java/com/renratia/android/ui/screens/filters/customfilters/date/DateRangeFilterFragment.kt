/*
 * Shows a list of date presets in a recycler view and records the user's choice for a date filter
 * group that arrives through navigation arguments. initializeData fills two shared fields, the
 * selected display name and the selected date model, from the group. onResume highlights a row
 * from those fields. A tap either replaces the selection (relative presets) or opens the
 * fixed-date or recurring-date screen. Results placed on this screen's back-stack entry under
 * "filterGroupModel" update the fields and the list, and updateFilterGroupModel writes the
 * selected model back into the group before the base class runs.
 */
package com.renratia.android.ui.screens.filters.customfilters.date

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.data.models.FilterDateModel
import com.renratia.android.data.models.FilterGroupModel
import com.renratia.android.ui.screens.filters.customfilters.BaseFilterFragment
import com.renratia.android.utils.constants.AppConstants.DateFilterMode
import com.renratia.android.utils.constants.FilterDateType

open class DateRangeFilterFragment : BaseFilterFragment() {

    private val args: DateRangeFilterFragmentArgs by navArgs()
    @LayoutRes
    override val layoutId: Int = R.layout.fragment_pick_list

    /**
     * Display name and model of the current choice; updateSelectedPreset and updateAdapter use
     * them to mark a row, and updateFilterGroupModel writes the model into the group.
     */
    var selectedDateFilterDisplayName: String? = null
    var selectedDateFilterModel: FilterDateModel? = null

    /**
     * Counted from the adapter's selected rows, not from selectedDateFilterModel.
     */
    override val selectedItemsCount: Int
        get() = recyclerAdapter.selectedItems.size

    lateinit var recyclerView: RecyclerView
    lateinit var recyclerAdapter: DateFilterRecyclerAdapter

    /**
     * LIFECYCLE METHODS
     ***************************************************************************
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter has to exist before setDates runs, because setDates fills recyclerAdapter, a
        // lateinit property.
        initRecyclerView()
        setDates()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the fixed or recurring screens, so the
        // highlight is rebuilt from the stored fields each time.
        updateSelectedPreset()
    }

    @CallSuper
    override fun initializeData() {
        filterGroupModel = args.filterGroupModel
        selectedDateFilterDisplayName = filterGroupModel.description
        selectedDateFilterModel = filterGroupModel.filterDateModel
    }

    @CallSuper
    override fun bind(view: View) {
        super.bind(view)
        recyclerView = view.findViewById(R.id.rv_list)
    }

    /**
     * UTILS
     ***************************************************************************
     */
    private fun initRecyclerView() {
        recyclerAdapter = DateFilterRecyclerAdapter(::onFilterDateItemSelected)
        recyclerView.run {
            adapter = recyclerAdapter
            layoutManager = LinearLayoutManager(activity)
        }
    }

    /**
     * DATE FILTERS MANAGEMENT
     */
    open fun setDates() {
        recyclerAdapter.setDates(FilterDateType.getFiltersList(), filterGroupModel.isCustom())
    }

    private fun updateSelectedPreset() {
        // Old highlights are cleared first; a null model or an unmatched mode then leaves no row
        // selected.
        recyclerAdapter.deselectEverything()
        when (selectedDateFilterModel?.mode) {
            DateFilterMode.RELATIVE.value -> {
                // Relative presets are matched by display name. If the name is the third entry of
                // the list, index 2 is selected; -1 (not found) selects nothing.
                val index = FilterDateType.getFiltersList().indexOf(selectedDateFilterDisplayName)
                if (index > -1) recyclerAdapter.selectItem(index)
            }
            DateFilterMode.FIXED.value -> {
                recyclerAdapter.updateFixedDate(selectedDateFilterDisplayName)
            }
            DateFilterMode.RECURRING.value -> {
                recyclerAdapter.updateRecurringDate(selectedDateFilterDisplayName)
            }
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Called by the adapter when a row is tapped. A relative choice only changes the in-memory
     * selection. A fixed or recurring choice navigates away, carrying the group.
     */
    open fun onFilterDateItemSelected(optionType: DateFilterMode, filterDateType: FilterDateType?) {
        when (optionType) {
            DateFilterMode.RELATIVE -> {
                // The group's stored model is cleared here, and the new model is written back only
                // in updateFilterGroupModel.
                filterGroupModel.filterDateModel = null
                selectedDateFilterDisplayName = filterDateType?.getTitle()
                selectedDateFilterModel = FilterDateModel(
                    version = 1,
                    mode = DateFilterMode.RELATIVE.value,
                    filterDateType = filterDateType
                )
            }
            DateFilterMode.FIXED -> {
                // The current selection goes to the next screen only when nothing is selected or
                // it has the same mode; otherwise the group keeps the model it already holds.
                if (selectedDateFilterModel == null || selectedDateFilterModel?.mode == DateFilterMode.FIXED.value) {
                    filterGroupModel.filterDateModel = selectedDateFilterModel
                }
                val action = DateRangeFilterFragmentDirections
                    .actionToCustomDateFilter(
                        filterGroupModel,
                        false
                    )
                navigateTo(action)
            }
            DateFilterMode.RECURRING -> {
                if (selectedDateFilterModel == null || selectedDateFilterModel?.mode == DateFilterMode.RECURRING.value) {
                    filterGroupModel.filterDateModel = selectedDateFilterModel
                }
                val action = DateRangeFilterFragmentDirections
                    .actionToRecurringDateFilter(filterGroupModel)
                navigateTo(action)
            }
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * CUSTOM DATE FILTER OBSERVER
     ***************************************************************************
     */
    @CallSuper
    override fun observe() {
        super.observe()

        // Listens on this screen's own back-stack entry, where a screen returning here can leave a
        // result under the key "filterGroupModel"; observing with viewLifecycleOwner ends delivery
        // once the view is destroyed.
        findNavController()
            .currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<FilterGroupModel>("filterGroupModel")
            ?.observe(viewLifecycleOwner) { onFilterGroupChanged(it) }
    }

    private fun onFilterGroupChanged(groupModel: FilterGroupModel) {
        val filterDateModel = groupModel.filterDateModel
        val dateDisplayName = groupModel.filterDateModel?.description

        // A result with no date model or a blank description leaves the group and the current
        // selection unchanged.
        if (filterDateModel != null && !dateDisplayName.isNullOrBlank()) {
            filterGroupModel = groupModel
            selectedDateFilterModel = filterDateModel
            selectedDateFilterDisplayName = dateDisplayName
            updateAdapter(filterDateModel)
        }
    }

    /**
     * Only fixed and recurring modes change the list here; relative rows are highlighted by
     * updateSelectedPreset instead.
     */
    open fun updateAdapter(filterDateModel: FilterDateModel) {
        if (filterDateModel.mode == DateFilterMode.FIXED.value) {
            recyclerAdapter.deselectEverything()
            recyclerAdapter.updateFixedDate(selectedDateFilterDisplayName)
        } else if (filterDateModel.mode == DateFilterMode.RECURRING.value) {
            recyclerAdapter.deselectEverything()
            recyclerAdapter.updateRecurringDate(selectedDateFilterDisplayName)
        }
    }

    /**
     * MANDATORY FIELDS MANAGEMENT
     ***************************************************************************
     */

    override fun hasSelectedItems(): Boolean {
        // Checks adapter rows only, like selectedItemsCount.
        return recyclerAdapter.selectedItems.isNotEmpty()
    }

    /**
     * FILTERING OPERATIONS
     ***************************************************************************
     */
    @CallSuper
    override fun updateFilterGroupModel() {
        // Set before the super call, so the group already holds the chosen model when super runs;
        // with no selection, this writes null.
        filterGroupModel.filterDateModel = selectedDateFilterModel

        super.updateFilterGroupModel()
    }
}
