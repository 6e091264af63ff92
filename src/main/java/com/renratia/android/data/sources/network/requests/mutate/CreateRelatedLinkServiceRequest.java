/*
 * Wraps a single related link model for a create request; the model is set once in the constructor
 * and is only read back through its getter, with no operation type set.
 */
package com.renratia.android.data.sources.network.requests.mutate;

import com.renratia.android.data.models.RelatedLinkModel;
import com.renratia.android.data.sources.network.requests.BaseServiceRequest;

/**
 * Service request to create a related link.
 */
public class CreateRelatedLinkServiceRequest extends BaseServiceRequest {
    
    private RelatedLinkModel mRelatedLinkModel;

    public CreateRelatedLinkServiceRequest(RelatedLinkModel relatedLinkModel) {
        mRelatedLinkModel = relatedLinkModel;
    }

    public RelatedLinkModel getRelatedLinkModel() {
        return mRelatedLinkModel;
    }
    
        
}
