/*
 * Base class for service responses. Each response keeps the request that produced it and can write
 * itself to JSON with Gson. It can also test whether a request's referrer matches a given object.
 */
package com.renratia.android.data.sources.network.responses;

import com.google.gson.Gson;
import com.renratia.android.data.sources.network.requests.BaseServiceRequest;
import com.renratia.android.utils.LogUtil;

public abstract class BaseServiceResponse {

    private BaseServiceRequest mRequest;

    protected BaseServiceResponse(BaseServiceRequest serviceRequest) {
        mRequest = serviceRequest;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * The given object's equals decides the match. If the request, its referrer or the argument is
     * null, it logs and returns false. The request is passed in and is not read from mRequest.
     */
    public boolean isReferrer(BaseServiceRequest request, Object referrer) {
        if (request != null && request.referrer != null && referrer != null) {
            return referrer.equals(request.referrer);
        } else {
            LogUtil.log(LogUtil.LogLevel.Info, "BaseServiceResponse - isReferrer() called but something is null");
            return false;
        }
    }

    public BaseServiceRequest getRequest() {
        return mRequest;
    }
}
