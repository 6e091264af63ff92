/*
 * Models the custom choice in a reminder option list. Tapping it opens a date-time picker seeded
 * with the chosen time or, if none is set, the default time. The picked date is stored as
 * selectedReminderTimestamp and announced on the activity bus as a CUSTOM
 * ReminderOptionClickedEvent. While the option is selected, the label switches from the generic
 * custom text to that date's description.
 */
package com.renratia.android.ui.viewmodels

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.events.ReminderOptionClickedEvent
import com.renratia.android.ui.interfaces.IDateSetCallback
import com.renratia.android.utils.DatePickerUtil
import com.renratia.android.utils.TaskUtil
import com.renratia.android.utils.constants.ReminderType

import java.util.Calendar
import java.util.Date

class CustomReminderOptionViewModel(isSelected: Boolean,
                                    var selectedReminderTimestamp: Long,
                                    private val defaultReminderTimestamp: Long)
    : SelectableOptionViewModel<ReminderType>(ReminderType.CUSTOM.label, isSelected), IDateSetCallback {

    private var label: String? = null

    private fun getDateTimePickerInitialTimestamp(): Long {
        // A zero or negative value means no custom time has been chosen yet.
        if (selectedReminderTimestamp <= 0) {
            return defaultReminderTimestamp
        }

        return selectedReminderTimestamp
    }

    override fun getLabel(): String {
        if (!isSelected || selectedReminderTimestamp <= 0) {
            return PWApp.get().getString(R.string.custom_reminder_option)
        }

        return TaskUtil.getFixedDateDescription(selectedReminderTimestamp)
    }

    override fun setLabel(label: String?) {
        this.label = label
    }

    override fun onDateSet(date: Date) {
        val dateTime = Calendar.getInstance()
        dateTime.time = date
        selectedReminderTimestamp = dateTime.timeInMillis

        PWApp.get().activityBus.post(ReminderOptionClickedEvent(ReminderType.CUSTOM, selectedReminderTimestamp))
    }

    override fun onItemClicked() {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = getDateTimePickerInitialTimestamp()
        // Passing this as the callback routes the picked date back into onDateSet, which stores it
        // and posts the event.
        DatePickerUtil.getDatePickerBuilder(calendar, false, true, this).build(PWApp.getContext()).show()
    }
}
