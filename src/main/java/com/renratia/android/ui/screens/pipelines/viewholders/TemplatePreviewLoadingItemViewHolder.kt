/*
 * Holds a loading row in the template preview list and adds no views or binding of its own.
 */
package com.renratia.android.ui.screens.pipelines.viewholders

import android.view.View
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.pipelines.viewmodels.TemplatePreviewLoadingItemViewModel

class TemplatePreviewLoadingItemViewHolder(itemView: View) : BaseItemViewHolder<TemplatePreviewLoadingItemViewModel>(itemView) {
}
