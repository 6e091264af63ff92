package com.renratia.android.ui.screens.emailcomposer

import com.renratia.android.data.models.EmailAttachmentModel

/**
 * FunctionReference for an added attachment callback
 */
private class OnNewAttachmentAddedReference(
        private val reference: EmailStuffFragment
) : Function1<List<EmailAttachmentModel>, Unit> {
    /**
     * Attachments delivery callback invoke method
     */
    override fun invoke(attachments: List<EmailAttachmentModel>) = reference.onNewAttachmentAdded(attachments)
}
