/*
 * Row model for one merge field. Its viewType names the row layout, and a click hands the field to
 * the selection callback.
 */
package com.renratia.android.ui.screens.emailcomposer.mergefields

import com.renratia.android.R
import com.renratia.android.data.models.EmailMergeFieldModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

class EmailMergeFieldViewModel(
    val mergeField: EmailMergeFieldModel,
    val onItemSelectedListener: (EmailMergeFieldModel) -> Unit
): BaseItemViewModel() {

    override val viewType: Int = R.layout.row_email_merge_field_item

    fun onCLick() = onItemSelectedListener(mergeField)
}
