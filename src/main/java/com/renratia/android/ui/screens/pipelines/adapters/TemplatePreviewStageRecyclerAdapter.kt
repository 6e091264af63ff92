/*
 * Builds the contents of one stage column in a template preview: a header row holding the stage
 * title and chevron flag, followed by a random number of placeholder rows. The rows are created
 * once in init. getItemViewType marks position 0 as the header and every later position as a
 * loading row. onBindViewHolder then casts each view model to the type that matches its view
 * holder.
 */
package com.renratia.android.ui.screens.pipelines.adapters

import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.pipelines.viewholders.TemplatePreviewLoadingItemViewHolder
import com.renratia.android.ui.screens.pipelines.viewholders.TemplatePreviewStageHeaderItemViewHolder
import com.renratia.android.ui.screens.pipelines.viewmodels.TemplatePreviewLoadingItemViewModel
import com.renratia.android.ui.screens.pipelines.viewmodels.TemplatePreviewStageHeaderItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class TemplatePreviewStageRecyclerAdapter(
    title: String,
    hideChevron: Boolean
) : BaseRecyclerAdapter() {

    init {
        // nbDeals.random() picks 1, 2, 3 or 4. (0 until n).count() equals n, so there are always
        // between one and four placeholder rows.
        val nbDeals = 1..4
        updateViewModels(mutableListOf<BaseItemViewModel>().apply {
            add(TemplatePreviewStageHeaderItemViewModel(title, hideChevron))

            // A random number of placeholder rows below the header
            repeat((0 until nbDeals.random()).count()) {
                add(TemplatePreviewLoadingItemViewModel())
            }
        }, true)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The view types here must line up with getItemViewType, or the casts on these view models
        // would fail.
        when (viewHolder.itemViewType) {
            ViewTypeConstants.PIPELINE_TEMPLATE_STAGE_HEADER -> {
                val viewModel = getViewModel(position) as TemplatePreviewStageHeaderItemViewModel
                (viewHolder as TemplatePreviewStageHeaderItemViewHolder).configureView(viewModel)
            }
            ViewTypeConstants.PIPELINE_TEMPLATE_LOADING -> {
                val viewModel = getViewModel(position) as TemplatePreviewLoadingItemViewModel
                (viewHolder as TemplatePreviewLoadingItemViewHolder).configureView(viewModel)
            }
            else -> super.onBindViewHolder(viewHolder, position)
        }
    }

    /**
     * The choice depends only on the position, which works because init always puts the header
     * first.
     */
    override fun getItemViewType(position: Int) =
        if (position == 0) ViewTypeConstants.PIPELINE_TEMPLATE_STAGE_HEADER else ViewTypeConstants.PIPELINE_TEMPLATE_LOADING
}
