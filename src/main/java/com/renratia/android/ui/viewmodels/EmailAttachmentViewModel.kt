/*
 * Exposes a FileDocumentModel's display name, size text and file icon for an email attachment row;
 * the icon is looked up once, from the attachment's name and external preview URL.
 */
package com.renratia.android.ui.viewmodels

import com.renratia.android.R
import com.renratia.android.data.models.FileDocumentModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.PWFileUtil

class EmailAttachmentViewModel(attachment: FileDocumentModel) : BaseItemViewModel() {
    val displayName = attachment.displayName
    val fileSize = attachment.displayDescription
    val icon = PWFileUtil.getIcon(attachment.getName(), null, attachment.externalPreviewUrl, null)
    override val viewType = R.layout.row_email_attachment
}
