package com.renratia.android.events;

import com.renratia.android.data.models.BaseEntityModel;
import com.renratia.android.data.sources.network.requests.params.SearchParams;

import java.util.List;

/**
 * Event which notifies receivers that a new list of models has come in
 * from a paginated response or search
 */
public class EntityListLoadedEvent {

    /**
     * Public mutable fields. The entities are the models loaded for these search params.
     */
    public SearchParams searchParams;
    public List<BaseEntityModel> entities;
    /**
     * Tells receivers whether the whole list is now loaded, not just this page.
     */
    public boolean isEntireListLoaded;

    public EntityListLoadedEvent(SearchParams searchParams, List<BaseEntityModel> entities, boolean isEntireListLoaded) {
        this.searchParams = searchParams;
        this.entities = entities;
        this.isEntireListLoaded = isEntireListLoaded;
    }
}
