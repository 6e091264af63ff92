/*
 * Response for a deal value statistics request, pairing that request with the
 * DealValueStatisticsModel returned for it.
 */
package com.renratia.android.data.sources.network.responses.fetch;

import com.renratia.android.data.models.DealValueStatisticsModel;
import com.renratia.android.data.sources.network.requests.fetch.DealValueStatisticsServiceRequest;
import com.renratia.android.data.sources.network.responses.BaseServiceResponse;

public class DealValueStatisticsServiceResponse extends BaseServiceResponse {

    public DealValueStatisticsModel dealValueModel;

    /**
     * Only a DealValueStatisticsServiceRequest is accepted, so getRequest can be cast back to that
     * type.
     */
    public DealValueStatisticsServiceResponse(
            DealValueStatisticsServiceRequest serviceRequest,
            DealValueStatisticsModel dealValueModel) {

        super(serviceRequest);
        this.dealValueModel = dealValueModel;
    }
}
