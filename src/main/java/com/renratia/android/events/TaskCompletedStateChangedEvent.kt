package com.renratia.android.events

import com.renratia.android.data.models.TaskModel

/**
 * Posted after a task's completed flag was changed on the model itself.
 */
class TaskCompletedStateChangedEvent(val taskModel: TaskModel?)
