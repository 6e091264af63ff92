/*
 * Carries the id and last read time of notifications, sent as last_read. When no time is given, it
 * defaults to the current time at construction.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.interfaces.IHasId
import com.renratia.android.utils.DateUtil
import java.math.BigInteger

class NotificationsReadModel(

        @SerializedName("id")
        override var id: BigInteger? = null,

        @SerializedName("last_read")
        var lastReadTimestamp: Long = DateUtil.getCurrentTimestamp()

): BaseDataModel(), IHasId
