/*
 * Adapts onEmailTemplateSelected on the fragment into a one-argument function that forwards the
 * chosen template unchanged.
 */
package com.renratia.android.ui.screens.emailcomposer

import com.renratia.android.data.models.EmailTemplateModel

private class OnEmailTemplateSelectedReference(
    private val reference: EmailStuffFragment
) : Function1<EmailTemplateModel, Unit> {
    /**
     * Email template selection callback
     */
    override fun invoke(template: EmailTemplateModel) = reference.onEmailTemplateSelected(template)
}
