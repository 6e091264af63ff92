/*
 * Holds a single SavedSearchModel fixed at construction, since no setter exists; receivers get
 * back the very reference the sender passed in.
 */
package com.renratia.android.events;

import com.renratia.android.data.models.SavedSearchModel;

public class SavedFilterItemSelectedEvent {
    private SavedSearchModel mSavedSearchModel;

    public SavedFilterItemSelectedEvent(SavedSearchModel savedSearchModel) {
        mSavedSearchModel = savedSearchModel;
    }
    public SavedSearchModel getSavedSearchModel() {
        return mSavedSearchModel;
    }
}
