/*
 * Carries the numeric call type of a logged call, 0 when unset.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName

data class ActivityLogCallDetailsModel(
    @SerializedName("call_type")
    var callType: Int = 0
) : BaseDataModel()
