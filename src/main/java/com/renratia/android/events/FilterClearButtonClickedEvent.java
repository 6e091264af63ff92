/*
 * Carries no data; the event's type alone is the signal receivers react to.
 */
package com.renratia.android.events;

public class FilterClearButtonClickedEvent {
    public FilterClearButtonClickedEvent() {
        // Do nothing
    }
}
