package com.renratia.android.events;

/**
 * Event for scrolling a recyclerView to a specific position
 */
public class ScrollToPositionEvent {

    /**
     * Final, so the target position is fixed at construction.
     */
    private final int mPosition;

    public ScrollToPositionEvent(int position) {
        mPosition = position;
    }

    public int getPosition() {
        return mPosition;
    }

}
