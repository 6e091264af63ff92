/*
 * Result of an activity-log creation that keeps the originating request next to the returned
 * ActivityLogEntityModel, so a consumer can read the request's source entity to place the log;
 * both fields are set once, with no setters.
 */
package com.renratia.android.data.sources.network.responses.mutate;

import androidx.annotation.NonNull;

import com.renratia.android.data.models.ActivityLogEntityModel;
import com.renratia.android.data.sources.network.requests.mutate.CreateActivityLogServiceRequest;

public class CreateActivityLogServiceResponse {

    private ActivityLogEntityModel  mActivityLog;
    private CreateActivityLogServiceRequest mRequest;

    public CreateActivityLogServiceResponse(@NonNull CreateActivityLogServiceRequest aRequest, @NonNull ActivityLogEntityModel aActivityLog) {
        this.mActivityLog = aActivityLog;
        this.mRequest = aRequest;
    }

    public CreateActivityLogServiceRequest getRequest() {
        return mRequest;
    }

    public ActivityLogEntityModel getActivityLog() {
        return mActivityLog;
    }
}
