/*
 * Event object holding one custom filter item view model, set by the constructor and returned by
 * getViewModel.
 */
package com.renratia.android.events;

import com.renratia.android.ui.viewmodels.EntityListBottomToolbarCustomFilterItemViewModel;

public class EntityListBottomToolbarCustomFilterItemClickedEvent {

    private EntityListBottomToolbarCustomFilterItemViewModel mViewModel;

    public EntityListBottomToolbarCustomFilterItemClickedEvent(EntityListBottomToolbarCustomFilterItemViewModel customFilterItemViewModel) {
        // There is no null check, so a null argument passes through to getViewModel.
        mViewModel = customFilterItemViewModel;
    }

    public EntityListBottomToolbarCustomFilterItemViewModel getViewModel() {
        return mViewModel;
    }

}
