/*
 * Holds the query for fetching saved searches: company, entity type and pipeline, plus an offset
 * and a limit. All values are stored in public fields exactly as passed.
 */
package com.renratia.android.data.sources.network.requests.fetch;

import com.renratia.android.data.sources.network.requests.BaseServiceRequest;
import com.renratia.android.utils.constants.EntityType;

import java.math.BigInteger;

/**
 * Container for fetching saved searches
 */

public class SavedSearchesServiceRequest extends BaseServiceRequest {
    public   BigInteger companyId;
    public EntityType entityType;
    public BigInteger          pipelineId;

    /**
     * No range check is made, so zero or negative values pass through unchanged to whatever reads
     * these fields.
     */
    public int offset;
    public int limit;

    //
    // Instantiation
    //

    public SavedSearchesServiceRequest(BigInteger companyId, EntityType entityType, BigInteger pipelineId, int offset, int limit) {
        this.companyId = companyId;
        this.entityType = entityType;
        this.pipelineId = pipelineId;
        this.offset = offset;
        this.limit = limit;
    }
}
