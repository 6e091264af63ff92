package com.renratia.android.events;

import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel;

/**
 * Event for when a viewModel property has changed
 */
public class ViewModelChangedEvent {

    /**
     * The item whose property changed. It is set once and exposed by the getter.
     */
    private BaseItemViewModel mViewModel;

    public ViewModelChangedEvent(BaseItemViewModel viewModel) {
        mViewModel = viewModel;
    }

    public BaseItemViewModel getViewModel() {
        return mViewModel;
    }
}
