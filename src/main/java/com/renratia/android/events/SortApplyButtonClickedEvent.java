package com.renratia.android.events;

import com.renratia.android.ui.screens.sorting.SortItemViewModel;
import com.renratia.android.utils.constants.EntityType;

/**
 * Carries the sort that the user applied to the list of the given entity type.
 */
public class SortApplyButtonClickedEvent {
    private EntityType mEntityType;
    private SortItemViewModel mSortItemViewModel;

    public SortApplyButtonClickedEvent(EntityType entityType, SortItemViewModel sortItemViewModel) {
        mEntityType = entityType;
        mSortItemViewModel = sortItemViewModel;
    }

    public EntityType getEntityType() {
        return mEntityType;
    }

    public SortItemViewModel getSortItemViewModel() {
        return mSortItemViewModel;
    }
}
