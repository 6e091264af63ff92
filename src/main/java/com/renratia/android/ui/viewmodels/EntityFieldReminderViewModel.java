/*
 * Shows a task's reminder as a selectable row, with a field definition built here instead of
 * supplied by the caller. Its text comes from the reminder type that PWTaskUtil derives from the
 * task's reminder policy and timestamp. Tapping the row runs the click listener that PWTaskUtil
 * builds for the task. Clearing is offered only when the row is editable and the task has a
 * reminder, and it is carried out by posting an event.
 */
package com.renratia.android.ui.viewmodels;

import android.view.View;

import androidx.annotation.Nullable;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.CompanyUserModel;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.TaskModel;
import com.renratia.android.events.EntityFieldReminderClearedEvent;
import com.renratia.android.utils.PWTaskUtil;
import com.renratia.android.utils.constants.EntityFieldsViewState;
import com.renratia.android.utils.constants.ReminderType;

public class EntityFieldReminderViewModel extends EntityFieldSelectableViewModel {

    private static final String FAKE_DEFINITION_NAME = "fake_reminder";

    private TaskModel mTaskModel;
    private boolean mIsEditable;

    public EntityFieldReminderViewModel(
            CompanyUserModel companyUserModel,
            TaskModel taskModel,
            EntityFieldsViewState viewState,
            boolean isEditable) {
        super(companyUserModel,
                new EntityFieldDefinitionModel(FAKE_DEFINITION_NAME,
                        "reminder_date",
                        FAKE_DEFINITION_NAME),
                viewState);
        mTaskModel = taskModel;
        mIsEditable = isEditable;

        // Unlike the recurrence row, the whole task is handed to the listener.
        setOnClickListener(PWTaskUtil.getReminderClickListener(taskModel));
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_notifications_white_24dp;
    }

    @Override
    public String getText() {
        ReminderType reminderType = PWTaskUtil.getReminderType(mTaskModel.getReminderPolicy(),
                mTaskModel.getReminderTimestampInMillis());

        // There are three cases: no derivable type gives an empty row, a preset type shows its own
        // label, and any other type shows the fixed timestamp as described by PWTaskUtil.
        if (reminderType == null) {
            return "";
        } else if (reminderType.isPresetOption()) {
            return reminderType.getLabel();
        } else {
            return PWTaskUtil.getFixedDateDescription(mTaskModel.getReminderTimestampInMillis());
        }
    }

    @Override
    public String getLabel() {
        return PWApp.get().getString(R.string.reminder_field_label);
    }

    @Override
    public boolean isEditable() {
        return mIsEditable;
    }

    @Override
    public boolean isClearButtonVisible() {
        // Uses the task's own hasReminder flag, not a timestamp check, to decide whether there is
        // anything to clear.
        return isEditable() && mTaskModel.getHasReminder();
    }

    @Nullable
    @Override
    public View.OnClickListener getOnClearClickListener() {
        if (!isEditable()) {
            return null;
        }

        // Only posts the task on the activity bus; the task is left unchanged here.
        return (view) -> {
            PWApp.get().getActivityBus().post(new EntityFieldReminderClearedEvent(mTaskModel));
        };
    }
}
