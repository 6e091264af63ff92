/*
 * Base for bus-driven network services, holding the Otto bus on which subclasses receive request
 * events and post their responses.
 */
package com.renratia.android.data.sources.network.services;

import com.renratia.android.data.sources.network.requests.BaseServiceRequest;
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse;
import com.squareup.otto.Bus;

/**
 * All network services inherit from BaseService
 */
@Deprecated
abstract public class BaseService {

    protected final Bus mServiceBus;


    BaseService(Bus serviceBus) {
        mServiceBus = serviceBus;
    }

    /**
     * Notifies the request's callback first, when one is set, and then posts the same error on the
     * bus, so both receivers see it.
     */
    protected void publishError(APIErrorServiceResponse response, BaseServiceRequest request) {
        if(request.getCallback() != null) {
            request.getCallback().onAPIError(response);
        }

        mServiceBus.post(response);
    }
}
