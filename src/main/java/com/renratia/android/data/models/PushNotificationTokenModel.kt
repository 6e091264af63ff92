/*
 * Holds a push notification token that Gson serializes under the key token.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName

open class PushNotificationTokenModel(token: String? = null) : BaseDataModel() {
    @field:SerializedName("token")
    var token: String? = token
}
