/*
 * Maps server error code strings to constants through Gson serialized names.
 */
package com.renratia.android.utils.constants

import com.google.gson.annotations.SerializedName

enum class ServerErrorCode {
    @SerializedName("NON_CONVERTING_TRIAL_LIMIT_ERROR")
    NON_CONVERTING_TRIAL_LIMIT_ERROR,

    @SerializedName("INVITE_LIMIT_ERROR")
    INVITE_LIMIT_ERROR
}
