/*
 * Wraps one SavedSearchModel, stored by the constructor and returned unchanged by the getter;
 * nothing stops a null model being passed and read back.
 */
package com.renratia.android.events;

import com.renratia.android.data.models.SavedSearchModel;

public class SavedFilterApplyButtonClickedEvent {
    private SavedSearchModel mSavedSearchModel;

    public SavedFilterApplyButtonClickedEvent(SavedSearchModel savedSearchModel) {
        mSavedSearchModel = savedSearchModel;
    }
    public SavedSearchModel getSavedSearchModel() {
        return mSavedSearchModel;
    }
}
