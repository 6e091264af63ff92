/*
 * Request for an auto-suggest lookup. The constructor packs the phrase, visibility filter,
 * white-list entity type and type id into one AutoSuggestModel, and keeps the entity type to
 * search in a separate field. Callers read both back through the getters.
 */
package com.renratia.android.data.sources.network.requests.fetch;

import com.renratia.android.data.models.AutoSuggestModel;
import com.renratia.android.data.sources.network.requests.BaseServiceRequest;
import com.renratia.android.utils.constants.EntityType;

import java.math.BigInteger;

public class AutoSuggestVisibilityServiceRequest extends BaseServiceRequest {

    private AutoSuggestModel mAutoSuggestModel;
    private EntityType mEntityType;

    public AutoSuggestVisibilityServiceRequest(EntityType entityType,
                                               String phrase,
                                               Integer filterVisibility,
                                               EntityType whiteListEntityType,
                                               BigInteger typeId)
    {
        super();

        mEntityType = entityType;
        // The model is built once here, so every getAssociationModels-style read of
        // getAutoSuggestModel returns this same instance.
        mAutoSuggestModel = new AutoSuggestModel(phrase, filterVisibility, whiteListEntityType, typeId);
    }

    public EntityType getEntityType() {
        return mEntityType;
    }

    public AutoSuggestModel getAutoSuggestModel() {
        return mAutoSuggestModel;
    }
}
