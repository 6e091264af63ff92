/*
 * Shows the date-range presets, plus at most one custom range, as a selectable list, and records
 * which one is chosen. initializeData reads the stored description and date model from
 * filterGroupModel and appends a description that is not a preset as the custom entry.
 * initializePresets then hands the adapter whatever filterTitles holds, and updateSelectedPreset
 * highlights the row whose title matches selectedFilterDisplayName. Tapping a preset changes the
 * selection, while the other row opens a custom-date bottom sheet; its apply event, delivered
 * through Otto, replaces the custom entry and selects it. updateFilterGroupModel writes the chosen
 * date model back.
 */
package com.renratia.android.ui.screens.filters.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.renratia.android.R
import com.renratia.android.data.models.FilterDateModel
import com.renratia.android.data.models.FilterGroupModel
import com.renratia.android.events.CustomFilterApplyButtonClickedEvent
import com.renratia.android.ui.screens.filters.adapters.FilterDateRecyclerAdapter
import com.renratia.android.ui.screens.filters.bottomsheets.CustomDateFilterBottomSheetFragment
import com.renratia.android.utils.constants.FilterDateType
import com.squareup.otto.Subscribe

class FilterDateRangeFragment : BaseFilterFragment() {

    /**
     * Preset titles followed by an optional custom range description; list positions double as
     * adapter positions when selecting by indexOf.
     */
    private var filterTitles: MutableList<String> = ArrayList()

    private lateinit var recyclerView: RecyclerView

    private lateinit var filterDateRecyclerAdapter: FilterDateRecyclerAdapter

    private var selectedFilterDisplayName: String? = null

    override val layoutId: Int
        get() = R.layout.fragment_filter_pick_list

    var selectedFilterDateModel: FilterDateModel? = null

    /**
     * The last custom range is kept separately, so tapping its row again restores its date model
     * after a preset was picked.
     */
    private var customDateFilterDisplayName: String? = null

    private var customDateFilterDateModel: FilterDateModel? = null

    override fun bind(view: View) {
        recyclerView = view.findViewById(R.id.rv_filter_list)
    }

    override fun initViews() {
        initializePresets()
        updateSelectedPreset()
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the highlight whenever the fragment resumes, so the adapter follows
        // selectedFilterDisplayName again.
        updateSelectedPreset()
    }

    override fun initializeData() {
        super.initializeData()

        selectedFilterDisplayName = filterGroupModel?.description
        selectedFilterDateModel = filterGroupModel?.filterDateModel
        filterTitles = FilterDateType.getFiltersList().toMutableList()
        // A stored description that is not one of the presets is a custom date range
        selectedFilterDisplayName?.let {
            if (!it.isNullOrBlank() && !filterTitles.contains(it)) {
                filterTitles.add(it)
                customDateFilterDisplayName = selectedFilterDisplayName
                customDateFilterDateModel = selectedFilterDateModel
            }
        }
    }

    private fun initializePresets() {
        filterDateRecyclerAdapter = FilterDateRecyclerAdapter(::onFilterDateItemSelected)
        filterDateRecyclerAdapter.setFilterDateItems(filterTitles, getString(R.string.title_activity_filter_custom_date))
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = filterDateRecyclerAdapter
    }

    /**
     * A blank name on a preset tap stands for the custom row and restores the saved custom range.
     * A non-preset tap first stores the current date model on filterGroupModel, so a newly created
     * sheet starts from the current selection.
     */
    private fun onFilterDateItemSelected(isPresetView: Boolean, name: String?, filterDateModel: FilterDateModel?) {
        if (isPresetView) {
            if (!name.isNullOrBlank()) {
                selectedFilterDisplayName = name
                selectedFilterDateModel = filterDateModel
            } else {
                selectedFilterDisplayName = customDateFilterDisplayName
                selectedFilterDateModel = customDateFilterDateModel
            }
            onFilterSelectionChanged()
        } else {
            filterGroupModel?.filterDateModel = selectedFilterDateModel
            showCustomDateBottomSheetFragment()
        }
    }

    private fun updateSelectedPreset() {
        if (!selectedFilterDisplayName.isNullOrBlank()) {
            // indexOf gives -1 for a name that is not listed, and then the current highlight is
            // left unchanged.
            val position = filterTitles.indexOf(selectedFilterDisplayName)
            if (position > -1) {
                filterDateRecyclerAdapter.deselectEverything()
                filterDateRecyclerAdapter.selectItem(position)
            }
        }
    }

    @Subscribe
    fun onCustomFilterDetailApplyButtonClickedEvent(event: CustomFilterApplyButtonClickedEvent) {
        // Quick filter applies are ignored here.
        if (!event.isQuickFilterAction) {
            customDateFilterDateModel = event.filterGroupModel?.filterDateModel
            // A missing description becomes "", which is blank, so no title is added below.
            customDateFilterDisplayName = customDateFilterDateModel?.description ?: ""
            selectedFilterDateModel = customDateFilterDateModel
            selectedFilterDisplayName = customDateFilterDisplayName
            // Replace the previous custom entry that follows the presets
            if (filterTitles.size == MAX_PRESET_FILTERS_SIZE) {
                filterTitles.removeAt(9)
            }
            if (!customDateFilterDisplayName.isNullOrBlank() && selectedFilterDisplayName != null) {
                filterTitles.add(selectedFilterDisplayName!!)
            }
            filterDateRecyclerAdapter.setFilterDateItems(filterTitles, getString(R.string.title_activity_filter_custom_date))
            updateSelectedPreset()
            onFilterSelectionChanged()
        }
    }

    private fun showCustomDateBottomSheetFragment() {
        // Reuses a sheet already attached under this tag instead of showing a second one.
        val fragment = childFragmentManager.findFragmentByTag("filterCustomDateRangeFragmentTag")
        val filterFragment = if (fragment != null)
            fragment as CustomDateFilterBottomSheetFragment
        else
            CustomDateFilterBottomSheetFragment.newInstance(filterGroupModel)
        filterFragment.show(childFragmentManager, "filterCustomDateRangeFragmentTag")
    }

    override fun getSelectedItemsCount(): Int {
        // Counts come from the adapter's selection, not from selectedFilterDateModel.
        return filterDateRecyclerAdapter.selectedItems.size
    }

    override fun hasSelectedItems(): Boolean {
        return filterDateRecyclerAdapter.selectedItems.isNotEmpty()
    }

    override fun updateFilterGroupModel(): FilterGroupModel? {
        // After clearSelectedItems this writes null, removing the date filter from the group.
        filterGroupModel?.filterDateModel = selectedFilterDateModel
        return filterGroupModel
    }

    override fun clearSelectedItems() {
        super.clearSelectedItems()
        filterDateRecyclerAdapter.deselectEverything()
        selectedFilterDateModel = null
        selectedFilterDisplayName = null
    }

    companion object {

        private const val MAX_PRESET_FILTERS_SIZE = 10

        /**
         * Passes the model to the fragment as a Gson JSON string under the "filterGroupModel"
         * argument key.
         */
        fun newInstance(filterGroupModel: FilterGroupModel): FilterDateRangeFragment {
            val fragment = FilterDateRangeFragment()
            val args = Bundle()
            val filterObjectString = Gson().toJson(filterGroupModel)
            args.putString("filterGroupModel", filterObjectString)
            fragment.arguments = args
            return fragment
        }
    }
}
