package com.renratia.android.events;

import com.renratia.android.data.models.FilterDateModel;

/**
 * Bundles three values fixed in the constructor: whether the click came from the preset view, the
 * selected date filter model, and the display name shown for it. No setters exist, so receivers
 * only read them.
 */
public class FilterDateClickedEvent {
    private boolean mIsPresetView;
    private FilterDateModel mSelectedFilterDateModel;
    private String mSelectedFilterDisplayName;

    public FilterDateClickedEvent(boolean isPresetView, FilterDateModel selectedFilterDateModel,
            String selectedFilterDisplayName) {
        mIsPresetView = isPresetView;
        mSelectedFilterDateModel = selectedFilterDateModel;
        mSelectedFilterDisplayName = selectedFilterDisplayName;
    }

    public boolean isPresetView() {
        return mIsPresetView;
    }

    public FilterDateModel getSelectedFilterDateModel() {
        return mSelectedFilterDateModel;
    }

    public String getSelectedFilterDisplayName() {
        return mSelectedFilterDisplayName;
    }
}
