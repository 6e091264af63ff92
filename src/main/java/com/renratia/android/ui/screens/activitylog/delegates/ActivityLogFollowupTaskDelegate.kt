/*
 * Manages one optional follow-up task for an activity log being created. It binds the task row on
 * construction and removes the task on request. Opening edits the current task, or starts a new
 * task associated with the source entity when there is none. saveTask creates the task linked to
 * whichever source type and id it is given.
 */
package com.renratia.android.ui.screens.activitylog.delegates

import android.view.View
import com.renratia.android.PWApp
import com.renratia.android.data.models.TaskModel
import com.renratia.android.data.repositories.EntityRepository
import com.renratia.android.ui.screens.activitylog.activities.ActivityLogCreationActivity
import com.renratia.android.ui.views.EntityEntryRowView
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

class ActivityLogFollowupTaskDelegate(
        activity: ActivityLogCreationActivity,
        followupTask: TaskModel?,
        sourceEntityType: EntityType?,
        sourceEntityId: BigInteger?,
        sourceEntityName: String?,
        private val taskRowView: EntityEntryRowView
) {
    /**
     * Holds the constructor's task, where null means no follow-up. setTask replaces it and
     * refreshes the row to match.
     */
    var followupTask = followupTask

    init {
        val removeTaskListener = View.OnClickListener { setTask(null) }
        val openTaskClickListener = View.OnClickListener {
            // The task is read at click time rather than captured in init, so a task set later
            // through setTask is the one that opens.
            val task = this.followupTask
            if (task != null) {
                IntentRouter.buildEntityEditActivity(task, false)
                        .startActivity(activity)
            } else {
                IntentRouter.launchEntityEntryActivityWithAssociation(
                        activity,
                        sourceEntityName,
                        EntityType.TASK,
                        sourceEntityType,
                        sourceEntityId,
                        sourceEntityName,
                        false
                )
            }
        }
        taskRowView.configureView(this.followupTask, EntityType.TASK, openTaskClickListener, removeTaskListener)
    }

    fun setTask(taskModel: TaskModel?) {
        followupTask = taskModel
        taskRowView.refreshView(taskModel)
    }

    fun saveTask(sourceEntityType: EntityType?, sourceEntityId: BigInteger?) {
        // The primary entity is cleared before creation, so the task is linked only through the
        // association data passed to createEntity.
        followupTask?.primaryEntity = null
        followupTask?.let {
            PWApp.get().entityRepository.createEntity(it,
                    EntityRepository.CreateEntityAssociationData(sourceEntityId, sourceEntityType), null)
        }
    }
}
