/*
 * Holds one email-open impression read by Gson. It stores the subject, recipient, timestamp in
 * seconds, IP address and activity type, and all fields are non-null and read-only.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.utils.constants.ActivityLogType

data class EmailTrackerImpressionModel(
       @SerializedName("subject")
       val subject: String,

       @SerializedName("recipient_name")
       val recipientName: String,

       @SerializedName("timestamp")
       val timestampInSeconds: Long,

       @SerializedName("ip")
       val ipAddress: String,

       @SerializedName("activity_type")
       val activityType: ActivityLogType
) : BaseDataModel()
