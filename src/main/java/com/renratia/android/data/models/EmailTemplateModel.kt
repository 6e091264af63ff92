/*
 * Holds an email template read by Gson, mapping the JSON key "text" to body. It also carries a
 * scope, a deal-merge flag and attachments.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.utils.constants.EmailConstants

data class EmailTemplateModel(
        @SerializedName("name")
        var name: String? = null,

        @SerializedName("subject")
        var subject: String? = null,

        @SerializedName("text")
        var body: String? = null,

        @SerializedName("has_deal_merge_fields")
        var hasDealMergeFields: Boolean = false,

        @SerializedName("scope")
        var scope: EmailConstants.EmailTemplateScope? = null
): BaseDataModel() {

        /**
         * The attachments list is declared in the class body, so it is left out of the data-class
         * equals, hashCode, copy and toString, and it starts empty.
         */
        var attachments: MutableList<EmailAttachmentModel> = ArrayList()
}
