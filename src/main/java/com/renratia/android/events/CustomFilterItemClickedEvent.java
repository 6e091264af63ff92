/*
 * Carries the filter group view model that was clicked; it is set once in the constructor and read
 * back only through the getter.
 */
package com.renratia.android.events;

import com.renratia.android.ui.screens.filters.activefilter.FilterGroupViewModel;

public class CustomFilterItemClickedEvent {
    private FilterGroupViewModel mFilterGroupViewModel;

    public CustomFilterItemClickedEvent(FilterGroupViewModel filterGroupViewModel) {
        mFilterGroupViewModel = filterGroupViewModel;
    }

    public FilterGroupViewModel getFilterGroupViewModel() {
        return mFilterGroupViewModel;
    }
}
