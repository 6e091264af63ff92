package com.renratia.android.events;

/**
 * Event which notifies receivers that the recent contact list has changed meaningfully
 * and that data may need to be refreshed.
 */
public class RecentContactListChangedEvent extends EntityListChangedEvent {

}
