/*
 * Wraps NetworkDataAccessor calls that fetch, create, update and delete entities. Each successful
 * network reply becomes a caller callback, an event on PWApp's activity bus and an analytics call.
 * API errors are logged, and for deletes they are also posted on the bus. An Otto @Subscribe
 * method reacts to task completion changes: it shows a snackbar for the new state and then saves
 * the task with doNotify set to false. Its three dependencies are lateinit fields filled by
 * injection, so every method needs injection to have run first.
 */
package com.renratia.android.data.repositories

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.sources.database.managers.PhoneContactManager
import com.renratia.android.data.sources.network.NetworkDataAccessor
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.events.EntityCreatedEvent
import com.renratia.android.events.EntityDeletedEvent
import com.renratia.android.events.EntityUpdatedEvent
import com.renratia.android.events.TaskCompletedStateChangedEvent
import com.renratia.android.session.Session
import com.renratia.android.utils.ActivityLogUtil
import com.renratia.android.utils.ContactImportUtil
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.analytics.AnalyticsTracker
import com.renratia.android.utils.analytics.trackCreateEntity
import com.renratia.android.utils.analytics.trackDeleteEntity
import com.renratia.android.utils.analytics.trackTaskStatusUpdate
import com.renratia.android.utils.analytics.trackUpdateEntity
import com.renratia.android.utils.constants.ActivityLogCreationType
import com.renratia.android.utils.constants.EntityType
import com.squareup.otto.Subscribe
import java.math.BigInteger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton class EntityRepository @Inject constructor(): BaseRepository() {
    @Inject lateinit var analyticsTracker: AnalyticsTracker
    @Inject lateinit var networkDataAccessor: NetworkDataAccessor
    @Inject lateinit var phoneContactManager: PhoneContactManager

    /**
     * Carries the optional link for a new entity. createEntity applies it only when both
     * associationEntityId and associationEntityType are non-null, and passes sourceEntityType to
     * the network only in that case.
     */
    class CreateEntityAssociationData {
        val sourceEntityType: EntityType?
        val associationEntityId: BigInteger?
        val associationEntityType: EntityType?

        constructor(entityId: BigInteger?, entityType: EntityType?) {
            this.sourceEntityType = null
            associationEntityId = entityId
            associationEntityType = entityType
        }

        constructor(entityType: EntityType?, associationEntityId: BigInteger?, associationEntityType: EntityType?) {
            this.sourceEntityType = entityType
            this.associationEntityId = associationEntityId
            this.associationEntityType = associationEntityType
        }

        /**
         * With both association fields null, createEntity treats this exactly like passing no
         * association data, and the given type is never sent.
         */
        constructor(_entityType: EntityType?) {
            this.sourceEntityType = _entityType
            this.associationEntityId = null
            this.associationEntityType = null
        }

        /**
         * associationEntityType stays null. createEntity therefore takes its no-association
         * branch, and both the id and the source type given here are dropped.
         */
        constructor(_entityType: EntityType?, associationEntityId: BigInteger?) {
            this.sourceEntityType = _entityType
            this.associationEntityId = associationEntityId
            this.associationEntityType = null
        }
    }

    interface IGetEntityCallback {
        fun onEntityLoaded(entityModel: BaseEntityModel)
        fun onAPIError(errorServiceResponse: APIErrorServiceResponse)
    }

    /**
     * Forwards both outcomes of the fetch unchanged. Unlike create, update and delete, it posts no
     * bus event and tracks nothing.
     */
    fun syncEntity(entityId: BigInteger?, entityType: EntityType?, callback: IGetEntityCallback) {
        networkDataAccessor.getEntity(entityId, entityType, object: NetworkDataAccessor.IGetEntityCallback {
            override fun onEntityLoaded(entityModel: BaseEntityModel) {
                callback.onEntityLoaded(entityModel)
            }

            override fun onAPIError(errorServiceResponse: APIErrorServiceResponse) {
                callback.onAPIError(errorServiceResponse)
            }
        })
    }

    interface ICreateEntityCallback {
        fun onEntityCreated(entityModel: BaseEntityModel)
    }

    @JvmOverloads
    fun createEntity(entityModel: BaseEntityModel,
                     associationData: CreateEntityAssociationData? = null,
                     callback: ICreateEntityCallback? = null) {
        // Built once before the branch so both network calls share the same success and error
        // handling.
        val networkCallback = object: NetworkDataAccessor.ICreateEntityCallback {
            override fun onEntityCreated(entityModel: BaseEntityModel?) {
                // A null model from the network is dropped silently: the caller's callback never
                // fires, so callers must not wait on it.
                if (entityModel == null) {
                    return
                }

                // Order is caller callback, then bus event, then analytics, so the caller sees the
                // created model before any bus subscriber does.
                callback?.onEntityCreated(entityModel)
                PWApp.get().activityBus.post(EntityCreatedEvent(entityModel))
                analyticsTracker.trackCreateEntity(entityModel.entityType)
            }

            // Errors are only logged. The caller's callback is not invoked and nothing is posted
            // on the bus.
            override fun onAPIError(errorServiceResponse: APIErrorServiceResponse) {
                LogUtil.log(LogUtil.LogLevel.Error, errorServiceResponse.errorMessage)
            }
        }

        // Both association fields must be set. The null-safe check on associationData lets the
        // second line read it without another null test.
        if (associationData?.associationEntityId != null &&
            associationData.associationEntityType != null) {
            // Mutates the caller's model before sending, so the association stays on that object
            // after the call.
            entityModel.setAssociation(associationData.associationEntityType, associationData.associationEntityId)
            networkDataAccessor.createEntity(entityModel, associationData.sourceEntityType, networkCallback)
        }
        else {
            networkDataAccessor.createEntity(entityModel, null, networkCallback)
        }

    }

    interface IUpdateEntityCallback {
        fun onEntityUpdated(entityModel: BaseEntityModel)
    }

    /**
     * Always notifies by passing doNotify = true. The other overload, with doNotify = false, is
     * used for task completion saves.
     */
    @JvmOverloads
    fun updateEntity(entityModel: BaseEntityModel,
                     callback: IUpdateEntityCallback? = null) {
        updateEntity(entityModel, true, callback)
    }

    @JvmOverloads
    fun updateEntity(entityModel: BaseEntityModel?,
                     doNotify: Boolean,
                     callback: IUpdateEntityCallback? = null) {
        // The model, possibly null, and doNotify are handed straight to the network layer; only
        // the reply is checked for null.
        networkDataAccessor.updateEntity(entityModel, doNotify, object: NetworkDataAccessor.IUpdateEntityCallback {
            override fun onEntityUpdated(entityModel: BaseEntityModel?) {
                if (entityModel == null) {
                    return
                }

                callback?.onEntityUpdated(entityModel)
                PWApp.get().activityBus.post(EntityUpdatedEvent(entityModel))
                analyticsTracker.trackUpdateEntity(entityModel.entityType)
            }

            override fun onAPIError(errorServiceResponse: APIErrorServiceResponse) {
                LogUtil.log(LogUtil.LogLevel.Error, errorServiceResponse.errorMessage)
            }
        })
    }

    /**
     * Has no caller callback, so results reach other code only through the bus event or, on error,
     * the posted error response.
     */
    fun deleteEntity(entityModel: BaseEntityModel) {
        networkDataAccessor.deleteEntity(entityModel, object: NetworkDataAccessor.IDeleteEntityCallback {
            override fun onEntityDeleted(deletedEntityId: BigInteger?) {
                // Phone contacts are unsynced only when ContactImportUtil.hasAllPermissions() is
                // true. Otherwise the local contact is left as is, but the event and analytics
                // still fire.
                if (ContactImportUtil.hasAllPermissions()) {
                    phoneContactManager.unsyncContact(deletedEntityId.toString())
                }

                // The type comes from the model passed in, while the id comes from the network
                // reply.
                PWApp.get().activityBus.post(EntityDeletedEvent(entityModel.entityType, deletedEntityId))
                analyticsTracker.trackDeleteEntity(entityModel.entityType)
            }

            override fun onAPIError(errorServiceResponse: APIErrorServiceResponse) {
                LogUtil.log(LogUtil.LogLevel.Error, errorServiceResponse.errorMessage)
                // Unlike create and update, the error response itself is posted so bus subscribers
                // can react to a failed delete.
                PWApp.get().activityBus.post(errorServiceResponse)
            }
        })
    }

    interface IEntityRepositoryObserver {
        fun onEntityCreated(entityModel: BaseEntityModel)
        fun onEntityUpdated(entityModel: BaseEntityModel)
        fun onEntityDeleted(entityType: EntityType, entityId: BigInteger)
    }

    /**
     * Three cases: a completed task with relatedTo gets a snackbar with a log-activity action; a
     * completed task without it gets a plain snackbar; a null or incomplete task gets the
     * incomplete message.
     */
    @Subscribe
    fun onTaskCompletedStateChanged(event: TaskCompletedStateChangedEvent) {
        val taskModel = event.taskModel
        if (taskModel != null && taskModel.isCompleted) {
            val relatedTo = taskModel.relatedTo
            if (relatedTo != null) {
                PWApp.showSnackbar(
                    PWApp.get().getString(R.string.task_marked_completed, EntityType.TASK.displayName),
                    0,
                    PWApp.get().getString(R.string.task_log_activity),
                    { view ->
                        var customActivityTypeId = taskModel.customActivityTypeId
                        // Zero is treated the same as null, meaning no activity type is set on the
                        // task.
                        if (customActivityTypeId == null || customActivityTypeId == BigInteger.ZERO) {
                            // Fall back to the first enabled activity type
                            customActivityTypeId = BigInteger(ActivityLogUtil.getEnabledCustomActivityTypes().get(0).id)
                            LogUtil.log(LogUtil.LogLevel.Warning, "Task Activity Type is null/zero!")
                        }
                        // The !! throws inside the snackbar action if Session has no model for the
                        // chosen id.
                        val activityTypeModel = Session.getCustomActivityTypeModel(customActivityTypeId)!!
                        val activityLogEntityModel = ActivityLogEntityModel(
                            activityTypeModel,
                            relatedTo.entityType,
                            relatedTo.id
                        )
                        val intentBuilder = IntentRouter.buildActivityLogCreationActivity(
                            activityLogEntityModel,
                            taskModel.displayName,
                            ActivityLogCreationType.LOG_ACTIVITY
                        )
                        // The screen is started from whatever activity is current when the action
                        // is tapped, since the repository holds no context of its own.
                        val currentActivity = PWApp.get().currentActivity
                        if (currentActivity != null) {
                            intentBuilder.startActivity(currentActivity)
                        }
                        else {
                            LogUtil.log(
                                LogUtil.LogLevel.Assert,
                                "Unable to launch activity because current activity is null! This should not happen."
                            )
                        }
                    }
                )
            }
            else {
                PWApp.showSnackbar(
                    PWApp.get().getString(
                    R.string.task_marked_completed, EntityType.TASK.displayName
                    )
                )
            }
        }
        else {
            PWApp.showSnackbar(
                PWApp.get().getString(
                    R.string.task_marked_incomplete, EntityType.TASK.displayName
                )
            )
        }
        // Runs in every branch, even for a null task, after the snackbar is shown. doNotify is
        // false and no callback is passed.
        updateEntity(taskModel, false)
        // Reports true only for a non-null completed task; a null task counts as false.
        analyticsTracker.trackTaskStatusUpdate((taskModel != null && taskModel.isCompleted))
    }

    /**
     * Nothing is cleared because the repository keeps no cached entity state, only its injected
     * collaborators.
     */
    override fun clear() {
        // Do nothing
    }
}
