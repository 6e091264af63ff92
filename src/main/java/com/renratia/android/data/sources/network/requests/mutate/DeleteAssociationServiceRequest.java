/*
 * Request to remove one association between two entities. It holds both sides of the link as
 * public fields. It wraps the association id in a DeleteAssociationRequestParams, which Gson names
 * entity_association_id, and it tags itself with the DELETE_ASSOCIATION operation type.
 */
package com.renratia.android.data.sources.network.requests.mutate;

import com.renratia.android.data.sources.network.requests.BaseServiceRequest;
import com.renratia.android.data.sources.network.requests.params.DeleteAssociationRequestParams;
import com.renratia.android.utils.constants.EntityType;
import com.renratia.android.utils.constants.AppConstants;

import java.math.BigInteger;

public class DeleteAssociationServiceRequest extends BaseServiceRequest {

    public BigInteger companyId;
    public EntityType entityType;
    public BigInteger entityId;
    public EntityType associatedEntityType;
    public BigInteger associatedEntityId;
    public DeleteAssociationRequestParams deleteAssociationRequestParams;

    public DeleteAssociationServiceRequest(BigInteger companyId, EntityType entityType, BigInteger entityId, EntityType associatedEntityType, BigInteger associatedEntityId, BigInteger entityAssociationId) {
        this.companyId = companyId;
        this.entityType = entityType;
        this.entityId = entityId;
        this.associatedEntityType = associatedEntityType;
        this.associatedEntityId = associatedEntityId;
        this.deleteAssociationRequestParams = new DeleteAssociationRequestParams(entityAssociationId);

        // operationType is inherited from BaseServiceRequest. Setting it here marks this request
        // as a delete-association operation for any code that branches on that field.
        this.operationType = AppConstants.EntityOperationType.DELETE_ASSOCIATION;
    }
}
