/*
 * Builds the request body for a new note. The constructor's text and timestamp are copied in init
 * into the inherited properties, and because those parameters are @Transient, Gson writes only the
 * inherited fields and activity_type.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.utils.constants.ActivityLogType

/**
 * Passes the text on to the text property declared in ActivityLogUpdateModel.
 */

data class ActivityLogNoteCreationModel(@Transient val _text: String? = null,
                                        @Transient val _timestamp: Long? = null,
                                        @SerializedName("activity_type") var activityLogType: ActivityLogType = ActivityLogType.NOTE_ADDED
) : ActivityLogUpdateModel() {

    init {
        this.text = _text
        this.timestamp = _timestamp
    }
}
