/*
 * Pairs an activity-log update request with the resulting activity log entity; as a data class,
 * equality compares both fields.
 */
package com.renratia.android.data.sources.network.responses.mutate

import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.sources.network.requests.mutate.UpdateActivityLogServiceRequest

data class UpdateActivityLogServiceResponse(
    val request: UpdateActivityLogServiceRequest,
    val activityLog: ActivityLogEntityModel
)
