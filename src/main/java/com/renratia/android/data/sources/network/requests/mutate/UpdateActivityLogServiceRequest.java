/*
 * Carries an update to one activity log: the source entity's id and type, the log's id and an
 * ActivityLogUpdateModel with the new values, with the operation type set to UPDATE. It has the
 * same fields as the note update request but exposes the id as getActivityLogId and the model as
 * getActivityLog.
 */
package com.renratia.android.data.sources.network.requests.mutate;

import com.renratia.android.data.models.ActivityLogUpdateModel;
import com.renratia.android.data.sources.network.requests.BaseServiceRequest;
import com.renratia.android.utils.constants.AppConstants;
import com.renratia.android.utils.constants.EntityType;

import java.math.BigInteger;

/**
 * Service request to update an activity log.
 */
public class UpdateActivityLogServiceRequest extends BaseServiceRequest {

    private BigInteger mSourceEntityId;
    private EntityType mSourceEntityType;
    private BigInteger mActivityLogId;
    private ActivityLogUpdateModel mActivityLog;

    /**
     * Arguments are stored as given with no null checks, so a null id or model reaches callers of
     * the getters unchanged.
     */
    public UpdateActivityLogServiceRequest(BigInteger sourceEntityId, EntityType sourceEntityType,
                                           BigInteger activityLogId, ActivityLogUpdateModel activityLog) {
        mSourceEntityId = sourceEntityId;
        mSourceEntityType = sourceEntityType;
        mActivityLogId = activityLogId;
        mActivityLog = activityLog;
        operationType = AppConstants.EntityOperationType.UPDATE;
    }

    public BigInteger getSourceEntityId() {
        return mSourceEntityId;
    }

    public EntityType getSourceEntityType() {
        return mSourceEntityType;
    }

    public BigInteger getActivityLogId() {
        return mActivityLogId;
    }

    public ActivityLogUpdateModel getActivityLog() {
        return mActivityLog;
    }
}
