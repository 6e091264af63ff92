package com.renratia.android.data.sources.network.requests.mutate;

import com.renratia.android.data.models.BaseEntityModel;
import com.renratia.android.data.sources.network.requests.BaseServiceRequest;
import com.renratia.android.utils.constants.AppConstants;
import com.renratia.android.utils.constants.EntityType;

import java.math.BigInteger;

/**
 * Service request to create a new file-document entity.
 */
public class CreateEntityFileDocumentServiceRequest extends BaseServiceRequest {

    public BigInteger companyId;

    // todo: refactor these to be more in-line with POJO style
    public EntityType entityType;
    public BaseEntityModel entity;

    public CreateEntityFileDocumentServiceRequest(final BigInteger companyId, final BaseEntityModel entity) {
        this.companyId = companyId;
        this.entity = entity;
        // entityType is read from the entity once, here, so it will not follow later changes to
        // the entity. A null entity throws NullPointerException.
        this.entityType = entity.getEntityType();
        operationType = AppConstants.EntityOperationType.SAVE;
    }
}
