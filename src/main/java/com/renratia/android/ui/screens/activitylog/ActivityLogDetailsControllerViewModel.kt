/*
 * Backs an activity log detail screen by loading the log, then its comments, then (for
 * correspondence targets) the synced email and possibly its tracker impressions, with
 * isLoadedEvent marking the end of whichever chain applies. Assigning activityLog starts the
 * chain: its setter calls loadComments, which either posts the loaded event or calls loadEmail,
 * which in turn may call loadEmailTrackerDetails. Comment creation and deletion edit the shared
 * comments list and post one-shot events for the UI. Work runs in viewModelScope on
 * Dispatchers.IO, so LiveData is updated with postValue, and repository errors go to
 * handleResponseError from the base class.
 */
package com.renratia.android.ui.screens.activitylog

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.renratia.android.R
import com.renratia.android.data.Resource
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.Comment
import com.renratia.android.data.models.EmailComposeModel
import com.renratia.android.data.models.EmailModel
import com.renratia.android.data.models.EmailTrackerImpressionModel
import com.renratia.android.data.models.FileDocumentModel
import com.renratia.android.data.repositories.ActivityLogRepository
import com.renratia.android.data.repositories.CommentsRepository
import com.renratia.android.data.repositories.EmailRepository
import com.renratia.android.data.repositories.EntityRepository
import com.renratia.android.data.repositories.FilesRepository
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.utils.CustomEvent
import com.renratia.android.utils.EmailUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.VisibilityUtil
import com.renratia.android.utils.constants.ActivityLogType
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

