/*
 * Inserts section header items into a flat list of item view models and maps positions across
 * them. updateWithSubheaders builds the list through an IViewModelProvider and records each item's
 * header title in subheaderIds, which keeps its entries until clear() is called. The position
 * helpers recognise headers only by a viewType equal to subheaderViewType.
 */
package com.renratia.android.ui.adapters.delegates

import android.util.SparseArray
import com.renratia.android.R
import com.renratia.android.ui.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

class SectionAdapterDelegate {

    /**
     * Key is an item's index in the list built by updateWithSubheaders; value is that item's
     * header title, or null if it had none.
     */
    val subheaderIds = SparseArray<String>()

    private var _subheaderViewType = R.layout.row_section_header

    var subheaderViewType: Int
        get() = _subheaderViewType
        set(value) {
            _subheaderViewType = if (value <= 0) {
                R.layout.row_section_header
            } else {
                value
            }
        }

    fun getSubheaderCount(viewModelList: List<BaseItemViewModel>): Int {
        return getSubheaderPositions(viewModelList).size
    }

    fun getSubheaderPositions(viewModelList: List<BaseItemViewModel>): List<Int> {
        var index = 0
        val positions = mutableListOf<Int>()

        for (i in viewModelList.indices) {
            if (viewModelList[i].viewType == subheaderViewType) {
                positions.add(index)
            }

            index += 1
        }

        return positions
    }

    fun clear() {
        subheaderIds.clear()
    }

    // Counts the section headers among the first position + 1 items
    fun getPositionAdjustedForSubheaders(position: Int, viewModels: List<BaseItemViewModel>): Int {
        var index = 0
        var subheaderCount = 0

        // Requires position to be below viewModels.size. Example: position 2 with types [header,
        // row, header] counts 2 headers and returns 4.
        for (i in 0..(position + subheaderCount)) {
            if (viewModels[index].viewType == subheaderViewType) {
                subheaderCount += 1
            }

            index += 1
        }

        return position + subheaderCount
    }

    fun updateWithSubheaders(
        viewModels: List<BaseItemViewModel>,
        viewModelProvider: IViewModelProvider
    ): List<BaseItemViewModel> {

        val newItems: MutableList<BaseItemViewModel> = mutableListOf()

        for (viewModel in viewModels) {
            val subHeaderVM = viewModelProvider.getSubHeader(viewModel)
            val subheader = subHeaderVM?.title

            // A title already stored for any earlier item, including items from calls made before
            // clear(), adds no new header. Example: items a, b, c titled X, X, Y give [header X,
            // a, b, header Y, c] with keys 1, 2 and 4.
            if (subHeaderVM != null && subheader != null &&
                !doesSubheaderAlreadyExist(subheader)
            ) {
                newItems.add(subHeaderVM)
            }

            subheaderIds.put(newItems.size, subheader)
            newItems.add(viewModel)
        }

        return newItems
    }

    private fun doesSubheaderAlreadyExist(subheader: String?): Boolean {
        for (i in 0 until subheaderIds.size()) {
            val sh = subheaderIds.valueAt(i)
            if (subheader != null && sh != null && sh == subheader) {
                return true
            }
        }

        return false
    }

    interface IViewModelProvider {
        fun getViewModel(position: Int): BaseItemViewModel
        /**
         * Returning null, or a header whose title is null, adds no header for that item.
         */
        fun getSubHeader(viewModel: BaseItemViewModel): SectionHeaderViewModel?
    }

}
