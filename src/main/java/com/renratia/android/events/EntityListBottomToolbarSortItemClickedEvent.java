/*
 * Event object holding one sort item view model, set only by the constructor and returned
 * unchanged by getViewModel.
 */
package com.renratia.android.events;

import com.renratia.android.ui.viewmodels.EntityListBottomToolbarSortItemViewModel;

public class EntityListBottomToolbarSortItemClickedEvent {

    private EntityListBottomToolbarSortItemViewModel mViewModel;

    public EntityListBottomToolbarSortItemClickedEvent(EntityListBottomToolbarSortItemViewModel sortItemViewModel) {
        // Stored without a null check.
        mViewModel = sortItemViewModel;
    }

    public EntityListBottomToolbarSortItemViewModel getViewModel() {
        return mViewModel;
    }

}
