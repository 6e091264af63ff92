/*
 * Carries the selected SavedSearchModel, set in the constructor and read through the getter.
 */
package com.renratia.android.events;

import com.renratia.android.data.models.SavedSearchModel;

public class SavedFiltersLoadedEvent {
    public SavedFiltersLoadedEvent(SavedSearchModel savedSearchModel) {
        mSelectedSavedSearchModel = savedSearchModel;
    }

    /**
     * Declaring the field below the constructor changes nothing: with no initializer, the
     * constructor's assignment is the value that stays.
     */
    private SavedSearchModel mSelectedSavedSearchModel;

    public SavedSearchModel getSelectedSavedSearchModel() {
        return mSelectedSavedSearchModel;
    }
}
