/*
 * Inserts section header rows into the list as models are set or appended, using
 * SectionAdapterDelegate with this adapter as the provider that names each item's header. The
 * delegate remembers which titles already have headers. Replacing or clearing the list resets that
 * memory, while appending keeps it, so titles still recorded get no second header. Headers are
 * excluded from the data-set count and are bound with fixed styling.
 */
package com.renratia.android.ui.screens.base.adapters

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewholders.SectionHeaderViewHolder
import com.renratia.android.ui.screens.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

abstract class BaseSectionRecyclerAdapter(emptyViewLayoutData: BaseRecyclerAdapter.IEmptyViewLayoutData? = null) : BaseRecyclerAdapter(emptyViewLayoutData), SectionAdapterDelegate.IViewModelProvider {

    /**
     * This must stay above subHeaderCount. Property initializers run in declaration order, so
     * keeping it first makes it set before any count is read.
     */
    private val sectionDelegate = SectionAdapterDelegate()

    /**
     * Evaluated on each read, from the view models present at that time.
     */
    val subHeaderCount
        get() = sectionDelegate.getSubheaderCount(viewModels)

    /**
     * Header rows are not data: when the base count is positive, the count becomes the total model
     * count minus headers. Example: 5 models including 2 headers gives 3; a count of zero is
     * returned as is.
     */
    override fun getDataSetCount(): Int {
        val size = super.getDataSetCount()
        if (size > 0) {
            return viewModels.size - subHeaderCount
        }
        return size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder.itemViewType == ViewTypeConstants.SECTION_HEADER_VIEW) {
            // Rows of the header view type must hold a SectionHeaderViewModel and a
            // SectionHeaderViewHolder, or the casts throw.
            val viewModel = getViewModel(position) as SectionHeaderViewModel
            onBindSubHeaderViewHolder(viewHolder as SectionHeaderViewHolder, viewModel)
        } else {
            super.onBindViewHolder(viewHolder, position)
        }
    }

    /**
     * Overwrites the model's background and divider on every bind, so values set elsewhere on
     * those two fields don't last; subclasses override this to style headers differently.
     */
    open fun onBindSubHeaderViewHolder(viewHolder: SectionHeaderViewHolder, viewModel: SectionHeaderViewModel) {
        viewModel.backgroundColor = R.color.white
        viewModel.dividerType = SectionHeaderViewHolder.SectionHeaderDividerType.NONE
        viewHolder.configureView(viewModel)
    }

     /**
      * Counts headers in the current models up to the given position and shifts the position by
      * that count.
      */
     open fun getPositionAdjustedForSubHeaders(position: Int): Int
             = sectionDelegate.getPositionAdjustedForSubheaders(position, viewModels)

    /**
     * Clearing first lets titles from the previous list get headers again.
     */
    override fun updateViewModels(viewModels: List<BaseItemViewModel>, notify: Boolean) {
        sectionDelegate.clear()
        super.updateViewModels(updateWithSubHeaders(viewModels), notify)
    }

    /**
     * Same as updateViewModels with notify always true.
     */
    fun setViewModelsWithContext(viewModels: List<BaseItemViewModel>) {
        sectionDelegate.clear()
        super.updateViewModels(updateWithSubHeaders(viewModels), true)
    }

    /**
     * Appending does not clear the delegate, so titles already recorded get no second header.
     */
    override fun appendViewModels(viewModels: List<BaseItemViewModel>) {
        super.appendViewModels(updateWithSubHeaders(viewModels))
    }

    /**
     * Same as appendViewModels.
     */
    fun appendViewModelsWithContext(viewModels: List<BaseItemViewModel>) {
        super.appendViewModels(updateWithSubHeaders(viewModels))
    }

    /**
     * Headers are computed for the new items before they are placed at the top, and a title
     * already recorded gets no new header.
     */
    fun appendViewModelsToTopWithContext(viewModels: List<BaseItemViewModel>) {
        super.appendToTopViewModels(updateWithSubHeaders(viewModels))
    }

    private fun updateWithSubHeaders(viewModels: List<BaseItemViewModel>): List<BaseItemViewModel> {
        return sectionDelegate.updateWithSubheaders(viewModels, this)
    }

    override fun clearViewModels(notify: Boolean, showLoading: Boolean) {
        // The delegate is cleared after the base clear, so the next set or append starts with no
        // recorded titles.
        super.clearViewModels(notify, showLoading)
        sectionDelegate.clear()
    }

    /**
     * Returns true only when the given header is the first header-type model from the top. The
     * argument must not be null, and an empty or header-free list returns false. It checks
     * SECTION_HEADER_VIEW directly rather than the delegate's subheaderViewType.
     */
    fun isFirstSubHeader(viewModel: SectionHeaderViewModel?): Boolean {
        val positionOfViewModel = getViewModelPosition(viewModel!!)
        for (index in 0 until viewModels.size) {
            val baseItemViewModel = getViewModel(index)
            if (baseItemViewModel!!.viewType == ViewTypeConstants.SECTION_HEADER_VIEW) {
                return index == positionOfViewModel
            }
        }
        return false
    }
}
