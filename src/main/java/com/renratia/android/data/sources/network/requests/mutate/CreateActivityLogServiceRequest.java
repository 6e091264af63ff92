/*
 * Request pairing an activity-log creation model with its source entity, whose id and type sit in
 * public mutable fields while the model is read through a getter. CreateActivityLogServiceResponse
 * returns this same instance with the created log.
 */
package com.renratia.android.data.sources.network.requests.mutate;

import com.renratia.android.data.models.ActivityLogCreationModel;
import com.renratia.android.data.sources.network.requests.BaseServiceRequest;
import com.renratia.android.utils.constants.AppConstants;
import com.renratia.android.utils.constants.EntityType;

import java.math.BigInteger;

public class CreateActivityLogServiceRequest extends BaseServiceRequest {

    public BigInteger sourceEntityId;
    public EntityType sourceEntityType;

    private ActivityLogCreationModel mActivityLogCreationModel;

    public CreateActivityLogServiceRequest(BigInteger aSourceEntityId, EntityType aSourceEntityType, ActivityLogCreationModel aActivityLogCreationModel) {
        this.sourceEntityId = aSourceEntityId;
        this.sourceEntityType = aSourceEntityType;
        mActivityLogCreationModel = aActivityLogCreationModel;
        // Tags the request with ADD_ACTIVITY_LOG at construction.
        this.operationType = AppConstants.EntityOperationType.ADD_ACTIVITY_LOG;
    }

    public ActivityLogCreationModel getActivityLogCreationModel() {
        return mActivityLogCreationModel;
    }
}
