package com.renratia.android.events;

import com.renratia.android.data.models.BaseEntityModel;
import com.renratia.android.data.sources.network.requests.params.SearchParams;

import java.util.List;

/**
 * Event which notifies receivers that a new list of models has come in
 * for the recent contact list
 */
public class RecentContactListLoadedEvent extends EntityListLoadedEvent {

    /**
     * Adds no fields. Its distinct type alone separates recent-contact loads from other list
     * loads.
     */
    public RecentContactListLoadedEvent(SearchParams searchParams, List<BaseEntityModel> entities, boolean isEntireListLoaded) {
        super(searchParams, entities, isEntireListLoaded);
    }
}
