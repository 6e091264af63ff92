/*
 * Carries the inputs for fetching a list of related links: a custom field definition id plus the
 * id and type of the source entity. They are set in the constructor and exposed through getters.
 */
package com.renratia.android.data.sources.network.requests.fetch;

import com.renratia.android.data.sources.network.requests.BaseServiceRequest;
import com.renratia.android.utils.constants.EntityType;

import java.math.BigInteger;

public class GetRelatedLinkListServiceRequest extends BaseServiceRequest {
    private BigInteger mCustomFieldDefinitionId;
    private BigInteger mSourceEntityId;
    private EntityType mSourceEntityType;

    //
    // Instantiation
    //

    public GetRelatedLinkListServiceRequest(BigInteger customFieldDefinitionId, BigInteger sourceEntityId, EntityType sourceEntityType) {
        // Values are stored as given, with no null checks. The class has no setters, so they stay
        // fixed after construction.
        mCustomFieldDefinitionId = customFieldDefinitionId;
        mSourceEntityId = sourceEntityId;
        mSourceEntityType = sourceEntityType;
    }

    //
    // Public
    //

    public BigInteger getCustomFieldDefinitionId() {
        return mCustomFieldDefinitionId;
    }

    public BigInteger getSourceEntityId() {
        return mSourceEntityId;
    }

    public EntityType getSourceEntityType() {
        return mSourceEntityType;
    }
}
