/*
 * Event object holding one filter item view model; the constructor sets it and getViewModel
 * returns it, with no setter.
 */
package com.renratia.android.events;

import com.renratia.android.ui.viewmodels.EntityListBottomToolbarFilterItemViewModel;

public class EntityListBottomToolbarFilterItemClickedEvent {

    private EntityListBottomToolbarFilterItemViewModel mViewModel;

    public EntityListBottomToolbarFilterItemClickedEvent(EntityListBottomToolbarFilterItemViewModel filterItemViewModel) {
        // A null argument is stored as is.
        mViewModel = filterItemViewModel;
    }

    public EntityListBottomToolbarFilterItemViewModel getViewModel() {
        return mViewModel;
    }

}
