package com.renratia.android.ui.activities.delegates;

import android.view.View;

import com.renratia.android.PWApp;
import com.renratia.android.data.models.TaskModel;
import com.renratia.android.data.repositories.EntityRepository;
import com.renratia.android.ui.activities.BaseActivity;
import com.renratia.android.ui.views.EntityEntryRowView;
import com.renratia.android.utils.IntentRouter;
import com.renratia.android.utils.constants.EntityType;

import java.math.BigInteger;

/**
 * Delegate handling behavior related to the follow-up task component
 */
public class ActivityLogFollowupTaskDelegate {

    // data
    private TaskModel mTaskModel;

    // view
    private EntityEntryRowView mTaskRowView;


    /*---------------------------------------------------------------------------------------
     * Constructors
     *---------------------------------------------------------------------------------------*/

    public ActivityLogFollowupTaskDelegate(final BaseActivity activity, final TaskModel taskModel, final EntityType sourceEntityType,
                                           final BigInteger sourceEntityId, final String sourceEntityName,
                                           final EntityEntryRowView rowView) {

        // The listeners below read this field when clicked, not the constructor argument, so later
        // calls to setTask change what a click does.
        mTaskModel = taskModel;
        mTaskRowView = rowView;

        /*---------------------------------------------------------------------------------------
         * Setup Task Event Listeners
         *---------------------------------------------------------------------------------------*/

        // Clear Task Button Click Listener
        View.OnClickListener onClearTaskClickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                setTask(null);
            }
        };

        // Task Row View Click Listener - when row view clicked, open task in edit mode directly, if one exists
        View.OnClickListener taskClickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Once setTask(null) has cleared the task, a click creates a new task linked to
                // the source entity instead of editing the old one.
                if (mTaskModel != null) {
                    IntentRouter.buildEntityEditActivity(mTaskModel, false)
                        .startActivity(activity);
                } else {
                    IntentRouter.launchEntityEntryActivityWithAssociation(activity, sourceEntityName, EntityType.TASK, sourceEntityType, sourceEntityId, sourceEntityName, false);
                }
            }
        };

        rowView.configureView(taskModel, EntityType.TASK, taskClickListener, onClearTaskClickListener);
    }

    /*---------------------------------------------------------------------------------------
     * Business Logic
     *---------------------------------------------------------------------------------------*/

    /**
     * Set the task state with the passed task. Pass null value to clear task association
     * @param taskModel    the taskModel to associated
     */
    public void setTask(TaskModel taskModel) {
        // The field and the row are updated together so that getFollowupTask() matches what the
        // row shows; null clears both.
        mTaskModel = taskModel;
        mTaskRowView.refreshView(taskModel);
    }


    /**
     * Persist the backing model
     * Create the association between the task and source entity
     * @param sourceEntityType    source entity type
     * @param sourceEntityId      source entity id
     */
    public void saveTask(EntityType sourceEntityType, BigInteger sourceEntityId) {

        // clear task primary entity
        if (mTaskModel != null) {
            // The primary entity is cleared before the create call, and the link to the source
            // entity is passed as association data instead.
            mTaskModel.setPrimaryEntity(null);
        }

        // save task
        if (mTaskModel != null) {
            // Nothing is saved when no task is set.
            PWApp.get().getEntityRepository().createEntity(mTaskModel, new EntityRepository.CreateEntityAssociationData(sourceEntityId, sourceEntityType), null);
        }

    }

    /*---------------------------------------------------------------------------------------
     * Getters
     *---------------------------------------------------------------------------------------*/

    public TaskModel getFollowupTask() {
        return mTaskModel;
    }

}
