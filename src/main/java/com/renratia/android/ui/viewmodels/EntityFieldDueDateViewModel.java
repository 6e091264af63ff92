/*
 * Binds a task's due date to a date row that also shows a time picker. If the task has no due
 * date, the constructor sets it to this moment one day ahead. The picker is armed with that
 * Calendar and no-date changes disallowed. onDateSet writes the chosen time into the due date and
 * the recurrence policy, re-arms the picker with the new Calendar, posts an update event and
 * reports the change.
 */
package com.renratia.android.ui.viewmodels;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.TaskModel;
import com.renratia.android.events.EntityFieldUpdatedEvent;
import com.renratia.android.ui.viewmodels.interfaces.IDateSetCallback;
import com.renratia.android.utils.PWLogUtil;
import com.renratia.android.utils.PWTaskUtil;
import com.renratia.android.utils.constants.EntityFieldsViewState;

import java.util.Calendar;
import java.util.Date;

public class EntityFieldDueDateViewModel extends EntityFieldDateViewModel implements IDateSetCallback {
    private TaskModel mModel;

    public EntityFieldDueDateViewModel(CompanyUserModel companyUserModel, EntityFieldDefinitionModel entityFieldModel, EntityFieldsViewState viewState, TaskModel model) {
        super(companyUserModel, entityFieldModel, viewState);
        mModel = model;

        onValueInitialized();

        // This one Calendar is changed by initializeDueDate and then handed to the picker, so the
        // dialog opens on the task's date.
        Calendar calendar = Calendar.getInstance();

        initializeDueDate(calendar);
        initializeDatePicker(calendar, false, this);
    }

    private void initializeDueDate(Calendar calendar) {
        long dateInMillis = mModel.getDueDateTimestampInMillis();
        // Zero means no due date. Example: created at 10:30 on 4 March, the due date becomes 10:30
        // on 5 March, because adding DAY_OF_YEAR keeps the time of day.
        if (dateInMillis == 0) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            dateInMillis = calendar.getTimeInMillis();
            mModel.setDueDateTimestampInMillis(dateInMillis);
            // The model was changed without user input, so the change is reported here.
            onValueChanged();
        }
        calendar.setTimeInMillis(dateInMillis);
    }

    @Override
    public void onDateSet(Date date) {
        Calendar calendar = Calendar.getInstance();

        // A null date is logged; the Calendar then stays at the current time, which becomes the
        // new due date.
        if (date == null) {
            PWLogUtil.log(PWLogUtil.LogLevel.Assert, "Error: due date is not allowed to be set to null");
        } else {
            calendar.setTime(date);
        }

        mModel.setDueDateTimestampInMillis(calendar.getTimeInMillis());
        // The recurrence policy is given the same millis as the due date, keeping the two in step.
        mModel.updateRecurrentPolicy(calendar.getTimeInMillis());

        // Re-armed with the new Calendar so the dialog next opens on the chosen date rather than
        // the one from construction.
        initializeDatePicker(calendar, false, this);
        PWApp.get().getActivityBus().post(new EntityFieldUpdatedEvent((this)));
        onValueChanged();
    }

    @Override
    public String getText() {
        return PWTaskUtil.getFixedDateDescription(mModel.getDueDateTimestampInMillis());
    }

    @Override
    public int getIcon() { return R.drawable.ic_event_white_24dp; }

    /**
     * Makes the base picker follow the date dialog with a time dialog, so the due date carries a
     * time of day.
     */
    @Override
    protected boolean hasTimePickerDialog() { return true; }
}
