/*
 * Carries one section's scope, its fields already filtered to that scope, and the selection
 * callback that is passed down to the nested rows.
 */
package com.renratia.android.ui.screens.emailcomposer.mergefields

import com.renratia.android.R
import com.renratia.android.data.models.EmailMergeFieldModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.AppConstants

class EmailMergeFieldsSectionViewModel(
    val scope: AppConstants.EmailMergeFieldScope,
    val mergeFieldsSection: List<EmailMergeFieldModel>,
    val onItemSelectedListener: (mergeField: EmailMergeFieldModel) -> Unit
) : BaseItemViewModel() {
    /**
     * This layout id is returned as the view type, and the section adapter inflates it directly.
     */
    override val viewType = R.layout.row_email_merge_fields_section
}
