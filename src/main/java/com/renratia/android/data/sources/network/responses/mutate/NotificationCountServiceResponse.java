/*
 * Wraps a notification-count request and the NotificationCountModel answering it. The request is
 * handed to BaseServiceResponse, while the model stays in a private field that only
 * getNotificationCountModel() exposes. The model is stored exactly as given, so a null argument
 * makes the getter return null.
 */
package com.renratia.android.data.sources.network.responses.mutate;

import com.renratia.android.data.models.NotificationCountModel;
import com.renratia.android.data.sources.network.requests.fetch.NotificationCountServiceRequest;
import com.renratia.android.data.sources.network.responses.BaseServiceResponse;

public class NotificationCountServiceResponse extends BaseServiceResponse {

    private NotificationCountModel mNotificationCountModel;

    public NotificationCountServiceResponse(NotificationCountServiceRequest request,
                                            NotificationCountModel notificationCountModel) {

        super(request);
        this.mNotificationCountModel = notificationCountModel;
    }

    public NotificationCountModel getNotificationCountModel() {

        return mNotificationCountModel;
    }
}
