/*
 * Drives a shared-file upload and an entity search used to choose the record the file is attached
 * to. uploadFile moves state from INITIALIZED to PREPARING_FILE, measures the file, logs an
 * analytics event, builds a FileDocumentModel and hands it to FileUploadIntentService before
 * setting UPLOADING. search runs repository queries on the IO dispatcher and records each running
 * query in a shared list, so the searching flag stays true until every query has ended. Results
 * are published only for the newest query.
 */
package com.renratia.android.ui.viewmodels.controllers

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.renratia.android.data.Resource
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.FileDocumentModel
import com.renratia.android.data.repositories.GlobalSearchRepository
import com.renratia.android.data.sources.network.requests.GlobalSearchRequest
import com.renratia.android.services.FileUploadIntentService
import com.renratia.android.ui.screens.base.BaseViewModel
import com.renratia.android.utils.FileUtil
import com.renratia.android.utils.extensions.queryFileSizeInBytes
import com.renratia.android.utils.analytics.AnalyticsTracker
import com.renratia.android.utils.analytics.trackFileUpload
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FileUploadControllerViewModel(
    private val globalSearchRepository: GlobalSearchRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val entityId: String?,
    private val entityType: EntityType,
    private val entityName: String?
) : BaseViewModel() {

    enum class State {
        INITIALIZED,
        PREPARING_FILE,
        UPLOADING
    }

    //region Instance Properties
    val searchResults: LiveData<List<BaseEntityModel>> get() = _searchResults
    val searching: LiveData<Boolean> get() = _searching
    val state: LiveData<State> get() = _state

    /**
     * Written on the caller's thread and read from IO coroutines. A finished search publishes only
     * if its query still matches this value: if "ab" is typed and then "abc", a late "ab" response
     * is dropped.
     */
    @Volatile
    var currentQuery: String = ""

    /**
     * Holds one entry per running search, and the same text can appear twice. Every access
     * synchronizes on the list itself.
     */
    private val queriesInProgress = mutableListOf<String>()
    private val _searchResults = MutableLiveData<List<BaseEntityModel>>()
    private val _searching = MutableLiveData<Boolean>()
    private val _state = MutableLiveData<State>()
    //endregion

    init {
        _state.value = State.INITIALIZED
    }

    fun uploadFile(context: Context, fileUri: Uri, filename: String) {
        _state.value = State.PREPARING_FILE

        // getS3SignedUrl is not a suspend function, so its work runs directly on viewModelScope's
        // dispatcher.
        viewModelScope.launch { getS3SignedUrl(context, fileUri, filename) }
    }

    private fun getS3SignedUrl(context: Context, filePathUri: Uri, filename: String) {
        val fileSize = filePathUri.queryFileSizeInBytes(context)
        analyticsTracker.trackFileUpload(
            FileUtil.getMimeType(filename),
            fileSize.toLong(),
            entityType,
            "system_share"
        )

        val fileDocumentEntity = FileDocumentModel()
        fileDocumentEntity.name = filename
        fileDocumentEntity.fileSize = fileSize
        fileDocumentEntity.fileUriStr = filePathUri.toString()
        // entityId must be non-null and hold a decimal integer. Otherwise this line throws, the
        // service is never started, and the state stays PREPARING_FILE.
        fileDocumentEntity.relatedEntityId = BigInteger(entityId!!)
        fileDocumentEntity.relatedEntityName = entityName
        fileDocumentEntity.relatedEntityType = entityType
        fileDocumentEntity.storageProvider = AppConstants.FileStorageProvider.COPPER.value

        FileUploadIntentService.start(context, fileDocumentEntity)

        // UPLOADING means the work was handed to the service, not that the upload finished.
        _state.value = State.UPLOADING
    }

    @Suppress("UNCHECKED_CAST")
    fun search(query: String, offset: Int, entityTypeList: List<EntityType> = emptyList()) {
        currentQuery = query

        viewModelScope.launch(Dispatchers.IO) {
            // The flag is raised and the query recorded under one lock. A search finishing at the
            // same moment therefore cannot see an empty list and post false after this post of
            // true.
            synchronized(queriesInProgress) {
                _searching.postValue(true)
                queriesInProgress.add(query)
            }

            when (val response =
                globalSearchRepository.search(GlobalSearchRequest(query, offset, entityTypeList))) {
                is Resource.Success -> {
                    if (query == currentQuery) {
                        // A success carrying null data is published as an empty list.
                        _searchResults.postValue(response.data as List<BaseEntityModel>? ?: emptyList())
                    }
                }

                else -> handleResponseError(response)
            }

            synchronized(queriesInProgress) {
                // remove drops one occurrence, so two identical running queries keep the flag
                // raised until both end.
                queriesInProgress.remove(query)

                if (queriesInProgress.isEmpty()) _searching.postValue(false)
            }
        }
    }

    @Deprecated("It should be removed after deleting GlobalSearchViewModel from " +
            "FileSharingShortcutEntitySelectionActivity")
    fun updateSearchingState() {
        // Recomputes the flag at once from the list. Setting value must happen on the main thread.
        _searching.value = synchronized(queriesInProgress) { queriesInProgress.isNotEmpty() }
    }

    class Factory(
        private val globalSearchRepository: GlobalSearchRepository,
        private val analyticsTracker: AnalyticsTracker,
        private val entityId: String?,
        private val entityType: EntityType,
        private val entityName: String?
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts supertypes of this class, and any other class throws.
            return if (modelClass.isAssignableFrom(FileUploadControllerViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                FileUploadControllerViewModel(
                    globalSearchRepository,
                    analyticsTracker,
                    entityId,
                    entityType,
                    entityName
                ) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }

    }

}
