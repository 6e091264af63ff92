/*
 * Request object holding company, entity type and pipeline identifiers; the constructor only
 * copies its arguments into public mutable fields, which callers can still reassign afterward.
 */
package com.renratia.android.data.sources.network.requests.fetch;

import com.renratia.android.data.sources.network.requests.BaseServiceRequest;
import com.renratia.android.utils.constants.EntityType;

import java.math.BigInteger;

public class FilterSchemaServiceRequest extends BaseServiceRequest {

    public FilterSchemaServiceRequest(BigInteger aCompanyId, EntityType aEntityType, BigInteger aPipelineId)
    {
        companyId = aCompanyId;
        entityType = aEntityType;
        pipelineId = aPipelineId;
    }

    public BigInteger companyId;
    public EntityType entityType;
    public BigInteger pipelineId;
}
