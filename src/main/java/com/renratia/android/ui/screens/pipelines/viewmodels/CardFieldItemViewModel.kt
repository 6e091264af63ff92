/*
 * Wraps one card field as a list row. Clicking the row passes its field to the onSelected
 * callback, and the caller can change isSelected at any time.
 */
package com.renratia.android.ui.screens.pipelines.viewmodels

import com.renratia.android.data.models.PipelineCardField
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class CardFieldItemViewModel(val field: PipelineCardField,
                             var isSelected: Boolean,
                             private val onSelected: (PipelineCardField) -> Unit
): BaseItemViewModel() {

    override val viewType: Int = ViewTypeConstants.PIPELINE_CARD_FIELD

    override fun onItemClicked() {
        onSelected.invoke(field)
    }
}
