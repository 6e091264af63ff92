/*
 * Carries an update to an existing entity: the company id, the entity model, its type read from
 * the model, a doNotify flag and a callback for the response. The inherited operation type is set
 * to UPDATE.
 */
package com.renratia.android.data.sources.network.requests.mutate;

import com.renratia.android.data.models.BaseEntityModel;
import com.renratia.android.data.sources.network.NetworkDataAccessor;
import com.renratia.android.data.sources.network.requests.BaseServiceRequest;
import com.renratia.android.utils.constants.AppConstants;
import com.renratia.android.utils.constants.EntityType;

import java.math.BigInteger;

/**
 * Service request to update an existing entity.
 */
public class UpdateEntityServiceRequest extends BaseServiceRequest {

    public BigInteger companyId;
    public boolean doNotify;

    // todo: refactor these to be more in-line with POJO style
    public EntityType entityType;
    public BaseEntityModel entity;

    /**
     * The entity must be non-null because its type is read from it; the callback goes into the
     * inherited mCallback field, not into a field of this class.
     */
    public UpdateEntityServiceRequest(final BigInteger companyId, final BaseEntityModel entity, final boolean doNotify,
                                      final NetworkDataAccessor.IUpdateEntityCallback callback) {
        this.companyId = companyId;
        this.entity = entity;
        this.entityType = entity.getEntityType();
        operationType = AppConstants.EntityOperationType.UPDATE;
        this.doNotify = doNotify;
        mCallback = callback;
    }

}
