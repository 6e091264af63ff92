/*
 * Item view model for one email attachment. It picks the attachment's icon once, from its name and
 * external preview URL, and passes taps to the owner's callback along with the attachment.
 */
package com.renratia.android.ui.screens.activitylog.viewModels

import com.renratia.android.data.models.FileDocumentModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.FileUtil
import com.renratia.android.utils.constants.ViewTypeConstants

class EmailAttachmentViewModel(val attachment: FileDocumentModel, private val onEmailAttachmentClicked: (FileDocumentModel) -> Unit) : BaseItemViewModel() {
    /**
     * The icon is computed at construction only, so later changes to the attachment do not update
     * it.
     */
    val icon: Int = FileUtil.getIcon(attachment.name, null, attachment.externalPreviewUrl, null)
    override val viewType: Int = ViewTypeConstants.EMAIL_ATTACHMENT_VIEW

    /**
     * Passes the attachment itself, so the callback does not need to look it up again.
     */
    override fun onItemClicked() {
        onEmailAttachmentClicked.invoke(attachment)
    }
}
