/*
 * Holds one section of email templates that share a scope, and reports the template a user picks
 * through the callback the section is built with.
 */
package com.renratia.android.ui.screens.emailcomposer.emailtemplates

import com.renratia.android.data.models.EmailTemplateModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.EmailConstants
import com.renratia.android.utils.constants.ViewTypeConstants

class EmailTemplatesSectionViewModel(val scope: EmailConstants.EmailTemplateScope,
                                     val emailTemplatesSection: List<EmailTemplateModel>,
                                     val onItemSelectedListener: (emailTemplateModel: EmailTemplateModel) -> Unit ) : BaseItemViewModel() {

    /**
     * Every section instance reports this same fixed view type constant.
     */
    override val viewType = ViewTypeConstants.EMAIL_TEMPLATES_SECTION_VIEW

}
