/*
 * Shows a group's filter options as a single-choice list and writes the chosen option back into
 * the group model. Options without a display name are left out of the list, so list positions and
 * model indices can differ. shownOptionIndexes maps between the two: during setup it highlights
 * the stored choice, and during update it turns the picked position back into a model index.
 * recyclerAdapter is only created in initViews, so the count and the update rely on initViews
 * having run.
 */
package com.renratia.android.ui.screens.filters.customfilters.picklist

import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.ui.screens.common.adapters.PickListRecyclerAdapter
import com.renratia.android.ui.screens.filters.customfilters.BaseFilterFragment

/**
 * PickList Filters
 */
class PickListFilterFragment : BaseFilterFragment() {
    private lateinit var recyclerView: RecyclerView
    private val args: PickListFilterFragmentArgs by navArgs()
    private lateinit var recyclerAdapter: PickListRecyclerAdapter

    override val layoutId: Int = R.layout.fragment_pick_list
    /**
     * Counts what the adapter currently holds, so the value follows each tap.
     */
    override val selectedItemsCount: Int
        get() = recyclerAdapter.selectedItems.size

    override fun bind(view: View) {
        super.bind(view)
        recyclerView = view.findViewById(R.id.rv_list)
    }

    override fun initializeData() {
        filterGroupModel = args.filterGroupModel
    }

    // Model indices of the options shown in the list, in adapter order.
    private fun shownOptionIndexes(): List<Int> =
        filterGroupModel.filterOptions.indices.filter { filterGroupModel.filterOptions[it].displayName != null }

    override fun initViews() {
        super.initViews()

        recyclerAdapter = PickListRecyclerAdapter()
        // Only named options are listed, in model order, which is the same order as
        // shownOptionIndexes. For example, names [A, null, C] give the list [A, C] and the indexes
        // [0, 2].
        recyclerAdapter.setItems(filterGroupModel.filterOptions.mapNotNull { it.displayName })

        recyclerView.adapter = recyclerAdapter
        recyclerView.layoutManager = LinearLayoutManager(context)

        filterGroupModel.singleSelectModel?.let {
            if (it.selectedFilterOption != null) {
                // Turns the stored model index into a list position. With indexes [0, 2], model
                // index 2 becomes position 1. An option without a name gives -1, and then nothing
                // is highlighted.
                val position = shownOptionIndexes().indexOf(it.selectedFilterOptionIndex)
                if (position >= 0) recyclerAdapter.selectItem(position)
            }
        }
    }

    override fun hasSelectedItems(): Boolean {
        return recyclerAdapter.selectedItems.isNotEmpty()
    }

    override fun updateFilterGroupModel() {
        // When nothing is picked, both the description and the single-select option are cleared.
        if (recyclerAdapter.getSelectedIndexes().isEmpty()) {
            filterGroupModel.description = null
            filterGroupModel.singleSelectModel?.setFilterOption(null)
        } else {
            // Only the first selected position is used. With indexes [0, 2], position 1 maps back
            // to model index 2.
            filterGroupModel.setSelectedOptionValue(shownOptionIndexes()[recyclerAdapter.getSelectedIndexes()[0]])
        }
        super.updateFilterGroupModel()
    }
}