class ActivityLogDetailsControllerViewModel(private val entityRepository: EntityRepository,
                                            private val emailRepository: EmailRepository,
                                            private val commentsRepository: CommentsRepository,
                                            private val filesRepository: FilesRepository,
                                            private val activityLogRepository: ActivityLogRepository) : BaseControllerViewModel() {

    /**
     * Every assignment, including null, posts a header event and reloads comments for the new
     * log's id, so setting this property is the way to start or restart loading.
     */
    var activityLog: ActivityLogEntityModel? = null
        set(value) {
            field = value
            // postValue is required because loadActivityLog assigns this property from an IO
            // coroutine, off the main thread.
            _showHeaderEvent.postValue(CustomEvent(Unit))
            loadComments(field?.id)
        }

    var withFocus = false
    var hasPendingChanges = false
    var commentId: String? = null
    var email: EmailModel? = null
    private var isCommentsLoaded = false
    private var isEmailLoaded = false
    /**
     * Written from IO coroutines while the UI may read it; CopyOnWriteArrayList gives each
     * iteration a snapshot, so concurrent adds and removes do not break a running traversal.
     */
    var comments: MutableList<Comment> = CopyOnWriteArrayList()
    /**
     * Replaced as a whole by loadEmailTrackerDetails; stays empty when tracking is not loaded.
     */
    var impressions = listOf<EmailTrackerImpressionModel>()

    /**
     * Pairs the attachment name with the downloaded body; the body is null when the download
     * fails, which lets observers end the download flow either way.
     */
    private val _downloadedFile = MutableLiveData<Pair<String, ResponseBody?>>()
    val downloadedFile: LiveData<Pair<String, ResponseBody?>> = _downloadedFile

    private val _isLoadedEvent = MutableLiveData<Unit>()
    val isLoadedEvent: LiveData<Unit> = _isLoadedEvent

    private val _showHeaderEvent = MutableLiveData<CustomEvent<Unit>>()
    val showHeaderEvent: LiveData<CustomEvent<Unit>> = _showHeaderEvent

    private val _commentCreationEvent = MutableLiveData<CustomEvent<Comment>>()
    val commentCreationEvent: LiveData<CustomEvent<Comment>> = _commentCreationEvent

    private val _commentDeletionEvent = MutableLiveData<CustomEvent<String>>()
    val commentDeletionEvent: LiveData<CustomEvent<String>> = _commentDeletionEvent

    private val _showProgressDialogEvent = MutableLiveData<CustomEvent<Boolean>>()
    val showProgressDialogEvent: LiveData<CustomEvent<Boolean>> = _showProgressDialogEvent

    /**
     * Only NOTE_ADDED maps to the note label; any other type, or a null activityLog, falls back to
     * the generic activity string.
     */
    fun getActivityLogTypeDisplayName(context: Context): String {
        val type = activityLog?.activityLogType
        return if (type == ActivityLogType.NOTE_ADDED) {
            context.getString(R.string.activity_log_type_note)
        } else {
            context.getString(R.string.common_activity)
        }
    }

    fun loadActivityLog(entityId: BigInteger, entityType: EntityType, activityLogId: BigInteger) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val resource = activityLogRepository.getActivityLog(entityId, entityType, activityLogId)) {
                is Resource.Success -> {
                    // Takes the first element of the returned list; a null or empty list sets
                    // activityLog to null, which still runs the setter and starts a comment load
                    // with a null id.
                    activityLog = resource.data?.getOrNull(0)
                }
                is Resource.Error -> handleResponseError(resource)
            }
        }
    }

    private fun loadComments(activityLogId: BigInteger?) {
        isCommentsLoaded = false

        viewModelScope.launch(Dispatchers.IO) {
            // Comments are fetched with the activity log's own entity type, not the type of the
            // entity the log targets.
            when (val resource = commentsRepository.getComments(activityLogId, EntityType.ACTIVITY_LOG.getValue())) {
                is Resource.Success -> {
                    comments.clear()
                    // Stored in reverse of the repository's order; createComment inserts at index
                    // 0, so new comments land at the front of this same order.
                    comments.addAll(resource.data?.reversed() ?: emptyList())
                    // Only correspondence targets go on to load the email; every other target type
                    // finishes loading here.
                    if (activityLog?.getTargetEntity()?.getEntityType() == EntityType.CORRESPONDENCE) {
                        loadEmail()
                    } else {
                        _isLoadedEvent.postValue(Unit)
                    }
                }
                is Resource.Error -> handleResponseError(resource)
            }
        }
    }

    private fun loadEmail() {
        isEmailLoaded = false

        // Relies on the CORRESPONDENCE check in loadComments to ensure the target entity is an
        // EmailModel.
        email = activityLog?.getTargetEntity() as EmailModel

        val entityId = StringUtil.getBigInteger(email?.idStr)

        // The embedded email from the log is kept in email until the sync returns, so the screen
        // has data even if the sync fails.
        entityRepository.syncEntity(entityId, EntityType.CORRESPONDENCE, object : EntityRepository.IGetEntityCallback {
            override fun onEntityLoaded(entity: BaseEntityModel) {
                // The synced entity is preferred, but gaps are filled from the embedded copy: for
                // example, if the embedded email has 2 attachments and the synced one has 0, the 2
                // are kept.
                val originalAttachments = email?.attachments ?: emptyList()
                if (entity is EmailModel) {
                    if (entity.attachments.isEmpty()) {
                        entity.attachments = originalAttachments
                    }
                    val originalImpressionCount = email?.emailTrackerImpressionCount ?: 0
                    val originalEmailTracker = email?.emailTrackerModel
                    // Count and tracker are copied together only when the synced email has no
                    // tracker, so a synced tracker is never paired with the embedded count.
                    if (entity.emailTrackerModel == null) {
                        entity.emailTrackerImpressionCount = originalImpressionCount
                        entity.emailTrackerModel = originalEmailTracker
                    }

                    email = entity

                    // Impressions are fetched only when the user may see tracking and the email is
                    // tracked; otherwise loading ends with the email alone.
                    if (VisibilityUtil.canAccessEmailTracking() && EmailUtil.isEmailTracked(email)) {
                        loadEmailTrackerDetails()
                    } else {
                        _isLoadedEvent.postValue(Unit)
                    }
                }
            }

            override fun onAPIError(errorServiceResponse: APIErrorServiceResponse) {
                // The embedded email stays in use, so loading ends here.
                _isLoadedEvent.postValue(Unit)
            }
        })
    }

    /**
     * Reads the tracker id from the current email, which may be null, and posts the loaded event
     * only on success.
     */
    fun loadEmailTrackerDetails() {
        viewModelScope.launch(Dispatchers.IO) {
            val trackerId = email?.emailTrackerModel?.trackerId
            when (val resource = emailRepository.loadEmailTracker(trackerId)) {
                is Resource.Success -> {
                    impressions = resource.data?.impressions ?: emptyList()
                    _isLoadedEvent.postValue(Unit)
                }
                is Resource.Error -> { handleResponseError(resource) }
            }
        }
    }

    /**
     * The list removal matches the id returned by the repository, while the deletion event carries
     * the id that was requested.
     */
    fun deleteComment(commentId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val resource = commentsRepository.deleteComment(commentId)) {
                is Resource.Success -> {
                    comments.removeIf { it.id == resource.data }
                    _commentDeletionEvent.postValue(CustomEvent(commentId))
                }
                is Resource.Error -> { handleResponseError(resource) }
            }
        }
    }

    /**
     * A successful response with null data adds nothing and posts no creation event.
     */
    fun createComment(body: String) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val resource = commentsRepository.createComment(activityLog?.id, EntityType.ACTIVITY_LOG.getValue(), body)) {
                is Resource.Success -> {
                    resource.data?.let {
                        comments.add(0, it)
                        _commentCreationEvent.postValue(CustomEvent(it))
                    }
                }
                is Resource.Error -> { handleResponseError(resource) }
            }
        }
    }

    /**
     * Success needs no local state change; only errors are surfaced.
     */
    fun sendEmail(emailToCompose: EmailComposeModel) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = emailRepository.sendEmail(emailToCompose)) {
                is Resource.Success -> {}
                is Resource.Error -> { handleResponseError(response) }
            }
        }
    }

    fun downloadAttachment(attachment: FileDocumentModel) {
        // Set synchronously with value, so this method must be called on the main thread; both
        // result branches later hide the dialog with postValue.
        _showProgressDialogEvent.value = CustomEvent(true)

        viewModelScope.launch(Dispatchers.IO) {
            when (val response = filesRepository.downloadFile(attachment.id)) {
                is Resource.Success -> {
                    _downloadedFile.postValue(Pair(attachment.name, response.data))
                    _showProgressDialogEvent.postValue(CustomEvent(false))
                }
                is Resource.Error -> {
                    // Posts a null body on failure so observers waiting on downloadedFile still
                    // receive a result for this attachment.
                    _downloadedFile.postValue(Pair(attachment.name, null))
                    _showProgressDialogEvent.postValue(CustomEvent(false))
                    handleResponseError(response)
                }
            }
        }
    }

    /**
     * Holds the five repositories so the ViewModelProvider can build the ViewModel with
     * constructor arguments.
     */
    class Factory(private val entityRepository: EntityRepository,
                  private val emailRepository: EmailRepository,
                  private val commentsRepository: CommentsRepository,
                  private val filesRepository: FilesRepository,
                  private val activityLogRepository: ActivityLogRepository) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom accepts this class or any of its supertypes, so the cast to T holds
            // for each accepted request.
            if (modelClass.isAssignableFrom(ActivityLogDetailsControllerViewModel::class.java)) {
                return ActivityLogDetailsControllerViewModel(entityRepository,
                        emailRepository,
                        commentsRepository,
                        filesRepository,
                        activityLogRepository) as T
            }
            // Any other requested class is rejected instead of being built wrongly.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
