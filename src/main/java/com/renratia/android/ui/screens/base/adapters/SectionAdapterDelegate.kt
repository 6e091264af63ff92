/*
 * Works out where section headers go in a list of item models and where they already sit.
 * updateWithSubheaders walks the items in order and asks the provider for each item's header. It
 * inserts that header ahead of the item unless a header with the same title is already recorded in
 * subheaderIds, and clear resets that record. The counting and position methods scan any list they
 * are given for the subheader view type.
 */
package com.renratia.android.ui.screens.base.adapters

import android.util.SparseArray

import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class SectionAdapterDelegate() {
    /**
     * The setter rejects zero and negative values and falls back to SECTION_HEADER_VIEW.
     */
    var subheaderViewType = ViewTypeConstants.SECTION_HEADER_VIEW
        set(value) {
            field = if (value > 0) {
                value
            } else {
                ViewTypeConstants.SECTION_HEADER_VIEW
            }
        }

    /**
     * Maps an item's index in the list built by updateWithSubheaders to its section title, which
     * may be null; entries persist until clear.
     */
    val subheaderIds = SparseArray<String>()

    fun getSubheaderCount(viewModelList: List<BaseItemViewModel>) = getSubheaderPositions(viewModelList).size

    /**
     * Example: view types [header, item, item, header, item] give [0, 3].
     */
    fun getSubheaderPositions(viewModelList: List<BaseItemViewModel>): MutableList<Int> {
        val out = mutableListOf<Int>()
        val size = viewModelList.size
        for (i in 0 until size) {
            if (viewModelList[i].viewType == subheaderViewType) {
                out.add(i)
            }
        }
        return out
    }

    fun clear() {
        subheaderIds.clear()
    }

    /**
     * Counts header-type models at indexes 0 through position inclusive and adds that count to
     * position; negative positions are returned unchanged. Example: headers at 0 and 3 with
     * position 2 give 2 + 1 = 3. position must be below the list size, or indexing throws.
     */
    fun getPositionAdjustedForSubheaders(position: Int, viewModels: List<BaseItemViewModel>): Int {
        var offset = 0
        var i = 0
        if (position >= 0) {
            do {
                if (viewModels[i].viewType == subheaderViewType) {
                    offset++
                }
            } while (i++ != position)
            return position + offset
        }
        return position
    }

    /**
     * Example: items A and B titled X and C titled Y give [header X, A, B, header Y, C] and record
     * {1: X, 2: X, 4: Y}. A null header or null title adds no header, but the item is still
     * recorded and added.
     */
    fun updateWithSubheaders(viewModels: List<BaseItemViewModel>, viewModelProvider: IViewModelProvider): List<BaseItemViewModel> {
        val result = mutableListOf<BaseItemViewModel>()
        viewModels.forEach { viewModel ->
            val subheaderVM = viewModelProvider.getSubHeader(viewModel)
            val sectionId = subheaderVM?.title

            subheaderVM?.let { sectionHeaderViewModel ->
                if (sectionId != null && doesSubheaderAlreadyExist(sectionId).not()) {
                    result.add(sectionHeaderViewModel)
                }
            }

            // Recorded even when no header was added, so later items and later appended lists see
            // this title as present.
            subheaderIds.put(result.size, sectionId)
            result.add(viewModel)
        }
        return result
    }

    private fun doesSubheaderAlreadyExist(subheader: String?): Boolean {
        // Null titles never match, so items without a title never block a header.
        for (i in 0 until subheaderIds.size()) {
            val sectionId = subheaderIds.valueAt(i)
            if (subheader != null && sectionId != null && sectionId == subheader) {
                return true
            }
        }
        return false
    }

    interface IViewModelProvider {
        fun getSubHeader(viewModel: BaseItemViewModel): SectionHeaderViewModel?

        fun getViewModel(position: Int): BaseItemViewModel?
    }
}
