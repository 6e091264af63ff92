package com.renratia.android.ui.recyclerview;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.renratia.android.ui.recyclerview.interfaces.IOnScrollStateChangedListener;
import com.renratia.android.utils.PWKeyboardUtil;

/**
 * Listens on scroll state changes and hides the keyboard when it changes to DRAGGING
 */
public abstract class DismissKeyboardOnScrollListener implements IOnScrollStateChangedListener {

    @Override
    public void onScrollStateChanged(
        RecyclerView recyclerView,
        int newState
    ) {
        // Only DRAGGING, meaning the user's finger, hides the keyboard. Settling and programmatic
        // scrolls leave it open.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            PWKeyboardUtil.hideKeyboard(getActivity());
        }
    }

    /**
     * Supplied by the subclass and read at the start of each drag.
     */
    public abstract Activity getActivity();
}
