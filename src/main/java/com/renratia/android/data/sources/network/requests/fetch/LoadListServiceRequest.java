/*
 * Bundles search parameters, an entity type and a search request type for a list load. It also
 * records the given referrer on the inherited base field.
 */
package com.renratia.android.data.sources.network.requests.fetch;

import com.renratia.android.data.sources.network.requests.BaseServiceRequest;
import com.renratia.android.data.sources.network.requests.params.SearchParams;
import com.renratia.android.utils.constants.EntityType;

/**
 * Container for List Load Request from Network data source
 */

public class LoadListServiceRequest extends BaseServiceRequest {
    /**
     * The search params and entity type are final. searchRequestType is not final, but this class
     * has no setter for it.
     */
    private final SearchParams mSearchParams;
    private final EntityType mEntityType;
    private       SearchParams.SearchRequestType searchRequestType;

    //
    // Instantiation
    //

    public LoadListServiceRequest(Object referrer, SearchParams searchParams, EntityType entityType,
                                  SearchParams.SearchRequestType searchRequestType) {
        // This writes the inherited public referrer field, which otherwise starts as null.
        this.referrer = referrer;
        mSearchParams = searchParams;
        mEntityType = entityType;
        this.searchRequestType = searchRequestType;
    }

    //
    // Getters/Setters
    //

    public SearchParams getSearchParams() {
        return mSearchParams;
    }

    public EntityType getEntityType() {
        return mEntityType;
    }

    public SearchParams.SearchRequestType getSearchRequestType() {
        return this.searchRequestType;
    }
}
