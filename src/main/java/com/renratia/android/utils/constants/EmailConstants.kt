/*
 * Groups string-backed enums for merge-field scopes, template scopes and merge-field data types.
 * Gson reads and writes each entry by its SerializedName string.
 */
package com.renratia.android.utils.constants

import com.google.gson.annotations.SerializedName

class EmailConstants {
    enum class EmailMergeFieldScope(val value: String) {
        @SerializedName("Sender")
        SENDER("Sender"),

        @SerializedName("Recipient")
        RECIPIENT("Recipient"),

        @SerializedName("Deal")
        DEAL("Deal"),

        @SerializedName("Organization")
        ORGANIZATION("Organization"),
    }

    enum class EmailTemplateScope(val value: String) {
        @SerializedName("company_user")
        MY_TEMPLATES("company_user"),

        @SerializedName("company")
        SHARED_TEMPLATES("company"),
    }

    enum class EmailMergeFieldDataType(val value: String) {
        /**
         * Here the serialized form "7" differs from value "url": JSON carries the number code,
         * while value holds the text.
         */
        @SerializedName("7")
        URL("url"),
    }
}
