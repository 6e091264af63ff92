package com.renratia.android.events;

import com.renratia.android.utils.constants.EntityType;

/**
 * Event that notifies receivers that we are about to launch the results screen
 * for a global search.
 */
public class ShowGlobalSearchResultsEvent {

    /**
     * Pairs the entity type to search with a description shown on the results screen.
     */
    private EntityType mEntityType;
    private String mDescription;

    public ShowGlobalSearchResultsEvent(EntityType entityType, String description) {
        mEntityType = entityType;
        mDescription = description;
    }

    public EntityType getEntityType() {
        return mEntityType;
    }

    public String getDescription() {
        return mDescription;
    }
}
