/*
 * Request for the number of associations of one entity, holding company, entity type and entity id
 * as public fields, with its own cache key.
 */
package com.renratia.android.data.sources.network.requests.fetch;

import com.renratia.android.data.sources.network.requests.BaseServiceRequest;
import com.renratia.android.utils.PWCacheUtil;
import com.renratia.android.utils.constants.EntityType;

import java.math.BigInteger;
import java.util.Arrays;

public class GetAssociationsCountServiceRequest extends BaseServiceRequest {

    public BigInteger companyId;
    public BigInteger entityId;
    public EntityType entityType;

    public GetAssociationsCountServiceRequest(BigInteger companyId, EntityType entityType, BigInteger entityId) {
        this.companyId = companyId;
        this.entityType = entityType;
        this.entityId = entityId;
    }

    /**
     * The key is built from the class name, the entity type and the entity id only, so two
     * companies with the same entity share a key. A null entityType or entityId throws here.
     */
    @Override
    public String getCacheKey() {
        return PWCacheUtil.createCacheKey(Arrays.asList(getClass().toString(), entityType.toString(), entityId.toString()));
    }
}
