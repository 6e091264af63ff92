/*
 * Wraps the parameters object for an email recipient suggestion request. It is stored in the
 * constructor and returned as the same reference by getParams.
 */
package com.renratia.android.data.sources.network.requests.fetch;

import com.renratia.android.data.sources.network.requests.BaseServiceRequest;
import com.renratia.android.data.sources.network.requests.params.SuggestEmailRecipientRequestParams;

public class SuggestEmailRecipientsServiceRequest extends BaseServiceRequest {
    private SuggestEmailRecipientRequestParams mParams;

    //
    // Instantiation
    //

    public SuggestEmailRecipientsServiceRequest(SuggestEmailRecipientRequestParams params) {
        // Stored without a copy or a null check.
        mParams = params;
    }

    //
    // Getters/Setters
    //

    public SuggestEmailRecipientRequestParams getParams() {
        return mParams;
    }
}
