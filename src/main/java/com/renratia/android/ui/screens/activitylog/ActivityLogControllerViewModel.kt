/*
 * Drives a screen that shows one activity log entry: it fetches the entry, then its comments, and,
 * when the entry targets correspondence, the fully synced email with its inline images and tracker
 * impressions. Assigning activityLog starts that chain, either from loadActivityLog or from a
 * direct assignment. Network work runs on the IO dispatcher, and results reach the UI through
 * LiveData, most of them wrapped in CustomEvent, while failures go to handleResponseError. The
 * calls counter is shared by inline image and tracker requests to decide when isLoadedEvent fires.
 * Adding or deleting comments, creating notes or activity logs, and downloading attachments are
 * separate actions, each reporting through its own event.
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
import com.renratia.android.data.models.ActivityLogCreationModel
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.ActivityLogNoteCreationModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.Comment
import com.renratia.android.data.models.EmailModel
import com.renratia.android.data.models.EmailTrackerImpressionModel
import com.renratia.android.data.models.FileDocumentModel
import com.renratia.android.data.models.NoteModel
import com.renratia.android.data.repositories.ActivityLogRepository
import com.renratia.android.data.repositories.CommentsRepository
import com.renratia.android.data.repositories.EmailRepository
import com.renratia.android.data.repositories.EntityRepository
import com.renratia.android.data.repositories.FilesRepository
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.utils.CustomEvent
import com.renratia.android.utils.EmailUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.constants.ActivityLogType
import com.renratia.android.utils.constants.EntityType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import java.math.BigInteger
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class ActivityLogControllerViewModel(
    private val entityRepository: EntityRepository,
    private val emailRepository: EmailRepository,
    private val commentsRepository: CommentsRepository,
    private val filesRepository: FilesRepository,
    private val activityLogRepository: ActivityLogRepository
) : BaseControllerViewModel() {

    /**
     * Screen state set by the caller; the methods below only store these values and do not read
     * them.
     */
    var entityId: BigInteger? = null
    var entityType: EntityType? = null
    var scrollToComments = false
    var focusAddComment = false
    var hasPendingChanges = false

    /**
     * Any assignment, null included, posts a header event and asks for comments. loadComments
     * returns before any request when the id is null. postValue is needed because loadActivityLog
     * assigns this from an IO coroutine.
     */
    var activityLog: ActivityLogEntityModel? = null
        set(value) {
            field = value
            _showHeaderEvent.postValue(CustomEvent(Unit))
            loadComments(value?.id)
        }
    var email: EmailModel? = null
    /**
     * A copy-on-write list lets the IO coroutines in loadComments, createComment and deleteComment
     * change it while the UI iterates over it.
     */
    var comments: MutableList<Comment> = CopyOnWriteArrayList()

    /**
     * Replaced as a whole when the tracker request succeeds.
     */
    var impressions: List<EmailTrackerImpressionModel> = emptyList()
    var commentId: String? = null

    /**
     * File name paired with the downloaded body; a null body means the download failed.
     */
    val downloadedFile: LiveData<Pair<String?, ResponseBody?>>
        get() = _downloadedFile
    private val _downloadedFile = MutableLiveData<Pair<String?, ResponseBody?>>()

    /**
     * Inline image id paired with its body; a null body means that image failed to download.
     */
    val inlineImage: LiveData<Pair<BigInteger, ResponseBody?>>
        get() = _inlineImage
    private val _inlineImage = MutableLiveData<Pair<BigInteger, ResponseBody?>>()

    /**
     * Can fire several times per load: after comments for non-email entries, after the email sync,
     * after the tracker request, and when the last counted image finishes.
     */
    val isLoadedEvent: LiveData<Unit>
        get() = _isLoadedEvent
    private val _isLoadedEvent = MutableLiveData<Unit>()

    val showHeaderEvent: LiveData<CustomEvent<Unit>>
        get() = _showHeaderEvent
    private val _showHeaderEvent = MutableLiveData<CustomEvent<Unit>>()

    val commentCreationEvent: LiveData<CustomEvent<Comment>>
        get() = _commentCreationEvent
    private val _commentCreationEvent = MutableLiveData<CustomEvent<Comment>>()

    val noteCreationEvent: LiveData<CustomEvent<NoteModel>>
        get() = _noteCreationEvent
    private val _noteCreationEvent = MutableLiveData<CustomEvent<NoteModel>>()

    val activityLogCreationEvent: LiveData<CustomEvent<ActivityLogEntityModel>>
        get() = _activityLogCreationEvent
    private val _activityLogCreationEvent = MutableLiveData<CustomEvent<ActivityLogEntityModel>>()

    val commentDeletionEvent: LiveData<CustomEvent<String?>>
        get() = _commentDeletionEvent
    private val _commentDeletionEvent = MutableLiveData<CustomEvent<String?>>()

    val showProgressDialogEvent: LiveData<CustomEvent<Boolean>>
        get() = _showProgressDialogEvent
    private val _showProgressDialogEvent = MutableLiveData<CustomEvent<Boolean>>()

    private var isCommentsLoaded = false
    private var isEmailLoaded = false

    // Number of pending inline image and email tracker requests
    private val calls = AtomicInteger(0)

    /**
     * Only NOTE_ADDED gets the note label; any other type, or no activity log at all, gets the
     * generic activity label.
     */
    fun getActivityLogTypeDisplayName(context: Context): String {
        return if (activityLog?.activityLogType == ActivityLogType.NOTE_ADDED) {
            context.getString(R.string.activity_log_type_note)
        } else {
            context.getString(R.string.common_activity)
        }
    }

    /**
     * Only the first element of the returned list is kept. An empty or null result sets
     * activityLog to null, which still posts the header event but loads no comments.
     */
    fun loadActivityLog(entityId: BigInteger?, entityType: EntityType?, activityLogId: BigInteger?) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val resource = activityLogRepository.getActivityLog(entityId, entityType, activityLogId)) {
                is Resource.Success -> {
                    activityLog = resource.data?.getOrNull(0)
                }
                is Resource.Error -> {
                    handleResponseError(resource)
                }
            }
        }
    }

    /**
     * A null id exits the coroutine through return@launch, so no request is made and no load event
     * is posted.
     */
    private fun loadComments(activityLogId: BigInteger?) {
        isCommentsLoaded = false
        viewModelScope.launch(Dispatchers.IO) {
            when (val resource = commentsRepository.getComments(activityLogId ?: return@launch, EntityType.ACTIVITY_LOG.value)) {
                is Resource.Success -> {
                    // The list is cleared and refilled rather than appended to, so reloading never
                    // duplicates comments. The server order is reversed, and createComment inserts
                    // new comments at index 0.
                    comments.clear()
                    val commentsList = resource.data?.reversed() ?: emptyList()
                    comments.addAll(commentsList)
                    // Correspondence entries hand the load event to the email chain instead of
                    // posting it here.
                    if (activityLog?.targetEntity?.entityType == EntityType.CORRESPONDENCE) {
                        loadEmail()
                    } else {
                        _isLoadedEvent.postValue(Unit)
                    }
                }
                is Resource.Error -> {
                    handleResponseError(resource)
                }
            }
        }
    }

    private fun loadEmail() {
        isEmailLoaded = false
        // The counter restarts at 0 before any inline image or tracker request for this email is
        // counted.
        calls.set(0)
        email = activityLog?.targetEntity as EmailModel
        entityRepository.syncEntity(StringUtil.getBigInteger(email?.idStr), EntityType.CORRESPONDENCE,
                object : EntityRepository.IGetEntityCallback {
                    override fun onEntityLoaded(entityModel: BaseEntityModel) {
                        // These values come from the email embedded in the activity log and are
                        // read before email is replaced. They fill gaps in the synced model: if
                        // the embedded email has 2 attachments and the synced one has none, the
                        // synced one gets those 2.
                        val attachments: List<FileDocumentModel> = email?.attachments ?: emptyList()
                        val impressionCount: Int = email?.emailTrackerImpressionCount ?: 0
                        val previousEmailTrackerModel = email?.emailTrackerModel
                        if (entityModel is EmailModel) {
                            if (entityModel.attachments.isEmpty()) {
                                entityModel.attachments = attachments
                            }
                            // Count and tracker are copied as a pair only when the synced model
                            // has no tracker, so a synced tracker is never mixed with an old
                            // count.
                            if (entityModel.emailTrackerModel == null) {
                                entityModel.emailTrackerImpressionCount = impressionCount
                                entityModel.emailTrackerModel = previousEmailTrackerModel
                            }

                            // htmlBody is derived from the raw body; a missing body is converted
                            // as an empty string.
                            entityModel.htmlBody = EmailUtil.convertSpanToImg(entityModel.getBody() ?: "")
                            email = entityModel

                            // The tracker request is made only when tracking is enabled for the
                            // session and the email is tracked.
                            if (Session.isEmailTrackingEnabled() && EmailUtil.isEmailTracked(email)) {
                                loadEmailTrackerDetails()
                            }

                            // Scans the raw body for image sources. Group 1 is the src value;
                            // after "cid:" is removed, something like "cid:12345" becomes file id
                            // 12345, and ids that do not parse are skipped.
                            val matcher = EmailUtil.IMAGE_SRC_TAG_PATTERN.matcher(email?.getBody() ?: "")
                            while (matcher.find()) {
                                val src = matcher.group(1)
                                val fileId = StringUtil.getBigInteger(src?.replace("cid:", ""))
                                if (fileId != null) {
                                    downloadTemplateInlineImage(fileId)
                                }
                            }

                            // Posted right after the requests are launched, so the UI can render
                            // the email before its images arrive through inlineImage.
                            _isLoadedEvent.postValue(Unit)
                        }
                    }

                    // The load event is still posted so the screen does not wait forever. This
                    // error is not passed to handleResponseError.
                    override fun onAPIError(errorServiceResponse: APIErrorServiceResponse) {
                        _isLoadedEvent.postValue(Unit)
                    }
                })
    }

    private fun downloadTemplateInlineImage(fileId: BigInteger) {
        // The counter is raised before launching, so a request counts as pending even before its
        // coroutine starts.
        calls.incrementAndGet()
        viewModelScope.launch(Dispatchers.IO) {
            when (val resource = filesRepository.downloadFile(fileId)) {
                is Resource.Success -> {
                    _inlineImage.postValue(Pair(fileId, resource.data))
                    // decrementAndGet is atomic, so only the request that brings the count to 0
                    // posts the event. With 3 images and no tracker pending, only the third to
                    // finish sees 0. A pending tracker request keeps the count above 0.
                    val totalCalls = calls.decrementAndGet()
                    if (totalCalls == 0) {
                        _isLoadedEvent.postValue(Unit)
                    }
                }
                is Resource.Error -> {
                    // A failed image is still uncounted and gets a null body, but this path posts
                    // no load event.
                    calls.decrementAndGet()
                    _inlineImage.postValue(Pair(fileId, null))
                    handleResponseError(resource)
                }
            }
        }
    }

    /**
     * The tracker id comes from the current email; if it is missing, an empty id is sent.
     */
    fun loadEmailTrackerDetails() {
        calls.incrementAndGet();
        viewModelScope.launch(Dispatchers.IO) {
            when (val resource = emailRepository.loadEmailTracker(email?.emailTrackerModel?.trackerId.orEmpty())) {
                is Resource.Success -> {
                    impressions = resource.data?.impressions ?: emptyList()
                    calls.decrementAndGet()
                    // The load event is posted whatever the counter says, even while images are
                    // still pending.
                    _isLoadedEvent.postValue(Unit)
                }
                is Resource.Error -> {
                    calls.decrementAndGet()
                    handleResponseError(resource)
                }
            }
        }
    }

    fun deleteComment(commentId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            // A null id skips the request. Local removal matches comment ids against the id the
            // server returned, while the event carries the id that was requested.
            when (val resource = commentsRepository.deleteComment(commentId ?: return@launch)) {
                is Resource.Success -> {
                    comments.removeIf {
                        it.id == resource.data
                    }
                    _commentDeletionEvent.postValue(CustomEvent(commentId))
                }
                is Resource.Error -> {
                    handleResponseError(resource)
                }
            }
        }
    }

    fun createComment(body: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            // Nothing is sent unless both the activity log id and the body are non-null. The new
            // comment goes to the front of the list, matching the reversed order from
            // loadComments.
            when (val resource = commentsRepository.createComment(activityLog?.id ?: return@launch, EntityType.ACTIVITY_LOG.value, body ?: return@launch)) {
                is Resource.Success -> {
                    resource.data?.let {
                        comments.add(0, it)
                        _commentCreationEvent.postValue(CustomEvent(it))
                    }
                }
                is Resource.Error -> {
                    handleResponseError(resource)
                }
            }
        }
    }

    fun createNote(activityLog: ActivityLogEntityModel?) {
        viewModelScope.launch(Dispatchers.IO) {
            // The note is built from the given entry's text and timestamp and is created on that
            // entry's source entity, not on the activityLog field.
            val noteBody = ActivityLogNoteCreationModel(activityLog?.text, activityLog?.timestamp)
            when (val resource = activityLogRepository.createNote(activityLog?.sourceEntityId, activityLog?.sourceEntityType, noteBody)) {
                is Resource.Success -> {
                    resource.data?.let {
                        _noteCreationEvent.postValue(CustomEvent(it))
                    }
                }
                is Resource.Error -> {
                    handleResponseError(resource)
                }
            }
        }
    }

    fun createActivityLog(activityLog: ActivityLogEntityModel?) {
        viewModelScope.launch(Dispatchers.IO) {
            // Same as createNote, plus the custom activity type id, and it uses the activity log
            // endpoint.
            val activityLogBody = ActivityLogCreationModel(activityLog?.text, activityLog?.timestamp, activityLog?.customActivityTypeId)
            when (val resource = activityLogRepository.createActivityLog(activityLog?.sourceEntityId, activityLog?.sourceEntityType, activityLogBody)) {
                is Resource.Success -> {
                    resource.data?.let {
                        _activityLogCreationEvent.postValue(CustomEvent(it))
                    }
                }
                is Resource.Error -> {
                    handleResponseError(resource)
                }
            }
        }
    }

    fun downloadAttachment(attachment: FileDocumentModel) {
        // This is set synchronously with value, so the call must come from the main thread. Both
        // outcomes later post false to close the dialog.
        _showProgressDialogEvent.value = CustomEvent(true)

        viewModelScope.launch(Dispatchers.IO) {
            when (val resource = filesRepository.downloadFile(attachment.id)) {
                is Resource.Success -> {
                    _downloadedFile.postValue(Pair(attachment.name, resource.data))
                    _showProgressDialogEvent.postValue(CustomEvent(false))
                }
                is Resource.Error -> {
                    _downloadedFile.postValue(Pair(attachment.name, null))
                    _showProgressDialogEvent.postValue(CustomEvent(false))
                    handleResponseError(resource)
                }
            }
        }
    }

    /**
     * Supplies the five repositories to ViewModelProvider so the view model can take constructor
     * arguments.
     */
    class Factory(
        private val entityRepository: EntityRepository,
        private val emailRepository: EmailRepository,
        private val commentsRepository: CommentsRepository,
        private val filesRepository: FilesRepository,
        private val activityLogRepository: ActivityLogRepository
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any requested class that this view model can be assigned to receives a new instance
            // through an unchecked cast; every other class throws.
            return if (modelClass.isAssignableFrom(ActivityLogControllerViewModel::class.java)) {
                ActivityLogControllerViewModel(entityRepository, emailRepository, commentsRepository, filesRepository, activityLogRepository) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
