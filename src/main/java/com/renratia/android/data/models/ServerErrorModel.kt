/*
 * Maps the server's error body into typed fields, which Gson reads from the success, error,
 * error_code and message keys. The should_deactivate flag is kept outside the constructor.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.utils.constants.ServerErrorCode
import com.renratia.android.utils.constants.ServerErrorType

/**
 * Server error data model
 */
data class ServerErrorModel(

        @SerializedName("success")
        var isSuccess: Boolean = false,

        @SerializedName("error")
        var errorType: ServerErrorType? = null,

        @SerializedName("error_code")
        var errorCode: ServerErrorCode? = null,

        @SerializedName("message")
        var errorMessage: String? = null

) : BaseDataModel() {

    /**
     * Sent with a 403 to a push token call: true when the server deactivated the token.
     */
    @SerializedName("should_deactivate")
    var shouldDeactivate: Boolean = false

    /**
     * Compares only the four constructor fields. shouldDeactivate is not checked, so two errors
     * that differ only in that flag are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ServerErrorModel) return false

        if (isSuccess != other.isSuccess) return false

        if (errorType != other.errorType) return false

        if (errorCode != other.errorCode) return false

        if (errorMessage != other.errorMessage) return false

        return true
    }

    /**
     * Combines the same four fields that equals checks, keeping hash codes consistent with
     * equality.
     */
    override fun hashCode(): Int {
        var result = isSuccess.hashCode()

        result = 31 * result + (errorType?.hashCode() ?: 0)

        result = 31 * result + (errorCode?.hashCode() ?: 0)

        result = 31 * result + (errorMessage?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "ServerErrorModel(isSuccess=$isSuccess, errorType=$errorType, errorCode=$errorCode, errorMessage=$errorMessage)"
    }

}
