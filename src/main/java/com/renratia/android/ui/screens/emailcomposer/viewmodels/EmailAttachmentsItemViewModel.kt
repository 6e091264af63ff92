/*
 * Wraps one attachment for the composer's attachment list and passes delete requests, by
 * attachment id, to the callback given by its creator.
 */
package com.renratia.android.ui.screens.emailcomposer.viewmodels

import com.renratia.android.data.models.EmailAttachmentModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class EmailAttachmentsItemViewModel(val attachment: EmailAttachmentModel, private val onAttachmentDeleted: ((attachmentId: String) -> Unit)) : BaseItemViewModel() {

    override val viewType: Int = ViewTypeConstants.EMAIL_ATTACHMENT_ITEM_VIEW

    fun delete() {
        // An attachment with a null id never reaches the callback, so a delete tap on it does
        // nothing.
        attachment.id?.let { onAttachmentDeleted.invoke(it) }
    }
}
