/*
 * Lists a filter group's options in a RecyclerView and tracks the picks through
 * FilterPickListRecyclerAdapter. Taps come through the adapter callback as
 * onFilterSelectionChanged(true). Restoring a stored single selection at start reports
 * onFilterSelectionChanged(false) instead. updateFilterGroupModel writes the adapter's selection
 * back to the shared group model, and clearSelectedItems empties it.
 */
package com.renratia.android.ui.screens.filters.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.renratia.android.R
import com.renratia.android.data.models.FilterGroupModel
import com.renratia.android.ui.screens.filters.adapters.FilterPickListRecyclerAdapter

class FilterPickListFragment : BaseFilterFragment() {

    private lateinit var recyclerAdapter: FilterPickListRecyclerAdapter
    /**
     * Set in bind and used in initViews, so bind has to run first or the lateinit access throws.
     */
    private lateinit var recyclerView: RecyclerView

    override val layoutId = R.layout.fragment_filter_pick_list

    override fun bind(view: View) {
        recyclerView = view.findViewById(R.id.rv_filter_list)

    }

    override fun initViews() {

        recyclerAdapter = FilterPickListRecyclerAdapter {
            onFilterSelectionChanged(true)
        }
        // A null group or null option list falls back to an empty list, which gives an empty
        // RecyclerView.
        recyclerAdapter.filterItems = filterGroupModel?.filterOptions?: emptyList()
        recyclerView.adapter = recyclerAdapter
        recyclerView.layoutManager = LinearLayoutManager(context)

        val singleSelectModel = filterGroupModel?.singleSelectModel
        // Restores only when a stored option exists; selectedFilterOptionIndex then picks the row
        // to mark.
        if (singleSelectModel?.selectedFilterOption != null) {
            recyclerAdapter.selectItem(singleSelectModel.selectedFilterOptionIndex)
            onFilterSelectionChanged(false)
        }
    }

    /**
     * Equals the adapter's selectedItems size, so it is 0 after deselectEverything.
     */
    override fun getSelectedItemsCount(): Int = recyclerAdapter.selectedItems.size

    override fun hasSelectedItems() = recyclerAdapter.selectedItems.isNotEmpty()

    override fun updateFilterGroupModel(): FilterGroupModel? {

        // With no selection, the stored option is cleared and the description reset to "", so the
        // group no longer shows a chosen value.
        if (recyclerAdapter.selectedIndexes.isEmpty()) {
            filterGroupModel?.singleSelectModel?.filterOption = null
            filterGroupModel?.description = ""
        } else {
            // Only the first selected index is stored in the filter group model.
            filterGroupModel?.selectedOptionValue = recyclerAdapter.selectedIndexes[0]
        }

        return filterGroupModel
    }

    override fun clearSelectedItems() {
        super.clearSelectedItems()
        // Clears the adapter's selection as well as the base fragment's state.
        recyclerAdapter.deselectEverything()
    }

    companion object {
        @JvmStatic
        fun newInstance(filterGroupModel: FilterGroupModel): FilterPickListFragment {
            val fragment = FilterPickListFragment()
            val args = Bundle()
            args.putString("filterGroupModel", Gson().toJson(filterGroupModel))
            fragment.arguments = args
            return fragment
        }
    }
}
