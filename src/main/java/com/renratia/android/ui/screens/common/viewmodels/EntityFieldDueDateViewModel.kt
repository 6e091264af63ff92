/*
 * Edits a task's due date through a date-and-time picker, and the TaskModel is the only store of
 * the value. Construction seeds the picker calendar from the saved timestamp, or from one day
 * ahead when none is set, registers a DueDateValidator and wires a clear button that sets the
 * timestamp to zero. A picked date or a clear writes the model, posts an EntityFieldUpdatedEvent
 * on the activity bus and calls onValueChanged. onDateSet also builds the picker again from the
 * new calendar.
 */
package com.renratia.android.ui.screens.common.viewmodels

import android.view.View
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.TaskModel
import com.renratia.android.data.models.validators.DueDateValidator
import com.renratia.android.events.EntityFieldUpdatedEvent
import com.renratia.android.ui.interfaces.IDateSetCallback
import com.renratia.android.utils.TaskUtil
import com.renratia.android.utils.constants.EntityFieldsViewState
import java.util.Calendar
import java.util.Date

class EntityFieldDueDateViewModel(
    fieldDefinitionModel: EntityFieldDefinitionModel?,
    viewState: EntityFieldsViewState,
    private val model: TaskModel
) : EntityFieldDateViewModel(fieldDefinitionModel, viewState), IDateSetCallback {

    override val icon: Int
        get() = R.drawable.ic_event

    override val text: String?
        get() = TaskUtil.getFixedDateDescription(model.dueDateTimestampInMillis)

    init {
        onValueInitialized()
        val calendar = Calendar.getInstance()
        initializeDueDate(calendar)
        // allowNoDate is false, so the picker itself cannot remove the date; removing it goes
        // through the clear button, which stores zero.
        initializeDatePicker(calendar, false, this)
        addValidator(DUE_DATE_VALIDATOR_KEY, DueDateValidator(model))
        onClearClickListener = View.OnClickListener {
            model.dueDateTimestampInMillis = 0L
            PWApp.get().activityBus.post(EntityFieldUpdatedEvent(this@EntityFieldDueDateViewModel))
            onValueChanged()
        }
    }

    override fun onDateSet(dueDate: Date?) {
        val calendar = Calendar.getInstance()
        // A null date falls back to the current moment instead of clearing the field.
        if (dueDate != null) {
            calendar.time = dueDate
        }
        model.dueDateTimestampInMillis = calendar.timeInMillis
        model.updateRecurrentPolicy(calendar.timeInMillis)
        initializeDatePicker(calendar, false, this)
        PWApp.get().activityBus.post(EntityFieldUpdatedEvent(this))
        onValueChanged()
    }

    fun validate() {
        performValidation()
        updateErrorMessage()
    }

    override fun performValidation() {
        super.performValidation()
        (getValidator(DUE_DATE_VALIDATOR_KEY) as DueDateValidator?)?.entity = model
    }

    override fun hasTimePickerDialog(): Boolean {
        return true
    }

    override val isClearButtonVisible: Boolean
        get() = model.dueDateTimestampInMillis != 0L

    private fun initializeDueDate(calendar: Calendar) {
        var dueDateTimestamp = model.dueDateTimestampInMillis

        // A zero timestamp means no due date, so the calendar moves one day past now and keeps the
        // current time of day.
        if (dueDateTimestamp == 0L) {
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            dueDateTimestamp = calendar.timeInMillis
        }

        calendar.timeInMillis = dueDateTimestamp
    }

    companion object {
        private val DUE_DATE_VALIDATOR_KEY = "due_date_validator"
    }
}
