package com.renratia.android.events;

import com.renratia.android.data.models.CoreEntityModel;

/**
 * Event fired when we need to notify that a suggestion has been clicked.
 */
public class EntitySuggestionSelectedEvent {

    /**
     * The clicked suggestion, public and mutable.
     */
    public CoreEntityModel suggestion;

    public EntitySuggestionSelectedEvent(CoreEntityModel suggestion) {
        this.suggestion = suggestion;
    }

}
