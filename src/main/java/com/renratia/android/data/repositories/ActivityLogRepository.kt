/*
 * Fetches and changes activity logs, notes and feeds for the current company. Reads and creates
 * are suspend calls on ActivityLogAPIManager that return Resource wrappers. Updates and deletes go
 * through NetworkDataAccessor and report back through the nested callback interfaces. Every API
 * manager call passes the repository's companyId ahead of the caller's arguments. Activity type
 * filters are split into system and custom id lists before an entity log request is made.
 */
package com.renratia.android.data.repositories

import com.renratia.android.PWApp
import com.renratia.android.data.Resource
import com.renratia.android.data.models.ActivityLogCreationModel
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.ActivityLogNoteCreationModel
import com.renratia.android.data.models.ActivityLogUpdateModel
import com.renratia.android.data.models.ActivityTypeFilter
import com.renratia.android.data.models.EntityInteractionSummaryModel
import com.renratia.android.data.models.NoteModel
import com.renratia.android.data.sources.network.NetworkDataAccessor
import com.renratia.android.data.sources.network.managers.ActivityLogAPIManager
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.data.sources.network.responses.FeedResponse
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import javax.inject.Inject
import javax.inject.Singleton

/**
 * This is the activity log repository that deals directly with the data access layer.
 * This repository subscribes to the instance of the activity bus.
 */
