/*
 * Row model for one attachment. Delete passes the attachment id to the callback and does nothing
 * when the id is null.
 */
package com.renratia.android.ui.screens.emailcomposer.emaileditor

import com.renratia.android.R
import com.renratia.android.data.models.EmailAttachmentModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

class EmailAttachmentsViewModel(
        val attachment: EmailAttachmentModel,
        private val onAttachmentDeleted: (String) -> Unit
) : BaseItemViewModel() {
    override val viewType = R.layout.row_email_attachment_item

    fun delete() {
        attachment.id?.let { onAttachmentDeleted(it) }
    }
}
