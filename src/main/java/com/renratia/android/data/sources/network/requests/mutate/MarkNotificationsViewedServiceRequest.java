/*
 * Wraps a NotificationsReadModel for a mark-as-viewed request; the caller supplies the model, it
 * is exposed as a public field and no operation type is set.
 */
package com.renratia.android.data.sources.network.requests.mutate;

import com.renratia.android.data.models.NotificationsReadModel;
import com.renratia.android.data.sources.network.requests.BaseServiceRequest;

/**
 * Service request to mark notifications as viewed.
 */
public class MarkNotificationsViewedServiceRequest extends BaseServiceRequest {

    public NotificationsReadModel notificationsReadModel;

    public  MarkNotificationsViewedServiceRequest(final NotificationsReadModel notificationsReadModel) {
        this.notificationsReadModel = notificationsReadModel;
    }

}
