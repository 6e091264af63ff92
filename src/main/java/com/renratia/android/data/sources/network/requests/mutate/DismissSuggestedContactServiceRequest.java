/*
 * Request to dismiss a suggested contact. It holds the company id and the email-address params,
 * and fixes the entity type to CONTACT_SUGGESTION instead of taking it from the caller. The
 * callback is kept in the inherited mCallback field, not in a field of this class.
 */
package com.renratia.android.data.sources.network.requests.mutate;

import com.renratia.android.data.sources.network.NetworkDataAccessor;
import com.renratia.android.data.sources.network.requests.BaseServiceRequest;
import com.renratia.android.data.sources.network.requests.params.SuggestedContactRequestParams;
import com.renratia.android.utils.constants.EntityType;

import java.math.BigInteger;

public class DismissSuggestedContactServiceRequest extends BaseServiceRequest {
    private SuggestedContactRequestParams mParams;
    private BigInteger mCompanyId;
    private EntityType mEntityType;

    public DismissSuggestedContactServiceRequest(final BigInteger companyId,
                                                 final SuggestedContactRequestParams params,
                                                 final NetworkDataAccessor.ISuggestedContactCallback callback) {
        super();
        mCompanyId = companyId;
        mParams = params;
        mEntityType = EntityType.CONTACT_SUGGESTION;
        // mCallback is declared in BaseServiceRequest, so the callback travels with the request
        // object as its base type.
        mCallback = callback;
    }

    public BigInteger getCompanyId() {
        return mCompanyId;
    }

    public EntityType getEntityType() {
        return mEntityType;
    }

    public SuggestedContactRequestParams getParams() {
        return mParams;
    }
}
