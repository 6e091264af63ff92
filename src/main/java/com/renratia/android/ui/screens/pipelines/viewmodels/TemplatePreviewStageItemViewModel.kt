/*
 * A stage row in a template preview, carrying the same fields as the header row but reporting its
 * own view type.
 */
package com.renratia.android.ui.screens.pipelines.viewmodels

import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class TemplatePreviewStageItemViewModel(val title: String, val hideChevron: Boolean): BaseItemViewModel() {

    override val viewType: Int = ViewTypeConstants.PIPELINE_TEMPLATE_STAGE
}
