/*
 * Represents one selectable pipeline template in a list. A click hands both the template and its
 * group to onTemplateSelected, so the receiver knows which group the choice came from.
 */
package com.renratia.android.ui.screens.pipelines.viewmodels

import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.PipelineConstants
import com.renratia.android.utils.constants.ViewTypeConstants

class PipelineTemplateItemViewModel(val group: PipelineConstants.PipelineTemplateGroup,
                                    val template: PipelineConstants.PipelineTemplate,
                                    private val onTemplateSelected: (group: PipelineConstants.PipelineTemplateGroup,
                                                                     template: PipelineConstants.PipelineTemplate) -> Unit): BaseItemViewModel() {

    override val viewType: Int = ViewTypeConstants.PIPELINE_TEMPLATE

    override fun onItemClicked() {
        onTemplateSelected.invoke(group, template)
    }
}
