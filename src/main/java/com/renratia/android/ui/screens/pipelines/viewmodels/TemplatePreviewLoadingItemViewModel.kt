/*
 * A list row with no data whose only content is its template-loading view type.
 */
package com.renratia.android.ui.screens.pipelines.viewmodels

import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class TemplatePreviewLoadingItemViewModel: BaseItemViewModel() {

    override val viewType: Int = ViewTypeConstants.PIPELINE_TEMPLATE_LOADING
}
