/*
 * Base adapter that inserts section header rows among its items through a SectionAdapterDelegate,
 * passing itself as the view model provider. Replacing the list clears the delegate's state before
 * headers are added, while appending keeps that state for the new rows; clearing the list also
 * resets it. Counts and positions of data rows are reported with the headers taken out.
 */
package com.renratia.android.ui.adapters

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.adapters.SectionAdapterDelegate
import com.renratia.android.ui.screens.common.viewholders.SectionHeaderViewHolder
import com.renratia.android.ui.screens.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

abstract class SectionRecyclerAdapter(
        emptyViewLayoutData: BaseRecyclerAdapter.IEmptyViewLayoutData? = null)
    : BaseRecyclerAdapter(emptyViewLayoutData), SectionAdapterDelegate.IViewModelProvider {

    /**
     * Holds section state between calls, so it must be cleared whenever the whole list is replaced
     * or emptied.
     */
    private val sectionDelegate = SectionAdapterDelegate()

    val subHeaderCount: Int
        get() = sectionDelegate.getSubheaderCount(viewModels)

    override fun getDataSetCount(): Int {
        val count = super.getDataSetCount()
        // For example, 10 view models of which 3 are headers gives 7; a base count of zero or less
        // is returned unchanged.
        return if (count > 0) {
            viewModels.size - subHeaderCount
        } else {
            count
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder.itemViewType == R.layout.row_section_header) {
            val viewModel = getViewModel(position) as SectionHeaderViewModel
            onBindSubHeaderViewHolder(viewHolder as SectionHeaderViewHolder, viewModel)

        } else {
            super.onBindViewHolder(viewHolder, position)
        }
    }

    open fun onBindSubHeaderViewHolder(viewHolder: SectionHeaderViewHolder, viewModel: SectionHeaderViewModel) {
        // Style is reset on every bind, so header rows show a white background and no divider
        // unless a subclass overrides this method.
        viewModel.backgroundColor = R.color.white
        viewModel.dividerType = SectionHeaderViewHolder.SectionHeaderDividerType.NONE
        viewHolder.configureView(viewModel)
    }

    open fun getPositionAdjustedForSubHeaders(position: Int): Int {
        return sectionDelegate.getPositionAdjustedForSubheaders(position, viewModels)
    }

    override fun updateViewModels(viewModels: List<BaseItemViewModel>, notify: Boolean) {
        sectionDelegate.clear()
        super.updateViewModels(updateWithSubHeaders(viewModels), notify)
    }

    /**
     * Same result as updateViewModels with notify true, but it calls the base class directly, so
     * any subclass override of updateViewModels is not run.
     */
    fun setViewModelsWithContext(viewModels: List<BaseItemViewModel>) {
        sectionDelegate.clear()
        super.updateViewModels(updateWithSubHeaders(viewModels), true)
    }

    override fun appendViewModels(viewModels: List<BaseItemViewModel>) {
        // The delegate is not cleared here, so its state from earlier rows is kept while headers
        // are added to the appended ones.
        super.appendViewModels(updateWithSubHeaders(viewModels))
    }

    fun appendViewModelsWithContext(viewModels: List<BaseItemViewModel>) {
        // Calls the base class directly, so any subclass override of appendViewModels is skipped.
        super.appendViewModels(updateWithSubHeaders(viewModels))
    }

    private fun updateWithSubHeaders(viewModels: List<BaseItemViewModel>): List<BaseItemViewModel> {
        return sectionDelegate.updateWithSubheaders(viewModels, this)
    }

    override fun clearViewModels(notify: Boolean, showLoading: Boolean) {
        super.clearViewModels(notify, showLoading)
        sectionDelegate.clear()
    }

    fun isFirstSubHeader(viewModel: SectionHeaderViewModel?): Boolean {
        val modelPosition = getViewModelPosition(viewModel!!)
        var isFirstSubHeader = false
        // Only the first header row is checked: the result is true exactly when that row is the
        // given model, false when the list has no headers, and a null argument throws.
        for (i in 0 until viewModels.size) {
            val viewModel = getViewModel(i)!!
            if (viewModel.viewType == R.layout.row_section_header) {
                isFirstSubHeader = i == modelPosition
                break
            }
        }
        return isFirstSubHeader
    }
}
