/*
 * Pairs an attachment's id, name and size with its source and its upload-state flags.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.utils.constants.AppConstants

data class EmailAttachmentModel(
    @SerializedName("id") var id: String? = null,
    @SerializedName("attributes") var attributes: EmailAttachmentAttributes? = null,
    var source: AppConstants.FileSource? = null
) {
    /**
     * These body properties stay out of equals, hashCode and copy, so upload state never affects
     * whether two attachments are equal.
     */
    var isUploading = false
    var isInlineImage = false
    var uploadingSuccess = true

    data class EmailAttachmentAttributes(
        @SerializedName("name") var name: String? = null,
        @SerializedName("size") var size: Long = 0
    )

}
