/*
 * Request for deal value statistics that carries a SearchParams, with paging cleared so no offset
 * or limit goes out with it.
 */
package com.renratia.android.data.sources.network.requests.fetch;

import com.renratia.android.data.sources.network.requests.BaseServiceRequest;
import com.renratia.android.data.sources.network.requests.params.SearchParams;

public class DealValueStatisticsServiceRequest extends BaseServiceRequest {

    private SearchParams mSearchParams;

    public DealValueStatisticsServiceRequest() {
        super();
    }

    /**
     * This changes the caller's SearchParams object in place. A null argument throws at setOffset.
     * The no-argument constructor leaves mSearchParams null.
     */
    public DealValueStatisticsServiceRequest(final SearchParams searchParams) {
        super();
        mSearchParams = searchParams;

        // don't want offset and limit here
        mSearchParams.setOffset(null);
        mSearchParams.setLimit(null);
    }

    public SearchParams getSearchParams() {
        return mSearchParams;
    }
}
