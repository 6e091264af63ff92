package com.renratia.android.events;

import com.renratia.android.utils.constants.ReminderType;

/**
 * Event for when a user has clicked on a reminder option
 */
public class ReminderOptionClickedEvent {

    /**
     * Reminder kind chosen; isPresetOption dereferences it, so it must not be null.
     */
    private ReminderType mReminderType;
    /**
     * Stays 0 when the one-argument constructor is used.
     */
    private long mTimestamp;

    public ReminderOptionClickedEvent(ReminderType reminderType) {
        this(reminderType, 0L);
    }

    public ReminderOptionClickedEvent(ReminderType reminderType, long timestamp) {
        mReminderType = reminderType;
        mTimestamp = timestamp;
    }

    public ReminderType getReminderType() {
        return mReminderType;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    /**
     * Delegates to the reminder type, so a null type makes this throw a NullPointerException.
     */
    public boolean isPresetOption() {
        return mReminderType.isPresetOption();
    }
}
