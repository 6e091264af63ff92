/*
 * Holds a template list response: each data item pairs a template's attributes with relationships
 * whose file_documents name its attachments, while the top-level included array carries the
 * attachment models themselves.
 */
package com.renratia.android.data.sources.network.responses

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.EmailAttachmentModel
import com.renratia.android.data.models.EmailTemplateModel

class EmailTemplatesResponse(
    @SerializedName("data") var data: List<EmailTemplateAttributes> = listOf(),
    @SerializedName("included") var attachments: List<EmailAttachmentModel> = listOf()
) {

    data class EmailTemplateAttributes(
        @SerializedName("attributes") var attributes: EmailTemplateModel? = null,
        @SerializedName("relationships") var relationships: EmailTemplateRelationships? = null
    )

    /**
     * Null when the item had no relationships block, so check it before reading file documents.
     */
    data class EmailTemplateRelationships(@SerializedName("file_documents") var fileDocuments: EmailTemplateFileDocuments? = null)

    data class EmailTemplateFileDocuments(@SerializedName("data") var data: List<EmailAttachmentModel> = listOf())
}
