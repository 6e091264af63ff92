/*
 * Result holder for creating a file document on an entity, bundling the request, the created
 * FileDocumentModel and an association id in public fields set by the constructor. Extending
 * BaseDataModel lets it go wherever a data model is expected.
 */
package com.renratia.android.data.sources.network.responses.mutate;

import com.renratia.android.data.models.BaseDataModel;
import com.renratia.android.data.models.FileDocumentModel;
import com.renratia.android.data.sources.network.requests.mutate.CreateEntityFileDocumentServiceRequest;

import java.math.BigInteger;

public class FileDocumentCreateServiceResponse extends BaseDataModel {

    public CreateEntityFileDocumentServiceRequest request;
    public FileDocumentModel entity;
    public BigInteger associationId;

    public FileDocumentCreateServiceResponse(CreateEntityFileDocumentServiceRequest request, FileDocumentModel entity, BigInteger associationId) {
        this.request = request;
        this.entity = entity;
        this.associationId = associationId;
    }

}
