/*
 * Keeps a collaboration feed for a screen. Paged loads post each fetched page to a LiveData, while
 * a loop started at construction refetches the first page on a timer and, once a baseline exists,
 * posts only the items whose ids are new as a one-shot event. The baseline list is shared by
 * several IO coroutines; page-0 loads, refreshes and clears all change it under a lock on itself.
 * A separate call posts the number of suggested team members.
 */
package com.renratia.android.ui.screens.collaboration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.renratia.android.data.Resource
import com.renratia.android.data.models.CollaborationItemModel
import com.renratia.android.data.repositories.CollaborationRepository
import com.renratia.android.data.repositories.SuggestionsRepository
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.utils.CustomEvent
import com.renratia.android.utils.extensions.replaceAll
import com.renratia.android.utils.toggles.FeatureToggle
import com.renratia.android.utils.toggles.getLong

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Page size for the timed refresh, which always asks for offset 0.
 */
private const val PER_PAGE = 20

open class CollaborationControllerViewModel(
    private val collaborationRepository: CollaborationRepository,
    private val suggestionsRepository: SuggestionsRepository
) : BaseControllerViewModel() {

    var unseenCount = 0
    var isCollaborationPullToRefreshHintShown = false
    var isCollaborationSwipeToClearHintShown = false
    /**
     * Read and replaced from several IO threads, so it is only touched inside synchronized on it.
     */
    private val latestCollaboration = mutableListOf<CollaborationItemModel>()
    private var collaborationJob: Job? = null

    /**
     * Runs in viewModelScope, so the loop stops when the ViewModel is cleared; the first refresh
     * comes only after one full interval.
     */
    private fun startAutoRefresh() {
        viewModelScope.launch {
            // The toggle value is scaled by 10000 before being passed to delay, which takes
            // milliseconds; a toggle of 3 waits 30000 ms.
            val autoRefreshTime = getLong(FeatureToggle.COLLABORATION_REFRESH_TIME) * 10000L
            // if autoRefreshTime is 0 or less disable auto refresh
            if (autoRefreshTime <= 0) { return@launch }

            while (isActive) {
                delay(autoRefreshTime)
                // This launches its own coroutine and returns at once, so the loop does not wait
                // for the request, and a slow request can overlap the next tick.
                refreshCollaboration()
            }
        }
    }

    /**
     * Error responses are ignored here; items with no collaborationItemType are dropped before
     * comparing.
     */
    private fun refreshCollaboration() {
        viewModelScope.launch(Dispatchers.IO) {
            val response = collaborationRepository.getCollaboration(PER_PAGE, 0)
            if (response is Resource.Success) {
                val list = response.data?.filter { it.attributes?.collaborationItemType != null } ?: emptyList()

                // An empty result leaves both the baseline and the LiveData unchanged.
                if (list.isNotEmpty()) synchronized(latestCollaboration) {
                    // On first load we just set data to live data
                    if (latestCollaboration.isEmpty()) {
                        // With no baseline yet, for example after clearAllCollaborationPosts, the
                        // whole list is posted as the feed instead of a diff.
                        _collaboration.postValue(list)
                    } else {
                        // after first load, get diff
                        val diff = list.filter { !latestCollaboration.any { any -> any.id == it.id } }
                        _unseenCollaboration.postValue(CustomEvent(diff))
                    }

                    // The baseline is then replaced with this fetch, so the next refresh compares
                    // against it.
                    latestCollaboration.replaceAll(list)
                }
            }
        }
    }

    private val _collaboration = MutableLiveData<List<CollaborationItemModel>>()
    val collaboration: LiveData<List<CollaborationItemModel>>
        get() = _collaboration
    private val _unseenCollaboration = MutableLiveData<CustomEvent<List<CollaborationItemModel>>>()
    val unseenCollaboration: LiveData<CustomEvent<List<CollaborationItemModel>>>
        get() = _unseenCollaboration
    private val _suggestedTeamMemberCount = MutableLiveData<Int>()
    val suggestedTeamMemberCount: LiveData<Int>
        get() = _suggestedTeamMemberCount

    init {
        startAutoRefresh()
    }

    fun getCollaboration(offset: Int, limit: Int) {
        // Cancelling the previous load keeps an older, slower response from posting after a newer
        // one.
        collaborationJob?.cancel()
        collaborationJob = viewModelScope.launch(Dispatchers.IO) {
            val response = collaborationRepository.getCollaboration(limit,offset)
            when (response) {
                is Resource.Success -> {
                    val list = response.data?.filter { it.attributes?.collaborationItemType != null } ?: emptyList()

                    // Only the first page resets the baseline; later pages leave it as it is.
                    if (offset == 0) {
                        // Update our latest collaboration with the latest data
                        synchronized(latestCollaboration) { latestCollaboration.replaceAll(list) }
                    }
                    // The LiveData holds only the most recent page's list, not an accumulation of
                    // pages.
                    _collaboration.postValue(list)
                }
                is Resource.Error -> {
                    // A load cancelled by a newer call is not reported as an error.
                    if (response.exception !is CancellationException) {
                        handleResponseError(response)
                    }
                }
            }
        }
    }

    /**
     * The baseline is updated before the repository call; the posted feed is not changed here.
     */
    fun clearCollaborationPost(collaborationPostId: String) {
        viewModelScope.launch(Dispatchers.IO) {

            // Update our latest collaboration data source
            synchronized(latestCollaboration) { latestCollaboration.removeIf { it.id == collaborationPostId } }

            // Clear the collaboration post
            collaborationRepository.clearCollaborationPost(collaborationPostId)
        }
    }

    /**
     * After this, the next non-empty refresh posts the full list to the feed.
     */
    fun clearAllCollaborationPosts() {
        viewModelScope.launch(Dispatchers.IO) {

            // Update our latest collaboration data source
            synchronized(latestCollaboration) { latestCollaboration.clear() }

            // Clear all the collaboration posts
            collaborationRepository.clearAllCollaborationPosts()
        }
    }

    fun fetchSuggestedTeamMemberCount() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = suggestionsRepository.getSystemSuggestions()) {
                is Resource.Success -> { _suggestedTeamMemberCount.postValue(response.data?.count()?:0)} // return 0 if suggestions is null
                is Resource.Error -> {
                    // Even if we get an error, say we have 0 suggestions
                    _suggestedTeamMemberCount.postValue(0)
                }
            }
        }
    }

    /**
     * Builds the ViewModel with both repositories; any class that fails the isAssignableFrom check
     * throws.
     */
    class Factory(
        private val collaborationRepository: CollaborationRepository,
        private val suggestionsRepository: SuggestionsRepository
    ) : ViewModelProvider.Factory {
        /**
         * The cast is guarded by the isAssignableFrom check below it.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(CollaborationControllerViewModel::class.java)) {
                return CollaborationControllerViewModel(collaborationRepository, suggestionsRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
