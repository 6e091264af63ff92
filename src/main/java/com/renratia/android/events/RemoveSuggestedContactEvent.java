/*
 * Carries one int index, set by the constructor with no range check.
 */
package com.renratia.android.events;

public class RemoveSuggestedContactEvent {

    private int mIndex;

    public RemoveSuggestedContactEvent(int index) {
        mIndex = index;
    }

    public int getIndex() {
        return mIndex;
    }

}
