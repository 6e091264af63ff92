/*
 * Request for one activity log entry, named by its own id together with an entity id and entity
 * type, all public fields set once in the constructor.
 */
package com.renratia.android.data.sources.network.requests.fetch;

import com.renratia.android.data.sources.network.requests.BaseServiceRequest;
import com.renratia.android.utils.constants.EntityType;

import java.math.BigInteger;

public class LoadActivityLogServiceRequest extends BaseServiceRequest {

    public BigInteger activityLogId;
    public BigInteger entityId;
    public EntityType entityType;

    public LoadActivityLogServiceRequest(BigInteger entityId, EntityType entityType, BigInteger activityLogId) {
        this.entityId = entityId;
        this.entityType = entityType;
        this.activityLogId = activityLogId;
    }
}
