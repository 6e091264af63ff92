package com.renratia.android.events;

import com.renratia.android.data.models.TaskModel;

/**
 * Wraps a single task model that is fixed at construction and exposed through one getter.
 */
public class EntityFieldRecurrenceClearedEvent {

    private TaskModel mTaskModel;

    public EntityFieldRecurrenceClearedEvent(TaskModel taskModel) {
        mTaskModel = taskModel;
    }

    public TaskModel getTaskModel() {
        return mTaskModel;
    }
}
