/*
 * Holds the arguments for a deprecated entity field collection fetch: entity type, pipeline id and
 * layout specifier. They are set once in the constructor and read back through getters.
 */
package com.renratia.android.data.sources.network.requests.fetch;

import com.renratia.android.data.sources.network.requests.BaseServiceRequest;
import com.renratia.android.utils.constants.EntityFieldSpecifier;
import com.renratia.android.utils.constants.EntityType;

import java.math.BigInteger;

/**
 * Container for Entity Field Collection service requests
 */

@Deprecated
public class EntityFieldsCollectionServiceRequest extends BaseServiceRequest {
    private EntityFieldSpecifier mLayoutSpecifierId;
    /**
     * Stores the numeric value of the entity type, not the enum itself.
     */
    private Integer              mEntityType;
    private BigInteger           mPipelineId;

    //
    // Instantiation
    //

    public EntityFieldsCollectionServiceRequest(EntityType entityType, BigInteger pipelineId, EntityFieldSpecifier layoutSpecifierId) {
        // A null entityType throws NullPointerException here, at construction time.
        mEntityType = entityType.getValue();

        mLayoutSpecifierId = layoutSpecifierId;

        mPipelineId = pipelineId;
    }

    //
    // Getters/Setters
    //

    public Integer getEntityType() {
        return mEntityType;
    }

    public BigInteger getPipelineId() {
        return mPipelineId;
    }

    /**
     * The id is resolved from the stored specifier on each call, so a null specifier only fails
     * when this getter runs.
     */
    public String getLayoutSpecifierId() {
        return mLayoutSpecifierId.getSpecifierId();
    }
}
