/*
 * Backs an email-compose screen: it keeps the merge fields, templates and attachment rows the
 * screen shows and sends one-shot UI events through LiveData. Repository calls run in
 * viewModelScope on the IO dispatcher and post their results, while attachment rows are changed on
 * the main thread. Templates are scanned for inline image ids, and each id is downloaded in its
 * own coroutine after the template list has been posted. Sending is refused while any attachment
 * is still uploading or when the last token renewal reported false. The file repository is shared
 * with FilesControllerViewModel, which this class extends.
 */
package com.renratia.android.ui.screens.emailcomposer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.renratia.android.data.Resource
import com.renratia.android.data.models.EmailAttachmentModel
import com.renratia.android.data.models.EmailComposeModel
import com.renratia.android.data.models.EmailMergeFieldModel
import com.renratia.android.data.models.EmailTemplateModel
import com.renratia.android.data.models.FileAssociationModel
import com.renratia.android.data.models.FileDocumentModel
import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.data.repositories.EmailRepository
import com.renratia.android.data.repositories.FilesRepository
import com.renratia.android.ui.screens.files.FilesControllerViewModel
import com.renratia.android.utils.CustomEvent
import com.renratia.android.utils.EmailUtil
import com.renratia.android.utils.FileUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

class EmailComposerControllerViewModel(
    authRepository: AuthRepository,
    private val emailRepository: EmailRepository,
    private val fileRepository: FilesRepository
) : FilesControllerViewModel(authRepository, fileRepository) {


    /**
     * The caller sets this; the methods here take entity id and type as parameters and do not read
     * this field.
     */
    var entityId: String? = null
    var entityName: String? = null
    var entityType: EntityType? = null
    var emailType: String? = null
    var emailAddress: String? = null
    /**
     * Sent with every merge-field request in getMergeFields; it stays null unless the caller sets
     * it.
     */
    var relevantDealId: BigInteger? = null

    /**
     * The unfiltered result of the last successful merge-field fetch; searchMergeFields filters
     * this list, so a search before any fetch yields an empty list.
     */
    var allMergeFields: List<EmailMergeFieldModel> = emptyList()
    private val _mergeFields = MutableLiveData<List<EmailMergeFieldModel>>(emptyList())
    val mergeFields: LiveData<List<EmailMergeFieldModel>> get() = _mergeFields

    private val _emailTemplates = MutableLiveData<List<EmailTemplateModel>>(emptyList())
    val emailTemplates: LiveData<List<EmailTemplateModel>> get() = _emailTemplates

    /**
     * Several methods add to the list held here in place and then set or post it again, so
     * observers can receive the same list instance with new rows.
     */
    private val _attachments = MutableLiveData<MutableList<EmailAttachmentModel>>(ArrayList())
    val attachments: LiveData<MutableList<EmailAttachmentModel>> get() = _attachments

    /**
     * Holds a drive file's name and url, in that order.
     */
    private val _driveFile = MutableLiveData<Pair<String?, String?>>()
    val driveFile: LiveData<Pair<String?, String?>> get() = _driveFile

    /**
     * Holds a template image's file id and its downloaded body; the body is null when the download
     * failed.
     */
    private val _templateInlineImage = MutableLiveData<Pair<BigInteger, ResponseBody?>>()
    val templateInlineImage: LiveData<Pair<BigInteger, ResponseBody?>> get() = _templateInlineImage

    /**
     * Holds an uploaded inline image's server file id and the local uri string it was picked from.
     */
    private val _localInlineImage = MutableLiveData<Pair<BigInteger, String>>()
    val localInlineImage: LiveData<Pair<BigInteger, String>> get() = _localInlineImage

    private val _copperImage = MutableLiveData<Pair<BigInteger, ResponseBody?>>()
    val copperImage: LiveData<Pair<BigInteger, ResponseBody?>> get() = _copperImage

    private val _openMergeFieldsEvent = MutableLiveData<CustomEvent<Unit>>()
    val openMergeFieldsEvent: LiveData<CustomEvent<Unit>> get() = _openMergeFieldsEvent

    private val _insertMergeFieldEvent = MutableLiveData<CustomEvent<EmailMergeFieldModel>>()
    val insertMergeFieldEvent: LiveData<CustomEvent<EmailMergeFieldModel>> get() = _insertMergeFieldEvent

    private val _openEmailTemplatesEvent = MutableLiveData<CustomEvent<Unit>>()
    val openEmailTemplatesEvent: LiveData<CustomEvent<Unit>> get() = _openEmailTemplatesEvent

    private val _insertEmailTemplateEvent = MutableLiveData<CustomEvent<EmailTemplateModel>>()
    val insertEmailTemplateEvent: LiveData<CustomEvent<EmailTemplateModel>> get() = _insertEmailTemplateEvent

    private val _filePickerEvent = MutableLiveData<FileUtil.FilePicker>()
    val filePickerEvent: LiveData<FileUtil.FilePicker> get() = _filePickerEvent

    private val _attachmentsMaxSizeEvent = MutableLiveData<CustomEvent<Unit>>()
    val attachmentsMaxSizeEvent: LiveData<CustomEvent<Unit>> get() = _attachmentsMaxSizeEvent

    private val _attachmentsStillUploading = MutableLiveData<CustomEvent<Unit>>()
    val attachmentsStillUploading: LiveData<CustomEvent<Unit>> get() = _attachmentsStillUploading

    private val _emailSentEvent = MutableLiveData<CustomEvent<Unit>>()
    val emailSentEvent: LiveData<CustomEvent<Unit>> get() = _emailSentEvent

    private val _grantedGoogleScopes = MutableLiveData<List<String>>()
    val grantedGoogleScopes: LiveData<List<String>> get() = _grantedGoogleScopes

    /**
     * Besides notifying the UI, this is read by sendEmail through peekContent to block sending
     * after a renewal that reported false.
     */
    private val _serverTokenUpdated = MutableLiveData<CustomEvent<Boolean>>()
    val serverTokenUpdated: LiveData<CustomEvent<Boolean>> get() = _serverTokenUpdated

    private val _backEvent = MutableLiveData<CustomEvent<Unit>>()
    val backEvent: LiveData<CustomEvent<Unit>> get() = _backEvent

    private val _isSendingEvent = MutableLiveData<CustomEvent<Boolean>>()
    val isSendingEvent: LiveData<CustomEvent<Boolean>> get() = _isSendingEvent

    private val _isLoadingEvent = MutableLiveData<CustomEvent<Boolean>>()
    val isLoadingEvent: LiveData<CustomEvent<Boolean>> get() = _isLoadingEvent


    /**
     * Fetch the granted Google scopes, posting an empty list on failure
     */
    fun getGrantedGoogleScopes() {
        viewModelScope.launch(Dispatchers.IO) {
            // A null response falls into the else branch, so observers always get a list.
            val response = authRepository?.getGrantedGoogleScopes()
            if (response is Resource.Success) {
                _grantedGoogleScopes.postValue(response.data ?: emptyList())
            } else {
                _grantedGoogleScopes.postValue(emptyList())
            }
        }
    }


    /**
     * Renew the server token and notify ui whether it was updated
     */
    fun renewServerToken(email: String?, authCode: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = authRepository?.renewServerToken(email, authCode)
            if (response is Resource.Success) {
                // A null or false result both give false, and sendEmail then refuses to send until
                // a later renewal reports true.
                _serverTokenUpdated.postValue(CustomEvent(response.data == true))
            } else if (response is Resource.Error) {
                handleResponseError(response)
            }
        }
    }


    /**
     * Retrieve email merge fields from backend and notify ui
     */
    fun getMergeFields(entityId: String?, entityType: EntityType?) {
        // A blank id or missing type returns at once, with no request and no event, so the merge
        // fields keep their earlier value.
        if (entityId.isNullOrBlank() || entityType == null) return
        viewModelScope.launch(Dispatchers.IO) {
            val response = emailRepository.getEmailMergeFields(entityId, entityType, relevantDealId)
            if (response is Resource.Success) {
                // The field is written on the IO thread before the list is posted, so a search run
                // before the post lands already filters the new list.
                allMergeFields = response.data ?: emptyList()
                _mergeFields.postValue(allMergeFields)
            } else if (response is Resource.Error) {
                handleResponseError(response)
            }
        }
    }

    /**
     * Emit an event to open merge fields picker
     */
    fun openMergeFieldsPicker() {
        // postValue lets this be called from any thread.
        _openMergeFieldsEvent.postValue(CustomEvent(Unit))
    }

    /**
     * Search for a merge field with a given name and notify UI
     */
    fun searchMergeFields(query: String) {
        // setValue is used here, so this must run on the main thread; a blank query restores the
        // full list.
        if (query.isBlank()) {
            _mergeFields.value = allMergeFields
            return
        }

        // Lowercases the query and strips all whitespace: " Email " becomes "email", which matches
        // any name containing "email" in any case. A name that is null never matches.
        val adjustedName = query.lowercase().replace("\\s".toRegex(), "")
        _mergeFields.value = allMergeFields.filter {
            it.name?.lowercase()?.contains(adjustedName) ?: false
        }
    }

    /**
     * Emit an event to insert the chosen merge field
     */
    fun insertMergeField(mergeField: EmailMergeFieldModel) {
        // setValue, so main thread only; the CustomEvent wrapper lets observers handle each chosen
        // field once.
        _insertMergeFieldEvent.value = CustomEvent(mergeField)
    }

    /**
     * Get email templates from backend and then notify ui
     */
    fun getEmailTemplates() {
        viewModelScope.launch(Dispatchers.IO) {
            val response = emailRepository.getEmailTemplates()
            if (response is Resource.Success) {
                val templates = response.data ?: emptyList()
                for (t in templates) {
                    // get the file ids of linked inline images if any
                    val matcher = EmailUtil.IMAGE_SRC_TAG_PATTERN.matcher(t.body ?: "")
                    // Each match of the image pattern is handled; group 1 with "cid:" removed must
                    // parse as a number, so "cid:123" starts a download of file 123 and text that
                    // does not parse is skipped.
                    while (matcher.find()) {
                        StringUtil.getBigInteger(matcher.group(1)?.replace("cid:", ""))?.let { fId ->
                            downloadTemplateInlineImage(fId)
                        }
                    }
                }
                // Posted without waiting for the image downloads, whose results arrive one by one
                // through templateInlineImage.
                _emailTemplates.postValue(templates)
            } else if (response is Resource.Error) {
                handleResponseError(response)
            }
        }
    }

    /**
     * Emit event to open email templates picker
     */
    fun openEmailTemplatesPicker() {
        _openEmailTemplatesEvent.postValue(CustomEvent(Unit))
    }

    /**
     * Emit an event to insert the chosen email template
     */
    fun insertEmailTemplate(emailTemplate: EmailTemplateModel) {
        _insertEmailTemplateEvent.value = CustomEvent(emailTemplate)
        // Replaces every current attachment row with the template's list; the list object is
        // stored as is, so later in-place adds also change the template's list.
        _attachments.value = emailTemplate.attachments
    }

    /**
     * Upload an attachment to backend
     */
    fun uploadAttachment(attachment: FileDocumentModel) {
        // The total counts every row, including those still uploading or failed: 20 MB present
        // plus a 6 MB file comes to 26 MB, which exceeds the limit, so the event fires and no row
        // is added.
        if (computeAttachmentsSize(attachment) > MAX_ATTACHMENTS_SIZE) {
            _attachmentsMaxSizeEvent.value = CustomEvent(Unit)
            return
        }

        // populate the UI with an indicator to indicate that the
        // item is still being uploaded
        val id =
            attachment.id?.toString() ?: (_attachments.value?.size ?: 0).toString()
        // When the list value is null, apply is skipped and the value stays null, so no row is
        // shown.
        _attachments.value = _attachments.value?.apply {
            add(
                EmailAttachmentModel(
                    id,
                    EmailAttachmentModel.EmailAttachmentAttributes(
                        attachment.name,
                        attachment.fileSize?.toLong() ?: 0L
                    ),
                    attachment.source
                ).apply {
                    isUploading = attachment.uploading
                }
            )
        }

        // An error is reported, but the code still goes on to mark the row as no longer uploading.
        viewModelScope.launch(Dispatchers.IO) {
            val response = fileRepository.uploadFile(attachment, true)
            if (response is Resource.Error) {
                handleResponseError(response)
            }
            // A new list is set on the main thread; the rows in it are the same objects that
            // are updated below.
            withContext(Dispatchers.Main) {
                // A copy is set so observers get a new list instance, while the rows in it are the
                // same objects.
                val list = _attachments.value?.toMutableList()
                // If the row was deleted while the upload ran, nothing matches and the list is set
                // again unchanged.
                list?.firstOrNull { it.id == id }?.let {
                    // A failed upload keeps its local id, so its row can still be deleted.
                    response.data?.id?.let { fileId -> it.id = fileId.toString() }
                    it.isUploading = false
                    // Only rows marked successful are sent by sendEmail.
                    it.uploadingSuccess = response.data?.id != null
                }
                _attachments.value = list ?: ArrayList()
            }
        }
    }

    /**
     * Add a file picked from Copper to the list of email attachments
     */
    fun addCopperFileToAttachments(file: FileAssociationModel, isInlineImage: Boolean) {
        // IO coroutines call this on the main thread too; the list itself is changed at once, and
        // only the notification is deferred by postValue.
        _attachments.postValue(_attachments.value?.apply {
            // No size check runs on this path, unlike uploadAttachment.
            add(
                EmailAttachmentModel(
                    file.id,
                    EmailAttachmentModel.EmailAttachmentAttributes(
                        file.attributes?.name,
                        file.attributes?.size?.toLong() ?: 0L
                    ),
                    AppConstants.FileSource.COPPER
                ).also { it.isInlineImage = isInlineImage }
            )
        })
    }


    /**
     * Add a file picked from local to the list of email attachments
     */
    private fun addLocalFileToAttachments(file: FileDocumentModel, isInlineImage: Boolean) {
        // Runs on the main thread from uploadLocalInlineImage, after the server id has been
        // written into the file model.
        _attachments.postValue(_attachments.value?.apply {
            add(
                EmailAttachmentModel(
                    file.id?.toString(),
                    EmailAttachmentModel.EmailAttachmentAttributes(
                        file.name,
                        file.fileSize?.toLong() ?: 0L
                    ),
                    AppConstants.FileSource.LOCAL
                ).also { it.isInlineImage = isInlineImage }
            )
        })
    }

    /**
     * Emit the name and url of a file picked from drive
     */
    fun addDriveFile(name: String?, url: String?) {
        // setValue, so main thread only; the name and url are passed on without checks.
        _driveFile.value = name to url
    }

    /**
     * Compute the total size of the attachments including the newAttachment
     */
    private fun computeAttachmentsSize(newAttachment: FileDocumentModel): Long {
        // Null list or missing sizes add 0, so unknown sizes never count toward the limit.
        var totalSize: Long = 0
        _attachments.value?.let {
            for (attachment in it) {
                totalSize += attachment.attributes?.size ?: 0L
            }
        }
        return totalSize + (newAttachment.fileSize?.toLong() ?: 0L)
    }


    /**
     * Delete an attachment from the currently composed email
     */
    fun deleteAttachment(id: String) {
        // Builds a new list without every row that has this id, duplicates included; a null list
        // becomes an empty one.
        _attachments.value?.apply {
            _attachments.value = filterNot { it.id == id }.toMutableList()
        } ?: run {
            _attachments.value = mutableListOf()
        }
    }

    /**
     * Upload a local inline image
     */
    fun uploadLocalInlineImage(inlineImage: FileDocumentModel) {
        // The loading flag is set on the main thread before the launch and cleared by a post at
        // the end of the coroutine.
        _isLoadingEvent.value = CustomEvent(true)
        viewModelScope.launch(Dispatchers.IO) {
            val response = fileRepository.uploadFile(inlineImage, true)
            if (response is Resource.Success) {
                // A success without an id posts no image and adds no row, but loading is still
                // cleared.
                response.data?.id?.let {
                    _localInlineImage.postValue(it to inlineImage.fileUriStr.orEmpty())
                    // The server id is written into the caller's model so the row added next
                    // carries it.
                    inlineImage.id = it
                    withContext(Dispatchers.Main) { addLocalFileToAttachments(inlineImage, true) }
                }
            } else {
                handleResponseError(response)
            }
            _isLoadingEvent.postValue(CustomEvent(false))
        }
    }

    /**
     * Download an inline image from copper to be displayed
     */
    fun downloadImageFromCopper(file: FileAssociationModel) {
        _isLoadingEvent.value = CustomEvent(true)
        viewModelScope.launch(Dispatchers.IO) {
            // An id that does not parse returns from the coroutine before any download.
            val imageId = StringUtil.getBigInteger(file.id) ?: return@launch
            val response = fileRepository.downloadFile(imageId)
            if (response is Resource.Success) {
                // The image is posted before the row is added, so observers may see the image
                // first.
                _copperImage.postValue(imageId to response.data)
                withContext(Dispatchers.Main) { addCopperFileToAttachments(file, true) }
            } else if (response is Resource.Error) {
                handleResponseError(response)
            }
            _isLoadingEvent.postValue(CustomEvent(false))
        }
    }

    /**
     * Download an inline image contained in a template to be displayed
     */
    private fun downloadTemplateInlineImage(fileId: BigInteger) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = fileRepository.downloadFile(fileId)
            if (response is Resource.Success) {
                _templateInlineImage.postValue(fileId to response.data)
            } else if (response is Resource.Error) {
                // A null body is posted on failure, so observers also learn which image is
                // missing.
                _templateInlineImage.postValue(fileId to null)
                handleResponseError(response)
            }
        }
    }

    /**
     * Send Email through backend
     */
    fun sendEmail(emailToCompose: EmailComposeModel) {
        // One row still uploading is enough to raise the event and return without sending.
        _attachments.value?.forEach {
            if (it.isUploading) {
                _attachmentsStillUploading.value = CustomEvent(Unit)
                return
            }
        }
        // Only a last renewal result of false blocks sending; with no renewal yet the value is
        // null and sending goes on. The false event is posted again so the UI can react once more.
        if (_serverTokenUpdated.value?.peekContent() == false) {
            _serverTokenUpdated.value = CustomEvent(false)
            return
        }
        // setValue, so sendEmail must be called on the main thread.
        _isSendingEvent.value = CustomEvent(true)
        // Only attachment ids are sent; rows without an id and failed uploads are dropped.
        emailToCompose.attachments = _attachments.value?.filter { it.uploadingSuccess }?.mapNotNull { it.id } ?: emptyList()
        viewModelScope.launch(Dispatchers.IO) {
            val response = emailRepository.sendEmail(emailToCompose)
            if (response is Resource.Success) {
                _emailSentEvent.postValue(CustomEvent(Unit))
            } else {
                handleResponseError(response)
            }
            // The sending flag is cleared after both success and failure.
            _isSendingEvent.postValue(CustomEvent(false))
        }
    }


    /**
     * Open file picker
     */
    fun openFilePicker(filePicker: FileUtil.FilePicker) {
        // The picker is set directly, not wrapped in a CustomEvent, so a new observer gets the
        // last picker again.
        _filePickerEvent.value = filePicker
    }


    /**
     * Emit a back event
     */
    fun onBack() {
        // Wrapped in a CustomEvent so that each back press is handled once.
        _backEvent.value = CustomEvent(Unit)
    }

    /**
     * Factory
     */
    class Factory(
        private val authRepository: AuthRepository,
        private val emailRepository: EmailRepository,
        private val fileRepository: FilesRepository
    ) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked, but it only happens after the class check below passes.
         */
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds the view model from the three repositories it was given; any other requested
            // class throws.
            if (modelClass.isAssignableFrom(EmailComposerControllerViewModel::class.java)) {
                return EmailComposerControllerViewModel(
                    authRepository,
                    emailRepository,
                    fileRepository
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    companion object {
        /**
         * The check in uploadAttachment uses a strict greater-than, so a total of exactly
         * 26,214,400 bytes is still allowed.
         */
        private const val MAX_ATTACHMENTS_SIZE = 26_214_400 // 25 MB in bytes
    }
}
