/*
 * Response for an associations count request, pairing that request with the AssociationsCountModel
 * returned for it.
 */
package com.renratia.android.data.sources.network.responses.fetch;

import com.renratia.android.data.models.AssociationsCountModel;
import com.renratia.android.data.sources.network.requests.fetch.GetAssociationsCountServiceRequest;
import com.renratia.android.data.sources.network.responses.BaseServiceResponse;

public class GetAssociationsCountServiceResponse extends BaseServiceResponse {

    public AssociationsCountModel countModel;

    /**
     * Only a GetAssociationsCountServiceRequest is accepted, so getRequest can be cast back to
     * that type.
     */
    public GetAssociationsCountServiceResponse(GetAssociationsCountServiceRequest serviceRequest,
                                               AssociationsCountModel countModel) {

        super(serviceRequest);
        this.countModel = countModel;
    }
}
