/*
 * Carries the data for creating an entity: the company id, the entity model, the entity type read
 * from that model and the type of a source entity, with the inherited operation type set to SAVE.
 */
package com.renratia.android.data.sources.network.requests.mutate;

import com.renratia.android.data.models.BaseEntityModel;
import com.renratia.android.data.sources.network.requests.BaseServiceRequest;
import com.renratia.android.utils.constants.AppConstants;
import com.renratia.android.utils.constants.EntityType;

import java.math.BigInteger;

/**
 * Service request to create a new entity.
 */
public class CreateEntityServiceRequest extends BaseServiceRequest {

    public BigInteger companyId;

    // todo: refactor these to be more in-line with POJO style
    public EntityType entityType;
    public EntityType sourceEntityType;
    public BaseEntityModel entity;

    /**
     * The entity must be non-null, because its type is read from it here; sourceEntityType is
     * stored as given and can differ from entityType.
     */
    public CreateEntityServiceRequest(final BigInteger companyId, final BaseEntityModel entity, final EntityType sourceEntityType) {
        this.companyId = companyId;
        this.entity = entity;
        this.entityType = entity.getEntityType();
        operationType = AppConstants.EntityOperationType.SAVE;
        this.sourceEntityType = sourceEntityType;
    }

}
