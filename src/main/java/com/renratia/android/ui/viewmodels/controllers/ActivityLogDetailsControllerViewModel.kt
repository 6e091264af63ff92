/*
 * Backs a screen that shows one activity log entry, which is either handed in ready-made or
 * fetched from ActivityLogRepository by entity id, entity type and log id. Whichever constructor
 * runs, the init block first sets error to NO_ERROR and state to VIEW. Only after that does the
 * secondary constructor body either store the given model or start the fetch. The fetch reports
 * through a callback that fills activityLog or sets error, and isActivityLogLoaded records whether
 * a log response has come back. The nested Factory stores the inputs of one of the two routes, and
 * create calls the matching constructor.
 */
package com.renratia.android.ui.viewmodels.controllers

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.renratia.android.R
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.repositories.ActivityLogRepository
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.ui.screens.base.BaseViewModel
import com.renratia.android.utils.constants.ActivityLogType
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

class ActivityLogDetailsControllerViewModel(
    val entityId: BigInteger?,
    val entityType: EntityType,
    private val activityLogRepository: ActivityLogRepository
) : BaseViewModel() {
    var state: MutableLiveData<State> = MutableLiveData()
    var error: MutableLiveData<Error> = MutableLiveData()
    private var _activityLog = MutableLiveData<ActivityLogEntityModel>()
    var hasPendingChanges: Boolean = false
    var isActivityLogLoaded = false

    enum class State {
        VIEW,
        EDIT
    }

    enum class Error {
        NO_ERROR,
        DOES_NOT_EXIST,
        API_ERROR
    }

    init {
        error.value = Error.NO_ERROR
        state.value = State.VIEW
    }

    constructor(entityId: BigInteger,
                entityType: EntityType,
                activityLogId: BigInteger,
                activityLogRepository: ActivityLogRepository) : this(entityId, entityType, activityLogRepository) {
        // Runs after the init block, so error and state already hold their defaults by the time
        // the callback fires.
        loadActivityLog(entityId, entityType, activityLogId)
    }

    constructor(activityLogModel: ActivityLogEntityModel, activityLogRepository: ActivityLogRepository) :
            this(activityLogModel.sourceEntityId, activityLogModel.entityType, activityLogRepository) {
        // The log counts as loaded at once, because this route performs no fetch.
        isActivityLogLoaded = true

        _activityLog.value = activityLogModel
    }

    val activityLog: LiveData<ActivityLogEntityModel>
        get() = _activityLog

    /**
     * Any type other than NOTE_ADDED gives the generic activity log name, and so does a log that
     * has not loaded yet, whose type reads as null.
     */
    fun getActivityLogTypeDisplayName(context: Context): String {
        return if (activityLog.value?.activityLogType == ActivityLogType.NOTE_ADDED) {
            context.getString(R.string.activity_log_event_type_note)
        } else {
            context.getString(R.string.entity_type_display_activity_log)
        }
    }

    private fun loadActivityLog(entityId: BigInteger, entityType: EntityType, activityLogId: BigInteger) {
        activityLogRepository.getActivityLog(entityId, entityType, activityLogId, object : ActivityLogRepository.ISingleActivityLogCallback {
            override fun onActivityLogLoaded(activityLogId: BigInteger, activityLogEntityModel: ActivityLogEntityModel) {
                // Set even when the ids disagree, so it means a response arrived, not that
                // activityLog holds a value; an API error leaves it unchanged.
                isActivityLogLoaded = true

                // A returned model whose id is not the requested one is treated as missing and is
                // never published.
                if (activityLogEntityModel.id != activityLogId) {
                    error.value = Error.DOES_NOT_EXIST
                } else {
                    _activityLog.value = activityLogEntityModel
                }
            }

            override fun onAPIError(errorServiceResponse: APIErrorServiceResponse) {
                error.value = Error.API_ERROR
            }
        })
    }

    class Factory: ViewModelProvider.Factory {
        private val entityId: BigInteger?
        private val entityType: EntityType?
        private val activityLogId: BigInteger?
        private val activityLogModel: ActivityLogEntityModel?
        private val activityLogRepository: ActivityLogRepository

        constructor(entityId: BigInteger,
                    entityType: EntityType,
                    activityLogId: BigInteger,
                    activityLogRepository: ActivityLogRepository) {
            this.entityId = entityId
            this.entityType = entityType
            this.activityLogId = activityLogId
            this.activityLogModel = null
            this.activityLogRepository = activityLogRepository
        }

        constructor(activityLogModel: ActivityLogEntityModel?,
                    activityLogRepository: ActivityLogRepository) {
            this.entityId = null
            this.entityType = null
            this.activityLogId = null
            this.activityLogModel = activityLogModel
            this.activityLogRepository = activityLogRepository
        }

        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ActivityLogDetailsControllerViewModel::class.java)) {
                // A stored model takes priority; otherwise the ids stored by the id-based
                // constructor must be non-null, or the !! assertions throw.
                return if (activityLogModel != null) {
                    ActivityLogDetailsControllerViewModel(
                        activityLogModel,
                        activityLogRepository
                    ) as T
                } else {
                    ActivityLogDetailsControllerViewModel(
                        entityId!!,
                        entityType!!,
                        activityLogId!!,
                        activityLogRepository
                    ) as T
                }
            }
            // Any requested class that is not assignable from this view model is rejected.
            throw IllegalArgumentException("Unknown ViewModel class")
        }

    }
}
