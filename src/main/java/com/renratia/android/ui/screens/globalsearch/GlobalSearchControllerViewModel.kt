/*
 * Runs global searches and loads recently accessed results on the IO dispatcher, publishing each
 * through its own LiveData for the screen to observe. search() records the query in currentQuery
 * before launching, and both coroutines check currentQuery when the repository answers, so late or
 * no-longer-relevant responses are dropped instead of overwriting newer state. Repository errors
 * in either path go to handleResponseError from the base controller without that check. Factory
 * builds the view model around a SearchRepository.
 */
package com.renratia.android.ui.screens.globalsearch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.renratia.android.data.Resource
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.repositories.SearchRepository
import com.renratia.android.data.sources.network.requests.GlobalSearchRequest
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.utils.constants.EntityType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class GlobalSearchControllerViewModel(private val searchRepository: SearchRepository):
        BaseControllerViewModel() {

    private val _searchResults = MutableLiveData<List<BaseEntityModel>>()
    val searchResults: LiveData<List<BaseEntityModel>>
        get() = _searchResults

    private val _recentSearchResults = MutableLiveData<List<BaseEntityModel>>()
    val recentSearchResults: LiveData<List<BaseEntityModel>>
        get() = _recentSearchResults

    // currentQuery tracks the most recent search text changed. Because of network latency, multiple
    // searches could be requested but there is no guarantee those network calls will return
    // in the same order.
    private var currentQuery: String = ""

    /**
     * An empty entityTypeList is the default and is passed on unchanged in the GlobalSearchRequest
     * together with the query and the paging offset.
     */
    fun search(query: String, offset: Int, entityTypeList: List<EntityType> = listOf()) {
        currentQuery = query
        viewModelScope.launch(Dispatchers.IO) {
            val request = GlobalSearchRequest(query, offset, entityTypeList)
            when (val result = searchRepository.search(request)) {
                is Resource.Success -> {
                    // Drops stale responses: after search("ab") and then search("abc"), a late
                    // answer for "ab" finds currentQuery equal to "abc" and is discarded. A null
                    // data payload is posted as an empty list.
                    if (query == currentQuery) {
                        _searchResults.postValue(result.data ?: listOf())
                    }
                }
                is Resource.Error -> handleResponseError(result)
            }
        }
    }

    /**
     * A function named getRecentSearchResults() would clash on the JVM with the getter of the
     * recentSearchResults property, so the method is renamed fetchRecentSearchResults in bytecode.
     */
    @JvmName("fetchRecentSearchResults")
    fun getRecentSearchResults() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = searchRepository.getRecentSearchResults()) {
                is Resource.Success -> {
                    // Recent results only matter while no query is entered, so a response that
                    // arrives after the user has typed non-blank text is ignored.
                    if (currentQuery.isBlank()) {
                        _recentSearchResults.postValue(result.data ?: listOf())
                    }
                }
                is Resource.Error -> handleResponseError(result)
            }
        }
    }

    class Factory(private val searchRepository: SearchRepository): ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom accepts this class or any of its supertypes, and every other
            // requested class throws.
            if (modelClass.isAssignableFrom(GlobalSearchControllerViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return GlobalSearchControllerViewModel(searchRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
