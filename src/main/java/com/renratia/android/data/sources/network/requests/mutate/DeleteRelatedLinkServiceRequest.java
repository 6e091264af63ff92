/*
 * Holds only the id of a related link to delete, set once in the constructor and read through a
 * getter; it sets no operation type.
 */
package com.renratia.android.data.sources.network.requests.mutate;

import com.renratia.android.data.sources.network.requests.BaseServiceRequest;

import java.math.BigInteger;

/**
 * Service request to delete a related link.
 */
public class DeleteRelatedLinkServiceRequest extends BaseServiceRequest {
    
    private BigInteger mRelatedLinkId;

    public DeleteRelatedLinkServiceRequest(BigInteger relatedLinkId) {
        mRelatedLinkId = relatedLinkId;
    }

    public BigInteger getRelatedLinkId() {
        return mRelatedLinkId;
    }
}
