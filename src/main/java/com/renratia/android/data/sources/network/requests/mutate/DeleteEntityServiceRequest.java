/*
 * Carries a delete request for one entity: the company id, the entity model and the entity type
 * read from that model, with the inherited operation type set to DELETE.
 */
package com.renratia.android.data.sources.network.requests.mutate;

import com.renratia.android.data.models.BaseEntityModel;
import com.renratia.android.data.sources.network.requests.BaseServiceRequest;
import com.renratia.android.utils.constants.AppConstants;
import com.renratia.android.utils.constants.EntityType;

import java.math.BigInteger;

/**
 * Service request to delete an entity.
 */
public class DeleteEntityServiceRequest extends BaseServiceRequest {

    public BigInteger companyId;

    // todo: refactor these to be more in-line with POJO style
    public EntityType entityType;
    public BaseEntityModel entity;

    /**
     * A null entity throws a NullPointerException here, because entityType is taken from
     * entity.getEntityType().
     */
    public DeleteEntityServiceRequest(final BigInteger companyId, final BaseEntityModel entity) {
        this.companyId = companyId;
        this.entity = entity;
        this.entityType = entity.getEntityType();
        operationType = AppConstants.EntityOperationType.DELETE;
    }
}
