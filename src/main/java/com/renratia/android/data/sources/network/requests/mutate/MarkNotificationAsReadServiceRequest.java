/*
 * Describes a request that marks either one activity log entry or all of them as read; both public
 * constructors call the private one first, so the model always carries the timestamp taken when
 * the request is built.
 */
package com.renratia.android.data.sources.network.requests.mutate;

import com.renratia.android.data.models.MarkNotificationAsReadModel;
import com.renratia.android.data.sources.network.requests.BaseServiceRequest;
import com.renratia.android.utils.DateUtil;

import java.math.BigInteger;

/**
 * Service request to mark a single notification or all notifications as read.
 */
public class MarkNotificationAsReadServiceRequest extends BaseServiceRequest {

    public BigInteger activityLogId;
    public boolean markAll;

    public MarkNotificationAsReadModel model;

    private MarkNotificationAsReadServiceRequest() {
        model = new MarkNotificationAsReadModel(DateUtil.INSTANCE.getCurrentTimestamp());
    }

    public MarkNotificationAsReadServiceRequest(final boolean markAll) {
        this();
        this.markAll = markAll;
    }

    /**
     * Targets one entry, so markAll is false; the markAll constructor leaves activityLogId null
     * instead.
     */
    public MarkNotificationAsReadServiceRequest(final BigInteger activityLogId) {
        this();
        this.activityLogId = activityLogId;
        this.markAll = false;
    }
}
