/*
 * Parameters for deleting an association. Gson writes the single id under the key
 * entity_association_id.
 */
package com.renratia.android.data.sources.network.requests.params;

import com.google.gson.annotations.SerializedName;

import java.math.BigInteger;

public class DeleteAssociationRequestParams extends BaseServiceRequestParams {

    @SerializedName("entity_association_id")
    public BigInteger associationId;

    public DeleteAssociationRequestParams(BigInteger associationId) {
        super();

        this.associationId = associationId;
    }
}
