/*
 * Wraps one email template as a list item that carries its row view type and the callback to run
 * when its row is tapped.
 */
package com.renratia.android.ui.screens.emailcomposer.emailtemplates

import com.renratia.android.data.models.EmailTemplateModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class EmailTemplateViewModel(
        val emailTemplate: EmailTemplateModel,
        val onItemSelectedListener: (EmailTemplateModel) -> Unit
) : BaseItemViewModel() {

    override val viewType: Int = ViewTypeConstants.EMAIL_TEMPLATE_VIEW

    /**
     * Hands the wrapped template to the listener the adapter supplied when it built this item.
     */
    fun onCLick() {
        onItemSelectedListener.invoke(emailTemplate)
    }
}
