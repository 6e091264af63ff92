/*
 * Success event posted on the bus after an activity log is deleted, pairing the delete request
 * with the server's DeletedModel so subscribers can match it to their request.
 */
package com.renratia.android.data.sources.network.responses.mutate;

import com.renratia.android.data.models.DeletedModel;
import com.renratia.android.data.sources.network.requests.mutate.DeleteActivityLogServiceRequest;

import java.math.BigInteger;

public class DeleteActivityLogServiceResponse {

    private DeletedModel mDeletedModel;

    private DeleteActivityLogServiceRequest mRequest;

    public DeleteActivityLogServiceResponse(DeleteActivityLogServiceRequest request, DeletedModel deletedModel) {
        mDeletedModel = deletedModel;
        mRequest = request;
    }

    /**
     * Reads the id from the stored model, which must be non-null or this throws.
     */
    public BigInteger getDeletedActivityLogId() {
        return mDeletedModel.getId();
    }

    public DeleteActivityLogServiceRequest getRequest() {
        return mRequest;
    }
}
