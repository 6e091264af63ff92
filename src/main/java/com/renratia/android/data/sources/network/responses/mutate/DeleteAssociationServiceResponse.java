/*
 * Pairs a delete-association request with the server's DeletedModel, which may be null when the
 * response had no body, so bus subscribers can match the result to its request.
 */
package com.renratia.android.data.sources.network.responses.mutate;

import com.renratia.android.data.models.DeletedModel;
import com.renratia.android.data.sources.network.requests.mutate.DeleteAssociationServiceRequest;

public class DeleteAssociationServiceResponse {

    public DeleteAssociationServiceRequest request;
    public DeletedModel deleted;

    public DeleteAssociationServiceResponse(DeleteAssociationServiceRequest request, DeletedModel deleted) {
        this.deleted = deleted;
        this.request = request;
    }
}
