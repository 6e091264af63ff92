/*
 * Holds the state behind the file screens: a store of paged file associations split by sync
 * method, contact associations, details for one file, and file lists from Google Drive and
 * Dropbox. Each loader runs its repository call on the IO dispatcher and publishes results with
 * postValue, while the UI-triggered navigation methods set values directly and so must run on the
 * main thread. Errors from any repository call go to handleResponseError from the base class, and
 * the cloud loaders also raise showErrorEvent. The shared searchQuery and the page number decide
 * whether a load replaces or extends a list.
 */
package com.renratia.android.ui.screens.files

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.dropbox.core.v2.files.FileMetadata
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.api.services.drive.model.File
import com.renratia.android.data.Resource
import com.renratia.android.data.models.ContactAssociationModel
import com.renratia.android.data.models.FileAssociationModel
import com.renratia.android.data.models.FileDocumentModel
import com.renratia.android.data.models.FileInfoModel
import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.data.repositories.ContactRepository
import com.renratia.android.data.repositories.FilesRepository
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.utils.CustomEvent
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType

import java.math.BigInteger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

open class FilesControllerViewModel(
    authRepository: AuthRepository,
    private val fileRepository: FilesRepository,
    private val contactRepository: ContactRepository? = null
) : BaseControllerViewModel(authRepository) {

    /**
     * Read by loadFiles and loadContactsFiles when their coroutine runs, so it must be set before
     * those calls for a search to apply.
     */
    var searchQuery = ""

    /**
     * First holds the search query echoed back by the server for the ALL list, and second holds
     * the pages loaded so far.
     */
    private val _allFiles = MutableLiveData<Pair<String, MutableList<FileAssociationModel>>>()
    val allFiles: LiveData<Pair<String, MutableList<FileAssociationModel>>> = _allFiles

    private val _uploadedFiles = MutableLiveData<MutableList<FileAssociationModel>>()
    val uploadedFiles: LiveData<MutableList<FileAssociationModel>> = _uploadedFiles

    private val _syncedFiles = MutableLiveData<MutableList<FileAssociationModel>>()
    val syncedFiles: LiveData<MutableList<FileAssociationModel>> = _syncedFiles

    private val _contactAssociations = MutableLiveData<MutableList<ContactAssociationModel>>()
    val contactAssociations: LiveData<MutableList<ContactAssociationModel>> = _contactAssociations

    private val _fileInfo = MutableLiveData<FileInfoModel>()
    val fileInfo: LiveData<FileInfoModel> = _fileInfo

    private val _fileEntities = MutableLiveData<List<ContactAssociationModel>>()
    val fileEntities: LiveData<List<ContactAssociationModel>> = _fileEntities

    private val _fileFetched = MutableLiveData<CustomEvent<Boolean>>()
    val fileFetched: LiveData<CustomEvent<Boolean>> = _fileFetched

    private val _fileCreated = MutableLiveData<CustomEvent<FileDocumentModel?>>()
    val fileCreated: LiveData<CustomEvent<FileDocumentModel?>> = _fileCreated

    private val _fileBody = MutableLiveData<ResponseBody>()
    val fileBody: LiveData<ResponseBody> = _fileBody

    private val _googleDriveFiles = MutableLiveData<CustomEvent<List<File>>>()
    val googleDriveFiles: LiveData<CustomEvent<List<File>>> = _googleDriveFiles

    /**
     * Cache of the last Dropbox listing. searchDropboxFiles filters only this list, so it stays
     * empty until loadDropboxFiles has succeeded.
     */
    private var dropboxFiles: List<FileMetadata> = ArrayList()
    private val _dropboxDriveFiles = MutableLiveData<CustomEvent<List<FileMetadata>>>()
    val dropboxDriveFiles: LiveData<CustomEvent<List<FileMetadata>>> = _dropboxDriveFiles

    private val _dropboxFileShareUrl = MutableLiveData<CustomEvent<Pair<FileMetadata, String?>>>()
    val dropboxFileShareUrl: LiveData<CustomEvent<Pair<FileMetadata, String?>>> = _dropboxFileShareUrl

    private val _openContactFilesEvent = MutableLiveData<CustomEvent<ContactAssociationModel>>()
    val openContactFilesEvent: LiveData<CustomEvent<ContactAssociationModel>> = _openContactFilesEvent

    private val _selectCopperFileEvent = MutableLiveData<CustomEvent<FileAssociationModel>>()
    val selectCopperFileEvent: LiveData<CustomEvent<FileAssociationModel>> = _selectCopperFileEvent

    private val _openFileDetailsEvent = MutableLiveData<CustomEvent<FileAssociationModel>>()
    val openFileDetailsEvent: LiveData<CustomEvent<FileAssociationModel>> =
        _openFileDetailsEvent

    private val _uploadNewFileEvent = MutableLiveData<CustomEvent<Unit>>()
    val uploadNewFileEvent: LiveData<CustomEvent<Unit>> = _uploadNewFileEvent

    /**
     * Plain Boolean rather than a CustomEvent, so each new observer receives the last blank-state
     * flag again.
     */
    private val _showBlankStateEvent = MutableLiveData<Boolean>()
    val showBlankStateEvent: LiveData<Boolean> = _showBlankStateEvent

    private val _showErrorEvent = MutableLiveData<CustomEvent<Unit>>()
    val showErrorEvent: LiveData<CustomEvent<Unit>> = _showErrorEvent

    class Factory(
        private val authRepository: AuthRepository,
        private val fileRepository: FilesRepository,
        private val contactRepository: ContactRepository
    )
        : ViewModelProvider.Factory {

        /**
         * The cast holds only because the check below confirms that this class can be assigned to
         * the requested type. Any other request throws.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(FilesControllerViewModel::class.java)) {
                return FilesControllerViewModel(authRepository, fileRepository, contactRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    fun loadFiles(
        entityId: BigInteger,
        entityType: EntityType,
        syncMethod: AppConstants.FilesSyncMethod,
        page: Int
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // The repository receives the current searchQuery, so a list loaded during a search
            // holds only matches.
            val response = fileRepository.loadFileAssociations(entityId, entityType, syncMethod, searchQuery, page)
            if (response is Resource.Success) {
                val files = response.data?.data ?: emptyList()
                // Picks the list already shown for this sync method as the base for appending. Any
                // other enum value ends the coroutine without posting anything.
                var res = when(syncMethod) {
                    AppConstants.FilesSyncMethod.ALL -> _allFiles.value?.second ?: ArrayList()
                    AppConstants.FilesSyncMethod.MANUAL -> _uploadedFiles.value ?: ArrayList()
                    AppConstants.FilesSyncMethod.AUTO -> _syncedFiles.value ?: ArrayList()
                    else -> return@launch
                }

                // Pages start at FIRST_PAGE_INDEX. For example, if page 1 returns 20 items the
                // list becomes those 20, and if page 2 then returns 5 it becomes a new list of 25.
                // Building a new ArrayList means the list observers already hold is not changed in
                // place.
                res = if (page != FIRST_PAGE_INDEX) {
                    ArrayList(res).apply { addAll(files) }
                } else {
                    ArrayList(files)
                }

                when(syncMethod) {
                    AppConstants.FilesSyncMethod.ALL -> {
                        // The blank state shows only when the server reports no search query and
                        // the combined list is empty, so a search with no results does not trigger
                        // it.
                        _showBlankStateEvent.postValue(
                            response.data?.searchQuery.isNullOrBlank() && res.isEmpty()
                        )
                        _allFiles.postValue(
                            Pair(response.data?.searchQuery ?: "", res)
                        )
                    }
                    AppConstants.FilesSyncMethod.MANUAL -> _uploadedFiles.postValue(res)
                    AppConstants.FilesSyncMethod.AUTO -> _syncedFiles.postValue(res)
                    else -> {}
                }
            } else if (response is Resource.Error) {
                handleResponseError(response)
            }
        }
    }

    /**
     * If no ContactRepository was given, response is null and neither branch runs, so the call
     * does nothing.
     */
    fun loadContactsFiles(entityId: BigInteger?, entityType: EntityType?, page: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = contactRepository?.searchContacts(entityId, entityType, searchQuery, page)
            if (response is Resource.Success) {
                val contactAssociations = response.data ?: emptyList()
                val res = _contactAssociations.value ?: ArrayList()
                // Uses the same paging rule as loadFiles: page 1 replaces the list and any later
                // page is added to a copy of it.
                if (page != FIRST_PAGE_INDEX) {
                    _contactAssociations.postValue(ArrayList(res).apply { addAll(contactAssociations) })
                } else {
                    _contactAssociations.postValue(ArrayList(contactAssociations))
                }
            } else if (response is Resource.Error) {
                handleResponseError(response)
            }
        }
    }

    fun downloadFile(fileId: BigInteger) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = fileRepository.downloadFile(fileId)
            if (response is Resource.Success) {
                _fileBody.postValue(response.data)
            } else if (response is Resource.Error) {
                // Posting null on failure clears any earlier body, so observers do not reopen a
                // file they downloaded before.
                _fileBody.postValue(null)
                handleResponseError(response)
            }
        }
    }

    fun getFileInfo(fileId: BigInteger?) {
        // Cleared at once, on the calling thread, so the screen does not show the previous file's
        // details while the new request runs. This is setValue, so the call must come from the
        // main thread.
        _fileInfo.value = null
        viewModelScope.launch(Dispatchers.IO) {
            val response = fileRepository.getFileInfo(fileId)
            if (response is Resource.Success) {
                _fileInfo.postValue(response.data)
                // The contact entities are fetched only after the info succeeds, in their own
                // coroutine, so fileEntities may update later than fileInfo.
                getFileEntities(fileId)
            } else if (response is Resource.Error) {
                handleResponseError(response)
            }
        }
    }

    /**
     * Always asks for CONTACT entities linked to the file and posts an empty list when the
     * response has no data.
     */
    private fun getFileEntities(fileId: BigInteger?) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = fileRepository.getEntities(EntityType.CONTACT, fileId)
            if (response is Resource.Success) {
                _fileEntities.postValue(response.data ?: emptyList())
            } else if (response is Resource.Error) {
                handleResponseError(response)
            }
        }
    }

    fun createFileDocument(fileModel: FileDocumentModel) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = fileRepository.createFileDocument(fileModel, false)
            if (response is Resource.Success) {
                val result = response.data
                // Copies the id of the created association onto the returned entity. The event
                // carries null when the response has no entity.
                val entity = result?.entity?.apply {
                    associationId = result.id
                }
                _fileCreated.postValue(
                    CustomEvent(
                        entity
                    )
                )
            } else if (response is Resource.Error) {
                handleResponseError(response)
            }
        }
    }

    fun deleteFile(entityId: BigInteger, entityType: EntityType, fileId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // No success signal is posted, so the caller must update its own list after a delete.
            val response = fileRepository.deleteFileAssociation(entityId, entityType, fileId)
            if (response is Resource.Error) {
                handleResponseError(response)
            }
        }
    }

    fun loadGoogleDriveFiles(googleSignInAccount: GoogleSignInAccount, query: String = "") {
        viewModelScope.launch(Dispatchers.IO) {
            val response = fileRepository.loadGoogleDriveFiles(googleSignInAccount, query)
            if (response is Resource.Success) {
                // The repository returns a task, so results arrive later through its listeners. A
                // missing file list is posted as an empty list.
                response.data?.addOnSuccessListener {
                    _googleDriveFiles.postValue(
                        CustomEvent(
                            it?.files ?: ArrayList()
                        )
                    )
                }?.addOnFailureListener {
                    // A failing task is reported the same way as a failed request: showErrorEvent
                    // fires and the response goes to handleResponseError.
                    _showErrorEvent.postValue(CustomEvent(Unit))
                    handleResponseError(response)
                }
            } else if (response is Resource.Error) {
                _showErrorEvent.postValue(CustomEvent(Unit))
                handleResponseError(response)
            }
        }
    }

    fun loadDropboxFiles() {
        viewModelScope.launch(Dispatchers.IO) {
            val response = fileRepository.loadDropboxFiles()
            if (response is Resource.Success) {
                // Saved before posting so that later searches filter the full listing rather than
                // an earlier filtered result.
                dropboxFiles = response.data ?: ArrayList()
                _dropboxDriveFiles.postValue(CustomEvent(dropboxFiles))
            } else if (response is Resource.Error) {
                _showErrorEvent.postValue(CustomEvent(Unit))
                handleResponseError(response)
            }
        }
    }

    fun searchDropboxFiles(query: String = "") {
        dropboxFiles.filter {
            it.name?.contains(query) == true
        }
        // Matching ignores case and searches within each name, so "rep" matches "Report.pdf". The
        // default empty query matches every file with a name, and files whose name is null are
        // always dropped.
        _dropboxDriveFiles.value = CustomEvent(
            dropboxFiles.filter {
                it.name?.contains(query, true) == true
            }
        )
    }

    fun getDropboxShareUrl(file: FileMetadata) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = fileRepository.getDropboxShareUrl(file)
            if (response is Resource.Success) {
                // The share URL is paired with its file so the observer knows which file it
                // belongs to. The URL may be null even on success.
                _dropboxFileShareUrl.postValue(
                    CustomEvent(
                        file to response.data
                    )
                )
            } else if (response is Resource.Error) {
                _showErrorEvent.postValue(CustomEvent(Unit))
                handleResponseError(response)
            }
        }
    }

    fun openContactFiles(contact: ContactAssociationModel) {
        // This and the navigation methods below use setValue, so they must be called on the main
        // thread.
        _openContactFilesEvent.value = CustomEvent(contact)
    }

    fun selectCopperFile(file: FileAssociationModel) {
        _selectCopperFileEvent.value = CustomEvent(file)
    }

    fun openFileDetails(file: FileAssociationModel) {
        _openFileDetailsEvent.value = CustomEvent(file)
    }

    fun uploadNewFile() {
        _uploadNewFileEvent.value = CustomEvent(Unit)
    }

    /**
     * Lets the screen override the blank state that loadFiles computed for the ALL list.
     */
    fun showBlankState(show: Boolean) {
        _showBlankStateEvent.value = show
    }

    companion object {
        const val PAGE_SIZE = 20
        /**
         * loadFiles and loadContactsFiles compare page numbers with this value: only this page
         * replaces a list, and every other page is appended.
         */
        const val FIRST_PAGE_INDEX = 1
    }
}
