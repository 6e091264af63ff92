/*
 * Adds nothing to EntityListLoadedEvent; the constructor forwards search params, entities and the
 * entire-list flag unchanged, so only the event's type differs.
 */
package com.renratia.android.events;

import com.renratia.android.data.models.BaseEntityModel;
import com.renratia.android.data.sources.network.requests.params.SearchParams;

import java.util.List;

public class SuggestedContactListLoadedEvent extends EntityListLoadedEvent {

    public SuggestedContactListLoadedEvent(SearchParams params, List<BaseEntityModel> entities, boolean isEntireListLoaded) {
        super(params, entities, isEntireListLoaded);
    }

}
