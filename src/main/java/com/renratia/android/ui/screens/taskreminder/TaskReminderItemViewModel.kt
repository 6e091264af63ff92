/*
 * Backs the custom reminder row. Once the row is selected with a stored time, its label shows that
 * date. A click asks the host to open a picker seeded with a start time, passing this object as
 * the callback. onDateSet stores the picked time and posts a ReminderOptionClickedEvent of type
 * CUSTOM on the activity bus. Selection state comes from the ReminderOptionViewModel base.
 */
package com.renratia.android.ui.screens.taskreminder

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.events.ReminderOptionClickedEvent
import com.renratia.android.ui.interfaces.IDateSetCallback
import com.renratia.android.ui.screens.common.viewmodels.ReminderOptionViewModel
import com.renratia.android.utils.TaskUtil
import com.renratia.android.utils.constants.ReminderType
import java.util.Calendar
import java.util.Date

class TaskReminderItemViewModel(
        isSelected: Boolean,
        var selectedReminderTimestamp: Long,
        private val defaultReminderTimestamp: Long,
        private val onReminderOptionClicked: (Long, IDateSetCallback) -> Unit) :
        ReminderOptionViewModel<ReminderType>(ReminderType.CUSTOM.label, isSelected),
        IDateSetCallback {

    override var label: String? = null
        get() {
            // If selected and the selected timestamp is valid (above 0),
            // Then return a fixed date description
            return when {
                // If the row is selected but the timestamp is 0, the generic custom text is still
                // shown.
                isSelected && selectedReminderTimestamp > 0L ->
                    TaskUtil.getFixedDateDescription(selectedReminderTimestamp)
                else -> PWApp.get().getString(R.string.custom_reminder_option)
            }
        }
        set(value) { field = value }

    private val dateTimePickerInitialTimestamp: Long
        get() = if (selectedReminderTimestamp <= 0L) defaultReminderTimestamp else selectedReminderTimestamp

    override fun onDateSet(date: Date?) {
        val calendar = Calendar.getInstance()
        // A null date leaves the calendar at the current time, so "now" is stored.
        if (date != null) {
            calendar.time = date
        }
        selectedReminderTimestamp = calendar.timeInMillis

        // Announce the picked custom reminder on the activity bus
        val event = ReminderOptionClickedEvent(ReminderType.CUSTOM, selectedReminderTimestamp)
        PWApp.get().activityBus.post(event)
    }

    override fun onItemClicked() {
        onReminderOptionClicked.invoke(dateTimePickerInitialTimestamp, this)
    }
}
