/*
 * Describes a new activity log entry whose type defaults to user-entered. Text and timestamp are
 * transient constructor values that Gson skips, so the init block stores them through the parent's
 * setters.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.utils.constants.ActivityLogType
import java.math.BigInteger

data class ActivityLogCreationModel(
    @Transient val _text: String? = null,
    @Transient val _timestamp: Long? = null,
    @SerializedName("custom_activity_type_id")
    var customActivityTypeId: BigInteger? = null,
    @SerializedName("activity_type")
    var activityLogType: ActivityLogType = ActivityLogType.USER_ENTERED
) : ActivityLogUpdateModel() {

    init {
        // Pass the constructor values on to the parent's properties
        this.setText(_text)
        this.setTimestamp(_timestamp)
    }
}
