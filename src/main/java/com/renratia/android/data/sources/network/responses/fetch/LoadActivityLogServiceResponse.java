/*
 * Response for a single activity log request, pairing that request with the ActivityLogEntityModel
 * it returned, which is read through getActivityLog.
 */
package com.renratia.android.data.sources.network.responses.fetch;

import com.renratia.android.data.models.ActivityLogEntityModel;
import com.renratia.android.data.sources.network.requests.fetch.LoadActivityLogServiceRequest;
import com.renratia.android.data.sources.network.responses.BaseServiceResponse;

public class LoadActivityLogServiceResponse extends BaseServiceResponse {

    private ActivityLogEntityModel mActivityLog;

    /**
     * Only a LoadActivityLogServiceRequest is accepted, so getRequest can be cast back to that
     * type.
     */
    public LoadActivityLogServiceResponse(LoadActivityLogServiceRequest serviceRequest, ActivityLogEntityModel activityLog) {
        super(serviceRequest);
        this.mActivityLog = activityLog;
    }

    public ActivityLogEntityModel getActivityLog() {
        return this.mActivityLog;
    }

}
