/*
 * Reply for marking a notification as read, carrying only the originating request through
 * BaseServiceResponse.
 */
package com.renratia.android.data.sources.network.responses.mutate;

import com.renratia.android.data.sources.network.requests.mutate.MarkNotificationAsReadServiceRequest;
import com.renratia.android.data.sources.network.responses.BaseServiceResponse;

public class MarkNotificationAsReadServiceResponse extends BaseServiceResponse {

    /**
     * Package-private, so only code in this package can create this reply.
     */
    MarkNotificationAsReadServiceResponse(MarkNotificationAsReadServiceRequest readServiceRequest) {
        super(readServiceRequest);
    }

}
