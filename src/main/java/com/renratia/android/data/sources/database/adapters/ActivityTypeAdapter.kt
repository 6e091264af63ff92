/*
 * Builds an ActivityType from a CustomActivityTypeModel response. Fields are copied in constructor
 * order, with the disabled flag inverted to an enabled one, and the icon is then resolved from the
 * model's icon type.
 */
package com.renratia.android.data.sources.database.adapters

import com.renratia.android.R
import com.renratia.android.data.models.ActivityType
import com.renratia.android.data.models.CustomActivityTypeModel

class ActivityTypeAdapter {

    fun fromResponse(responseModel: CustomActivityTypeModel): ActivityType {
        val activityType = ActivityType(
            responseModel.id.toString(),
            responseModel.entityType,
            responseModel.displayName ?: "",
            !responseModel.isDisabled,
            responseModel.isInteraction,
            responseModel.isLocked,
            responseModel.isDefaultTaskType
        )
        val icon = CustomActivityTypeModel.CustomActivityIconType.fromValue(responseModel.iconType)
        // If fromValue cannot resolve the icon type, the ic_close drawable is used as the icon.
        activityType.icon = icon?.icon ?: R.drawable.ic_close
        return activityType
    }

}
