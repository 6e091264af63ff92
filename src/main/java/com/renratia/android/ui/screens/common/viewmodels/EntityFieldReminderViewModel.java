package com.renratia.android.ui.screens.common.viewmodels;

import android.view.View;

import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.data.models.EntityFieldDefinitionModel;
import com.renratia.android.data.models.TaskModel;
import com.renratia.android.events.EntityFieldReminderClearedEvent;
import com.renratia.android.utils.TaskUtil;
import com.renratia.android.utils.constants.EntityFieldsViewState;
import com.renratia.android.utils.constants.ReminderType;

/**
 * Shows a task's reminder as a selectable field that opens reminder choice on click. The field can
 * offer a clear button that posts an event. Because a task has no field definition, it builds one
 * under a fixed name. Its text is empty when there is no reminder type, the preset label for
 * preset types, and a fixed-date description otherwise. Editability comes from the constructor
 * flag and controls both the clear button and its listener.
 */
public class EntityFieldReminderViewModel extends EntityFieldSelectableViewModel {

    /**
     * Fixed name used to build a definition model for this field, since it is not created from a
     * definition.
     */
    private static final String FAKE_DEFINITION_NAME = "fake_reminder";
    private TaskModel mTaskModel;
    private boolean mIsEditable;

    public EntityFieldReminderViewModel(TaskModel aTaskModel, EntityFieldsViewState aViewState, boolean aIsEditable) {

        super(new EntityFieldDefinitionModel(FAKE_DEFINITION_NAME, "reminder_date", FAKE_DEFINITION_NAME), aViewState);

        mTaskModel = aTaskModel;
        mIsEditable = aIsEditable;
        // The click listener is built once from this task instance.
        setOnClickListener(TaskUtil.getReminderClickListener(aTaskModel));
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_notifications_white_24dp;
    }

    @Override
    public String getText() {

        // The type is derived from both the policy and the timestamp; a null result means no
        // reminder is shown.
        final ReminderType reminderType = TaskUtil.INSTANCE.getReminderType(mTaskModel.getReminderPolicy(), mTaskModel.getReminderTimestampInMillis());
        if (reminderType == null) {
            return "";
        }
        if (reminderType.isPresetOption()) {
            return reminderType.getLabel();
        } else {
            // Non-preset types are shown as a description of the stored timestamp.
            return TaskUtil.getFixedDateDescription(mTaskModel.getReminderTimestampInMillis());
        }
    }

    @Override
    public String getLabel() {
        // The label comes from a string resource instead of the definition model built in the
        // constructor.
        return PWApp.get().getString(R.string.reminder_field_label);
    }

    @Override
    public boolean isEditable() {
        return mIsEditable;
    }

    @Override
    public boolean isClearButtonVisible()
    {
        // The button shows only when editing is allowed and the task has a reminder.
        return isEditable() && mTaskModel.getHasReminder();
    }

    @Override
    public View.OnClickListener getOnClearClickListener() {
        if (!isEditable()) {
            // Returns null when not editable, in step with isClearButtonVisible.
            return null;
        }
        // Clearing posts an event on the activity bus with the task, and does not change the task
        // here.
        return view -> PWApp.get().getActivityBus().post(new EntityFieldReminderClearedEvent(mTaskModel));
    }
}
