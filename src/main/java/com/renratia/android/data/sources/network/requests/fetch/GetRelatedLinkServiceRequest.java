/*
 * Wraps the single related link id that a related link fetch needs. It is set in the constructor
 * and read through getRelatedLinkId.
 */
package com.renratia.android.data.sources.network.requests.fetch;

import com.renratia.android.data.sources.network.requests.BaseServiceRequest;

import java.math.BigInteger;

public class GetRelatedLinkServiceRequest extends BaseServiceRequest {
    private BigInteger mRelatedLinkId;

    //
    // Instantiation
    //

    public GetRelatedLinkServiceRequest(BigInteger relatedLinkId) {
        mRelatedLinkId = relatedLinkId;
    }

    //
    // Getters/Setters
    //

    public BigInteger getRelatedLinkId() {
        return mRelatedLinkId;
    }
}
