/*
 * Shows a template's stage names as a row of preview items, one per entry in stages. Only the last
 * stage has its chevron hidden. After each bind the adapter posts a callback that reports the
 * item's laid-out width through onWidth.
 */
package com.renratia.android.ui.screens.pipelines.adapters

import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.pipelines.viewholders.TemplatePreviewStageItemViewHolder
import com.renratia.android.ui.screens.pipelines.viewmodels.TemplatePreviewStageItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class TemplatePreviewRecyclerAdapter(
    val stages: Array<String>,
    val onWidth: (Int) -> Unit
) : BaseRecyclerAdapter() {

    init {
        // For three stages, index 2 equals lastIndex, so only that item has hideChevron set. An
        // empty array produces no items.
        updateViewModels(stages.mapIndexed { index, stage ->
            TemplatePreviewStageItemViewModel(
                title = stage,
                hideChevron = index == stages.lastIndex
            )
        }, true)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder.itemViewType == ViewTypeConstants.PIPELINE_TEMPLATE_STAGE) {
            val viewModel = getViewModel(position) as TemplatePreviewStageItemViewModel
            (viewHolder as TemplatePreviewStageItemViewHolder).configureView(viewModel)
        } else {
            super.onBindViewHolder(viewHolder, position)
        }

        // Report the item width once it has been laid out
        viewHolder.itemView.post {
            onWidth(viewHolder.itemView.width)
        }
    }

    /**
     * Every position uses the stage type, so the base binding branch above is not reached for this
     * adapter.
     */
    override fun getItemViewType(position: Int) = ViewTypeConstants.PIPELINE_TEMPLATE_STAGE
}
