/*
 * Holds notification counts mapped from JSON keys new, unread and total, each defaulting to zero,
 * plus an id. The updated timestamp is transient, so Gson skips it. It is also outside the
 * constructor, so the data class equality ignores it.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.interfaces.IHasId
import com.renratia.android.data.models.interfaces.IHasUpdatedTimestamp
import java.math.BigInteger

data class NotificationCountModel(

        @SerializedName("id")
        override var id: BigInteger? = null,

        @SerializedName("new")
        var unseenNotificationCount: Int = 0,

        @SerializedName("unread")
        val unreadNotificationCount: Int = 0,

        @SerializedName("total")
        var totalNotificationCount: Int = 0

): BaseDataModel(), IHasId, IHasUpdatedTimestamp  {

    //region - Properties
    @Transient
    override var updatedTimestampInMillis: Long? = null
    //endregion
}
