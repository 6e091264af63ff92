/*
 * Flags a task that needs a due date but has none, reading the wrapped TaskModel again each time
 * isError is checked.
 */
package com.renratia.android.data.models.validators

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.TaskModel

class DueDateValidator(var entity: TaskModel) : BaseValidator() {
    // IValidator
    override val isError: Boolean get(): Boolean {
        // A zero timestamp counts as no due date: a reminder set with timestamp 0 fails, while any
        // nonzero timestamp passes.
        return entity.dueDateTimestampInMillis == 0L && (entity.hasReminder || entity.hasRecurrence())
    }

    override val type: String get() = ValidatorType.DUE_DATE.toString()
    override val validationFailedMessage: String
        get() {
            return PWApp.get().getString(R.string.error_task_due_date_is_required)
        }
}