@Singleton
class ActivityLogRepository @Inject constructor(private val networkDataAccessor: NetworkDataAccessor,
            private val apiManager: ActivityLogAPIManager) : BaseRepository() {

    /**
     * Registers this instance on the application's activity bus during construction, before any
     * method can be called.
     */
    init {
        PWApp.get().activityBus.register(this)
    }

    /**
     * Keeps only the system filters, converting each id to a BigInteger in input order. Together
     * with getCustomFilters this puts every filter into exactly one of two lists, and an empty
     * input gives two empty lists.
     */
    private fun getSystemFilters(filters: List<ActivityTypeFilter>): List<BigInteger> {
        val filterBigIntegers = ArrayList<BigInteger>()
        for (filter in filters) {
            if (filter.isSystemFilter) {
                filterBigIntegers.add(BigInteger(filter.id))
            }
        }
        return filterBigIntegers
    }

    /**
     * Complement of getSystemFilters: the ids of every filter not marked as a system filter.
     */
    private fun getCustomFilters(filters: List<ActivityTypeFilter>): List<BigInteger> {
        val filterBigIntegers = ArrayList<BigInteger>()
        for (filter in filters) {
            if (!filter.isSystemFilter) {
                filterBigIntegers.add(BigInteger(filter.id))
            }
        }
        return filterBigIntegers
    }

    /**
     * Forwards to the API manager with companyId added in front; the nullable arguments go through
     * unchanged.
     */
    suspend fun getActivityLog(entityId: BigInteger?, entityType: EntityType?,
                               activityLogId: BigInteger?): Resource<List<ActivityLogEntityModel>> {
        return apiManager.getActivityLog(companyId, entityId, entityType, activityLogId)
    }


    /**
     * Forwards the cursor and filters unchanged, with a fixed 10 inserted after companyId.
     */
    suspend fun getCompanyFeed(cursor: String?, followingOnly: Boolean, activityTypeIds: List<String>, companyUserIds: List<BigInteger>): Resource<FeedResponse> {
        return apiManager.getCompanyFeed(companyId, 10, cursor, followingOnly, activityTypeIds, companyUserIds)
    }

    /**
     * Splits the filters into system and custom id lists before the request, while the offset
     * passes through unchanged.
     */
    suspend fun getEntityActivityLogs(entityId: BigInteger?, entityType: EntityType?, activityTypeFilters: List<ActivityTypeFilter>, offset: Int): Resource<List<ActivityLogEntityModel>> {
        return apiManager.getEntityActivityLogs(companyId, entityId, entityType, getSystemFilters(activityTypeFilters), getCustomFilters(activityTypeFilters), offset)
    }

    /**
     * Forwards with companyId added in front and returns a single summary model for the entity.
     */
    suspend fun getInteractionSummary(entityId: BigInteger?, entityType: EntityType?): Resource<EntityInteractionSummaryModel> {
        return apiManager.getInteractionSummary(companyId, entityId, entityType)
    }

    /**
     * Creates the note through the API manager and returns the created NoteModel wrapped in a
     * Resource.
     */
    suspend fun createNote(entityId: BigInteger?, entityType: EntityType?, note: ActivityLogNoteCreationModel): Resource<NoteModel> {
        return apiManager.createNote(companyId, entityId, entityType, note)
    }

    suspend fun createActivityLog(entityId: BigInteger?, entityType: EntityType?, activityLog: ActivityLogCreationModel): Resource<ActivityLogEntityModel> {
        return this.apiManager.createActivityLog(companyId, entityId, entityType, activityLog)
    }

    /**
     * Sends only the text and timestamp, copied into a fresh ActivityLogUpdateModel. The log is
     * addressed by its source entity id, its source entity type and its own id. Results are
     * relayed to the caller's callback and are dropped when that callback is null.
     */
    fun updateActivityLog(activityLogModel: ActivityLogEntityModel,
                          callback: IUpdateActivityLogCallback?) {
        val postableModel = ActivityLogUpdateModel()
        postableModel.text = activityLogModel.text
        postableModel.timestamp = activityLogModel.timestamp
        networkDataAccessor.updateActivityLog(activityLogModel.sourceEntityId, activityLogModel.sourceEntityType, activityLogModel.id, postableModel, object : NetworkDataAccessor.IUpdateActivityLogCallback {
            override fun onActivityLogUpdated(updatedActivityLogModel: ActivityLogEntityModel) {
                callback?.onActivityLogUpdated(updatedActivityLogModel)
            }

            override fun onAPIError(errorServiceResponse: APIErrorServiceResponse) {
                callback?.onAPIError(errorServiceResponse)
            }
        })
    }

    fun deleteActivityLog(activityLogModel: ActivityLogEntityModel,
                          callback: IDeleteActivityLogCallback?) {
        // Hands the whole model to the accessor and relays either the deleted id or the API error;
        // a null callback drops both.
        networkDataAccessor.deleteActivityLog(activityLogModel, object : NetworkDataAccessor.IDeleteActivityLogCallback {
            override fun onActivityLogDeleted(deletedActivityLogId: BigInteger) {
                callback?.onActivityLogDeleted(deletedActivityLogId)
            }

            override fun onAPIError(errorServiceResponse: APIErrorServiceResponse) {
                callback?.onAPIError(errorServiceResponse)
            }
        })
    }

    /**
     * Same shape as updateActivityLog but for notes: only text and timestamp are sent, addressed
     * by the note's source entity and id.
     */
    fun updateNote(noteModel: NoteModel, callback: IUpdateNoteCallback?) {
        val activityLogUpdatePostModel = ActivityLogUpdateModel()
        activityLogUpdatePostModel.text = noteModel.text
        activityLogUpdatePostModel.timestamp = noteModel.timestamp
        networkDataAccessor.updateNote(noteModel.sourceEntityId, noteModel.sourceEntityType, noteModel.id, activityLogUpdatePostModel, object : NetworkDataAccessor.IUpdateNoteCallback {
            override fun onNoteUpdated(noteModel: NoteModel) {
                callback?.onNoteUpdated(noteModel)
            }

            override fun onAPIError(errorServiceResponse: APIErrorServiceResponse) {
                callback?.onAPIError(errorServiceResponse)
            }
        })
    }

    // BaseRepository
    override fun clear() {

    }

    // Nested interfaces
    interface IDeleteActivityLogCallback {
        fun onActivityLogDeleted(deletedActivityLogId: BigInteger)
        fun onAPIError(errorServiceResponse: APIErrorServiceResponse)
    }

    interface ICreateActivityLogCallback {
        fun onActivityLogCreated(activityLogModel: ActivityLogEntityModel)
        fun onAPIError(errorServiceResponse: APIErrorServiceResponse)
    }
    /**
     * Receives either the updated model from the server or an API error for updateActivityLog.
     */
    interface IUpdateActivityLogCallback {
        fun onActivityLogUpdated(activityLogModel: ActivityLogEntityModel)
        fun onAPIError(errorServiceResponse: APIErrorServiceResponse)
    }

    /**
     * Receives either the updated note or an API error for updateNote.
     */
    interface IUpdateNoteCallback {
        fun onNoteUpdated(noteModel: NoteModel)
        fun onAPIError(errorServiceResponse: APIErrorServiceResponse)
    }

    /**
     * Observer contract with one callback for each kind of change, whose parameter types match
     * those delivered by the update and delete callbacks.
     */
    interface IActivityLogDataRepositoryObserver {
        /**
         * Used to notify observers when an activity log is created.
         *
         * @param activityLogModel an instance of [ActivityLogEntityModel]
         */
        fun onActivityLogCreated(activityLogModel: ActivityLogEntityModel)

        /**
         * Used to notify observers when an activity log is updated.
         *
         * @param activityLogModel an instance of [ActivityLogEntityModel]
         */
        fun onActivityLogUpdated(activityLogModel: ActivityLogEntityModel)

        /**
         * Used to notify observers when an activity log is deleted.
         *
         * @param activityLogId an activity log id
         */
        fun onActivityLogDeleted(activityLogId: BigInteger)
    }
}
