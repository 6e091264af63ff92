/*
 * Lists every pipeline template, grouped under section headers, for the user to pick from. The
 * init block walks PipelineTemplateGroup.entries in order and adds one header followed by that
 * group's templates to the base view-model list. Template rows are bound by their own view holder,
 * and every other row uses the base binding. Choosing a row sends its group and template to
 * onTemplateSelected.
 */
package com.renratia.android.ui.screens.pipelines.adapters

import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.ui.screens.pipelines.viewholders.PipelineTemplateItemViewHolder
import com.renratia.android.ui.screens.pipelines.viewmodels.PipelineTemplateItemViewModel
import com.renratia.android.utils.constants.PipelineConstants.PipelineTemplate
import com.renratia.android.utils.constants.PipelineConstants.PipelineTemplateGroup
import com.renratia.android.utils.constants.ViewTypeConstants

class PipelineTemplatesRecyclerAdapter(
    private val onTemplateSelected: (PipelineTemplateGroup, PipelineTemplate) -> Unit
) : BaseRecyclerAdapter() {

    init {
        createViewModels()
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder.itemViewType == ViewTypeConstants.PIPELINE_TEMPLATE) {
            val viewModel = getViewModel(position) as PipelineTemplateItemViewModel
            (viewHolder as PipelineTemplateItemViewHolder).configureView(viewModel)
        } else {
            super.onBindViewHolder(viewHolder, position)
        }
    }

    // One header per group plus one row per template
    override fun getItemCount() = PipelineTemplateGroup.entries.size + PipelineTemplate.entries.size

    /**
     * The order is a header first, then its templates. For two groups with two and three templates
     * the list reads H, T, T, H, T, T, T, seven rows in all.
     */
    private fun createViewModels() {
        val models = mutableListOf<BaseItemViewModel>()

        PipelineTemplateGroup.entries.forEach { group ->
            models.add(SectionHeaderViewModel(group.nameRes, true))
            group.templates.forEach { template ->
                models.add(PipelineTemplateItemViewModel(group, template, onTemplateSelected))
            }
        }

        updateViewModels(models, true)
    }
}
