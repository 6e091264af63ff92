/*
 * Loads and polls two paged activity-log feeds for the screen, the company-wide one and the
 * following-only one, and also fetches suggestion counts and saved filters. Page loads run on IO
 * and hand each page to LiveData together with the next cursor. A coroutine started at
 * construction polls the first page of both feeds every ten seconds and diffs it by id against a
 * snapshot of the last first page seen. Both paths read the same filter sources, filterSchema
 * before savedFilter, so changing either changes what the next load and the next poll fetch.
 */
package com.renratia.android.ui.screens.feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.renratia.android.data.Resource
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.FiltersSchemaResult
import com.renratia.android.data.models.SavedFilterModel
import com.renratia.android.data.repositories.ActivityLogRepository
import com.renratia.android.data.repositories.FiltersRepository
import com.renratia.android.data.repositories.SuggestionsRepository
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.utils.CustomEvent
import com.renratia.android.utils.FilterUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.extensions.replaceAll

import java.math.BigInteger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class FeedControllerViewModel(
    private val activityLogRepository: ActivityLogRepository,
    private val suggestionsRepository: SuggestionsRepository,
    private val filtersRepository: FiltersRepository
) : BaseControllerViewModel() {

    /**
     * Fallback source of filter parameters, read only when filterSchema is null or yields no
     * parameter map.
     */
    var savedFilter: SavedFilterModel? = null
    var contactImportProgressCardVisible = false

    /**
     * A null cursor makes the next load fetch the first page; after a load it holds the response's
     * next cursor, and null there means the last page was reached.
     */
    var allFeedCursor: String? = null
    var followingFeedCursor: String? = null

    var filterSchema: FiltersSchemaResult? = null

    var allUnseenCount: Int = 0
    /**
     * The poll reads and replaces this snapshot (and latestFollowingFeed) on the main thread, a
     * first-page load replaces it on an IO thread, so each is only touched inside synchronized on it.
     */
    private val latestAllFeed = mutableListOf<ActivityLogEntityModel>()
    /**
     * Each value is one fetched page, not the accumulated feed, so observers must append or
     * replace it themselves.
     */
    private val _allFeed = MutableLiveData<List<ActivityLogEntityModel>>()
    val allFeed: LiveData<List<ActivityLogEntityModel>> = _allFeed
    /**
     * Carries the poll's items whose ids were not in the previous first-page snapshot.
     */
    private val _allUnseenFeed = MutableLiveData<CustomEvent<List<ActivityLogEntityModel>>>()
    val allUnseenFeed: LiveData<CustomEvent<List<ActivityLogEntityModel>>> = _allUnseenFeed

    var followingUnseenCount: Int = 0
    private val latestFollowingFeed = mutableListOf<ActivityLogEntityModel>()
    private val _followingFeed = MutableLiveData<List<ActivityLogEntityModel>>()
    val followingFeed: LiveData<List<ActivityLogEntityModel>> = _followingFeed
    private val _followingUnseenFeed = MutableLiveData<CustomEvent<List<ActivityLogEntityModel>>>()
    val followingUnseenFeed: LiveData<CustomEvent<List<ActivityLogEntityModel>>> = _followingUnseenFeed


    /**
     * Fires once a page load returns a null next cursor, meaning no further pages.
     */
    private val _allFeedLoaded = MutableLiveData<CustomEvent<Unit>>()
    val allFeedLoaded: LiveData<CustomEvent<Unit>> = _allFeedLoaded

    private val _followingFeedLoaded = MutableLiveData<CustomEvent<Unit>>()
    val followingFeedLoaded: LiveData<CustomEvent<Unit>> = _followingFeedLoaded


    private val _suggestedTeamMemberCount = MutableLiveData<Int>()
    val suggestedTeamMemberCount: LiveData<Int> = _suggestedTeamMemberCount

    private val _searchEvent = MutableLiveData<CustomEvent<Unit>>()
    val searchEvent: LiveData<CustomEvent<Unit>> = _searchEvent

    /**
     * Polling begins as soon as the view model is built and runs in viewModelScope, so it stops
     * when that scope is cancelled.
     */
    init {
        startAutoRefresh()
    }

    /**
     * The filterSchema parameter map wins; otherwise savedFilter params are used. Non-string
     * entries are dropped, and the result is empty when neither source has "filterValues", e.g.
     * ["a", 3, "b"] gives ["a", "b"].
     */
    fun getActivityTypeIds(): List<String> {
        return ((filterSchema?.toDynamicParameters(EntityType.ACTIVITY_LOG)?.map
            ?: savedFilter?.params)?.getOrDefault("filterValues", listOf<String>()) as List<*>?)
            ?.mapNotNull { it as? String } ?: listOf()
    }


    /**
     * Same source order as getActivityTypeIds, but reads "userIds" and keeps only the strings
     * StringUtil.getBigInteger turns into a non-null value.
     */
    private fun getActivityUserIds(): List<BigInteger> {
        return ((filterSchema?.toDynamicParameters(EntityType.ACTIVITY_LOG)?.map
            ?: savedFilter?.params)?.getOrDefault("userIds", listOf<String>()) as List<*>?)?.mapNotNull { id ->
            (id as? String)?.let { StringUtil.getBigInteger(it) }
        } ?: listOf()
    }

    private fun startAutoRefresh() {
        viewModelScope.launch {
            while (isActive) {
                // The wait comes before the check, so the first poll runs ten seconds after
                // construction, not immediately.
                delay(10000) // 10 seconds

                checkForNewItems()
            }
        }
    }

    private suspend fun checkForNewItems() {
        // The poll always passes a null cursor, so it sees only the newest page of the
        // company-wide feed (following flag false).
        activityLogRepository.getCompanyFeed(null, false, getActivityTypeIds(), getActivityUserIds()).let { response ->
            if (response is Resource.Success && response.data != null) {
                val newItems = response.data.feed
                // A failed or empty response leaves the snapshot and all LiveData untouched.
                if (newItems.isNotEmpty()) synchronized(latestAllFeed) {

                    // An empty snapshot means no first page has been shown yet, so the poll
                    // delivers its page as the feed and sets the cursor instead of reporting
                    // unseen items.
                    if (latestAllFeed.isEmpty()) {
                        _allFeed.postValue(newItems)
                        allFeedCursor = response.data.cursor
                    } else {
                        // Example: snapshot ids 1, 2, 3 and polled ids 4, 1, 2 give unseen [4];
                        // when nothing is new an empty list is still posted.
                        val unseenItems = newItems.filter { newItem ->
                            latestAllFeed.none { it.id == newItem.id }
                        }
                        _allUnseenFeed.postValue(CustomEvent(unseenItems))
                    }
                    // Replacing the snapshot with the polled page means each new item is reported
                    // by one poll only.
                    latestAllFeed.replaceAll(newItems)
                }
            }
        }

        // Same steps as above for the following-only feed, using latestFollowingFeed and
        // followingFeedCursor.
        activityLogRepository.getCompanyFeed(null, true, getActivityTypeIds(), getActivityUserIds()).let { response ->
            if (response is Resource.Success && response.data != null) {
                val newItems = response.data.feed
                if (newItems.isNotEmpty()) synchronized(latestFollowingFeed) {

                    if (latestFollowingFeed.isEmpty()) {
                        _followingFeed.postValue(newItems)
                        followingFeedCursor = response.data.cursor
                    } else {
                        val unseenItems = newItems.filter { newItem ->
                            latestFollowingFeed.none { it.id == newItem.id }
                        }
                        _followingUnseenFeed.postValue(CustomEvent(unseenItems))
                    }
                    latestFollowingFeed.replaceAll(newItems)
                }
            }
        }

    }


    /**
     * resetCursor true restarts from the first page; false continues from whatever cursor the last
     * load left.
     */
    fun getAllFeed(resetCursor: Boolean) {
        if (resetCursor) {
            allFeedCursor = null
        }
        viewModelScope.launch(Dispatchers.IO) {
            activityLogRepository.getCompanyFeed(allFeedCursor, false, getActivityTypeIds(), getActivityUserIds()).let { response ->
                if (response is Resource.Success && response.data != null) {
                    val newItems = response.data.feed
                    // Only a first-page load refreshes the snapshot, so the poll keeps comparing
                    // against the top of the feed while older pages are appended.
                    if (allFeedCursor == null) {
                        synchronized(latestAllFeed) { latestAllFeed.replaceAll(newItems) }
                    }
                    // The page is delivered and the cursor advanced in one step on the main thread: the
                    // observers read the cursor this page was fetched with, a scroll after it the next
                    // one. A null next cursor marks the last page and triggers the loaded event.
                    withContext(Dispatchers.Main) {
                        _allFeed.value = newItems
                        allFeedCursor = response.data.cursor
                    }

                    if (allFeedCursor == null) {
                        _allFeedLoaded.postValue(CustomEvent(Unit))
                    }
                } else {
                    // Any non-success result, or a success with null data, goes to the base class
                    // handler and changes no state here.
                    handleResponseError(response)
                }
            }
        }
    }

    /**
     * Mirrors getAllFeed for the following-only feed, passing true as the following flag.
     */
    fun getFollowingFeed(resetCursor: Boolean) {
        if (resetCursor) {
            followingFeedCursor = null
        }
        viewModelScope.launch(Dispatchers.IO) {
            activityLogRepository.getCompanyFeed(followingFeedCursor, true, getActivityTypeIds(), getActivityUserIds()).let { response ->
                if (response is Resource.Success && response.data != null) {
                    val newItems = response.data.feed
                    if (followingFeedCursor == null) {
                        synchronized(latestFollowingFeed) { latestFollowingFeed.replaceAll(newItems) }
                    }
                    withContext(Dispatchers.Main) {
                        _followingFeed.value = newItems
                        followingFeedCursor = response.data.cursor
                    }

                    if (followingFeedCursor == null) {
                        _followingFeedLoaded.postValue(CustomEvent(Unit))
                    }
                } else {
                    handleResponseError(response)
                }
            }
        }
    }

    /**
     * The JVM name avoids a clash with the getter generated for the suggestedTeamMemberCount
     * property.
     */
    @JvmName("fetchSuggestedTeamMemberCount")
    fun getSuggestedTeamMemberCount() {
        viewModelScope.launch(Dispatchers.IO) {
            suggestionsRepository.getSystemSuggestions().let {
                if (it is Resource.Success) {
                    // A success with null data counts as zero suggestions; any state that is
                    // neither success nor error posts nothing.
                    _suggestedTeamMemberCount.postValue(it.data?.size ?: 0)
                } else if (it is Resource.Error) {
                    _suggestedTeamMemberCount.postValue(0)
                }
            }
        }
    }

    private val _savedFilters = MutableLiveData<List<SavedFilterModel>>()
    val savedFilters: LiveData<List<SavedFilterModel>> = _savedFilters

    /**
     * Renamed on the JVM for the same getter clash with the savedFilters property.
     */
    @JvmName("fetchSavedFilters")
    fun getSavedFilters() {
        viewModelScope.launch(Dispatchers.IO) {
            filtersRepository.getSavedFilters(EntityType.ACTIVITY_LOG, null, 0).let {
                if (it is Resource.Success && it.data != null) {
                    val filters = it.data.toMutableList()
                    // The default saved filter, when FilterUtil returns one, is put first so it
                    // heads the list; a failed request posts nothing and the previous list stays.
                    FilterUtil.getDefaultSavedModel(EntityType.ACTIVITY_LOG)?.let { filters.add(0, it) }
                    _savedFilters.postValue(filters)
                }
            }
        }
    }

    /**
     * Only signals observers; the search itself is handled by whoever observes searchEvent.
     */
    fun onSearch() {
        _searchEvent.postValue(CustomEvent(Unit))
    }

    /**
     * Builds the view model with the three repositories; a request for any class
     * FeedControllerViewModel is not assignable from throws IllegalArgumentException.
     */
    class Factory(
        private val activityLogRepository: ActivityLogRepository,
        private val suggestionsRepository: SuggestionsRepository,
        private val filtersRepository: FiltersRepository
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(FeedControllerViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return FeedControllerViewModel(activityLogRepository, suggestionsRepository, filtersRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
