/*
 * Models the reply to an email send call: the sent email under data, a meta block whose email_sent
 * flag marks delivery, and a list of errors from which only the first is read.
 */
package com.renratia.android.data.sources.network.responses

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.EmailModel

data class EmailComposeResponse(
    @SerializedName("data") val email: EmailModel? = null,
    @SerializedName("meta") val metadata: Metadata? = null,
    @SerializedName("errors") val errors: List<ErrorData>? = null
) {

    /**
     * False when meta is missing, even if no errors came back.
     */
    fun getSuccess(): Boolean {
        return metadata != null && metadata.sendSuccess
    }

    fun getErrorCode(): Int? {
        return errors?.firstOrNull()?.status
    }

    fun getErrorMsg(): String? {
        return errors?.firstOrNull()?.message
    }

    data class Metadata(@SerializedName("email_sent") val sendSuccess: Boolean)

    data class ErrorData(
        @SerializedName("status") val status: Int? = null,
        @SerializedName("detail") val message: String? = null
    )
}
