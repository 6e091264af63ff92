/*
 * Success event posted on the bus after a note is deleted, pairing the delete request with the
 * server's DeletedModel.
 */
package com.renratia.android.data.sources.network.responses.mutate;

import com.renratia.android.data.models.DeletedModel;
import com.renratia.android.data.sources.network.requests.mutate.DeleteNoteServiceRequest;

import java.math.BigInteger;

public class DeleteNoteServiceResponse {

    private DeletedModel mDeletedModel;

    private DeleteNoteServiceRequest mRequest;

    public DeleteNoteServiceResponse(DeleteNoteServiceRequest request, DeletedModel deletedModel) {
        mDeletedModel = deletedModel;
        mRequest = request;
    }

    /**
     * Reads the id from the stored model, which must be non-null or this throws.
     */
    public BigInteger getDeletedNoteId() {
        return mDeletedModel.getId();
    }

    public DeleteNoteServiceRequest getRequest() {
        return mRequest;
    }
}
