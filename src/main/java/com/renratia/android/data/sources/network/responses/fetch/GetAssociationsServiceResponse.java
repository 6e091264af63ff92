/*
 * Response for a get-associations request, pairing that request with the list of AssociationModel
 * it returned.
 */
package com.renratia.android.data.sources.network.responses.fetch;

import com.renratia.android.data.models.AssociationModel;
import com.renratia.android.data.sources.network.requests.fetch.GetAssociationsServiceRequest;
import com.renratia.android.data.sources.network.responses.BaseServiceResponse;

import java.util.ArrayList;
import java.util.List;

public class GetAssociationsServiceResponse extends BaseServiceResponse {

    private List<AssociationModel> associationModels;

    public GetAssociationsServiceResponse(GetAssociationsServiceRequest serviceRequest,
                                          List<AssociationModel> associationModels) {

        super(serviceRequest);
        // A null list becomes an empty ArrayList, so getAssociationModels never returns null. A
        // non-null list is kept as given, not copied.
        this.associationModels = associationModels == null ? new ArrayList<AssociationModel>() : associationModels;
    }

    public List<AssociationModel> getAssociationModels() {
        return associationModels;
    }
}
