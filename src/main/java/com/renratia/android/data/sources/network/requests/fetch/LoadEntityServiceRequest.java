/*
 * Holds the company id, entity id and entity type for loading one entity from the network source.
 */
package com.renratia.android.data.sources.network.requests.fetch;

import com.renratia.android.data.sources.network.requests.BaseServiceRequest;
import com.renratia.android.utils.constants.EntityType;

import java.math.BigInteger;

/**
 * Container for Entity Load Request from Network data source
 */

public class LoadEntityServiceRequest extends BaseServiceRequest {
    /**
     * These fields are public and non-final, so callers can read or change them directly after
     * construction. Nothing here checks them for null.
     */
    public BigInteger  companyId;
    public BigInteger  entityId;
    public EntityType entityType;

    //
    // Instantiation
    //

    public LoadEntityServiceRequest(BigInteger companyId, BigInteger entityId, EntityType entityType) {
        this.companyId = companyId;
        this.entityId = entityId;
        this.entityType = entityType;
    }
}
