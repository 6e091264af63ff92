/*
 * Gson model of an email tracker response: the tracker itself from "email_tracker" and its list of
 * impression records from "impressions".
 */
package com.renratia.android.data.sources.network.responses

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.EmailTrackerImpressionModel
import com.renratia.android.data.models.EmailTrackerModel

data class EmailTrackerResponse(

    @SerializedName("email_tracker")
    val tracker: EmailTrackerModel,

    @SerializedName("impressions")
    val impressions: List<EmailTrackerImpressionModel>

)
