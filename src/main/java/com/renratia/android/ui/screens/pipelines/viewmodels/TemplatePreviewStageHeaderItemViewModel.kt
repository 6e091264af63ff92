/*
 * Holds a stage header row for a template preview, made up of a fixed title and whether its
 * chevron is hidden.
 */
package com.renratia.android.ui.screens.pipelines.viewmodels

import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class TemplatePreviewStageHeaderItemViewModel(val title: String, val hideChevron: Boolean): BaseItemViewModel() {

    override val viewType: Int = ViewTypeConstants.PIPELINE_TEMPLATE_STAGE_HEADER
}
