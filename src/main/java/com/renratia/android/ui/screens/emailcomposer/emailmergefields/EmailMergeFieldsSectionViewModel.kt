/*
 * Holds the data for one section row: the header label, an optional hint string resource, the
 * fields in the section, and the tap callback passed down to each field row.
 */
package com.renratia.android.ui.screens.emailcomposer.emailmergefields

import androidx.annotation.StringRes

import com.renratia.android.data.models.EmailMergeFieldModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class EmailMergeFieldsSectionViewModel(val label: String?,

                                       @StringRes
                                       val hintRes: Int?,

                                       val mergeFieldsSection: List<EmailMergeFieldModel>,

                                       val onItemSelectedListener: (EmailMergeFieldModel) -> Unit
) : BaseItemViewModel() {
    /**
     * Any view type other than EMPTY_VIEW routes the row to EmailMergeFieldsSectionViewHolder, and
     * this value is also inflated as that row's layout.
     */
    override val viewType = ViewTypeConstants.EMAIL_MERGE_FIELDS_SECTION_VIEW
}
