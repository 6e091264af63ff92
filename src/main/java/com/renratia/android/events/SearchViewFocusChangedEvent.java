package com.renratia.android.events;

import android.view.View;

/**
 * Records a single focus flag, set at construction and read back through hasFocus.
 */
public class SearchViewFocusChangedEvent {

    private boolean mHasFocus;

    public SearchViewFocusChangedEvent(View view, boolean hasFocus) {
        mHasFocus = hasFocus;
    }

    public boolean hasFocus() {
        return mHasFocus;
    }
}
