/*
 * Edits a reminder timestamp, stored in milliseconds on any IHasReminder model, through a date
 * picker that also offers a time picker. A stored value of 0 means no reminder: the picker then
 * opens at the current time tomorrow, and the row text is empty. For each date chosen or reset,
 * the value is written to the model, the picker is rebuilt from the new value, an
 * EntityFieldUpdatedEvent is posted and onValueChanged runs, in that order.
 */
package com.renratia.android.ui.viewmodels;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.interfaces.IHasReminder;
import com.renratia.android.events.EntityFieldUpdatedEvent;
import com.renratia.android.ui.viewmodels.interfaces.IDateSetCallback;
import com.renratia.android.utils.DateUtil;
import com.renratia.android.utils.constants.EntityFieldsViewState;

import java.util.Calendar;
import java.util.Date;

public class EntityFieldReminderDateViewModel
        extends EntityFieldDateViewModel
        implements IDateSetCallback {

    private IHasReminder mModel;

    public EntityFieldReminderDateViewModel(
            CompanyUserModel companyUserModel,
            EntityFieldDefinitionModel entityFieldDefinitionModel,
            EntityFieldsViewState viewState,
            IHasReminder model) {
        super(companyUserModel, entityFieldDefinitionModel, viewState);
        mModel = model;

        onValueInitialized();

        initializeDatePicker();
    }

    private void initializeDatePicker() {
        Calendar calendar = Calendar.getInstance();

        long timestampInMillis = mModel.getReminderTimestampInMillis();
        // Example: with no reminder stored and the clock at 10:00, the picker opens at 10:00
        // tomorrow. A stored value is used as is.
        if (timestampInMillis == 0) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            timestampInMillis = calendar.getTimeInMillis();
        }
        // In the default case this sets the same value the calendar already holds, so it only
        // matters when a reminder was stored.
        calendar.setTimeInMillis(timestampInMillis);

        initializeDatePicker(calendar, this);
    }

    @Override
    public void onDateSet(Date date) {
        Calendar calendar = Calendar.getInstance();

        // reset
        if (date == null) {
            // A null date means the reminder was cleared. Epoch 0 is the no-reminder value, which
            // getText turns into an empty string.
            calendar.setTimeInMillis(0);
        } else {
            calendar.setTime(date);
        }

        mModel.setReminderTimestampInMillis(calendar.getTimeInMillis());

        // Re-initialize the date picker with the new value of date
        initializeDatePicker();

        // Posted after the model and picker are updated, so subscribers read the new timestamp.
        PWApp.get().getActivityBus().post(new EntityFieldUpdatedEvent(this));

        onValueChanged();
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_access_time_white_24dp;
    }

    @Override
    public String getText() {
        long reminderDateInMillis = mModel.getReminderTimestampInMillis();
        // Values of 0 or below show nothing. Otherwise the format grows with distance: a reminder
        // today shows only the time, one later this year shows short month, day and time, and any
        // other also shows the full year.
        if (reminderDateInMillis > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(reminderDateInMillis);
            Date reminderDate = calendar.getTime();

            if (DateUtil.INSTANCE.isToday(reminderDate)) {
                return DateUtil.INSTANCE.getDisplayTimeFormat().format(reminderDate);
            } else if (DateUtil.INSTANCE.isThisYear(reminderDate)) {
                return DateUtil.INSTANCE.getDisplayShortMonthDateAndTimeFormat().format(reminderDate);
            } else {
                return DateUtil.INSTANCE.getDisplayShortMonthFullYearDateAndTimeFormat().format(reminderDate);
            }
        }
        return "";
    }

    @Override
    protected boolean hasTimePickerDialog() {
        // Reminders carry a time of day, so this row opts into the time picker dialog.
        return true;
    }
}
