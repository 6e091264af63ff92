/*
 * Wraps an activity log entry for deletion. The init block marks the request as a delete, and
 * getters expose the entry's id, type name and source entity.
 */
package com.renratia.android.data.sources.network.requests.mutate

import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.sources.network.requests.BaseServiceRequest
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

class DeleteActivityLogServiceRequest(val activityLog: ActivityLogEntityModel) :
    BaseServiceRequest() {
    init {
        operationType = AppConstants.EntityOperationType.DELETE
    }

    /**
     * These getters read the wrapped model on every access, so they follow later changes to it
     * rather than keeping a snapshot.
     */
    val sourceEntityType: EntityType?
        get() = activityLog.sourceEntityType

    val sourceEntityId: BigInteger?
        get() = activityLog.sourceEntityId

    val activityTypeName: String
        get() = activityLog.typeName

    val activityLogId: BigInteger?
        get() = activityLog.id
}
