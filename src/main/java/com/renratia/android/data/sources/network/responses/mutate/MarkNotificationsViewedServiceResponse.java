/*
 * Reply for marking notifications as viewed; beyond the originating request stored by
 * BaseServiceResponse it has no payload of its own.
 */
package com.renratia.android.data.sources.network.responses.mutate;

import com.renratia.android.data.sources.network.requests.mutate.MarkNotificationsViewedServiceRequest;
import com.renratia.android.data.sources.network.responses.BaseServiceResponse;

public class MarkNotificationsViewedServiceResponse extends BaseServiceResponse {

    public MarkNotificationsViewedServiceResponse(MarkNotificationsViewedServiceRequest request) {

        super(request);
    }
}
