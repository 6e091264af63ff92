package com.renratia.android.events;

import com.renratia.android.data.models.TaskModel;

/**
 * Wraps a single task model that is fixed at construction and exposed through one getter.
 */
public class EntityFieldReminderClearedEvent {

    private TaskModel mTaskModel;

    public EntityFieldReminderClearedEvent(TaskModel taskModel) {
        mTaskModel = taskModel;
    }

    public TaskModel getTaskModel() {
        return mTaskModel;
    }
}
