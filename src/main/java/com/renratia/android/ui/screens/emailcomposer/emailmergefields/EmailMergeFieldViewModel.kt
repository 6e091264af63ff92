/*
 * Row model for one merge field. It reports its view type to the list and passes its field to the
 * selection callback when the row is clicked.
 */
package com.renratia.android.ui.screens.emailcomposer.emailmergefields

import com.renratia.android.data.models.EmailMergeFieldModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class EmailMergeFieldViewModel(
    val mergeField: EmailMergeFieldModel,
    val onItemSelectedListener: (mergeField: EmailMergeFieldModel) -> Unit
) : BaseItemViewModel() {

    override val viewType: Int = ViewTypeConstants.EMAIL_MERGE_FIELD_VIEW

    fun onCLick() {
        onItemSelectedListener(mergeField)
    }
}
