package com.renratia.android.events;

import com.renratia.android.ui.screens.sorting.SortItemViewModel;

/**
 * Carries the sort item view model that was clicked; it is set once in the constructor and read
 * back only through the getter.
 */
public class SortItemClickedEvent {
    private SortItemViewModel mSortItemViewModel;

    public SortItemClickedEvent(SortItemViewModel sortItemViewModel) {
        mSortItemViewModel = sortItemViewModel;
    }

    public SortItemViewModel getSortItemViewModel() {
        return mSortItemViewModel;
    }
}
