/*
 * Runs searches through the repository on a background coroutine and exposes the results and a
 * busy flag as LiveData. Each search call records its query as the current one, registers it in a
 * shared in-progress list under a lock, and awaits the repository. A successful result is posted
 * only if its query is still current, and any other result goes to handleResponseError. The query
 * is then removed from the list, and the busy flag turns false only once the list is empty. A
 * nested factory builds the view model with the repository for ViewModelProvider.
 */
package com.renratia.android.ui.screens.filesharing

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

class FileSharingControllerViewModel constructor(private val searchRepository: SearchRepository) :
    BaseControllerViewModel() {

    /**
     * Set on the calling thread before the coroutine starts, so a newer call replaces it before
     * older requests complete.
     */
    var currentQuery = ""

    /**
     * A list rather than a set, so two overlapping searches for the same text each add an entry
     * and each removal drops only one of them.
     */
    private val queriesInProgress = mutableListOf<String>()

    private val _searchResults: MutableLiveData<List<BaseEntityModel>> = MutableLiveData()
    val searchResults: LiveData<List<BaseEntityModel>> = _searchResults

    private val _searching: MutableLiveData<Boolean> = MutableLiveData()
    val searching: LiveData<Boolean> = _searching

    fun search(query: String, offset: Int, entityTypeList: List<EntityType> = emptyList()) {
        currentQuery = query

        viewModelScope.launch(Dispatchers.IO) {
            // Posting the flag and adding the query under the same lock as the removal block keeps
            // the flag and the list consistent when searches overlap.
            synchronized(queriesInProgress) {
                _searching.postValue(true)
                queriesInProgress.add(query)
            }

            val globalSearch = GlobalSearchRequest(query, offset, entityTypeList)
            val result = searchRepository.search(globalSearch)

            // Errors are handled for every query, even a superseded one, while successes are
            // filtered. Example: search "ab" then "abc"; if "ab" returns last, "ab" != "abc", so
            // its results are dropped.
            when (result) {
                // Only publish results that belong to the latest query
                is Resource.Success ->
                    if (query == currentQuery) {
                        // Null data is posted as an empty list, so observers never receive null
                        // from a success.
                        _searchResults.postValue(result.data ?: emptyList())
                    }

                else -> {
                    handleResponseError(result)
                }
            }

            synchronized(queriesInProgress) {
                queriesInProgress.remove(query)
                // Example: "a" and "ab" are in flight; finishing "a" leaves ["ab"], so searching
                // stays true until "ab" also finishes.
                if (queriesInProgress.isEmpty()) {
                    _searching.postValue(false)
                }
            }
        }
    }

    @Deprecated("It should be removed after deleting GlobalSearchViewModel from FileSharingShortcutEntitySelectionActivity")
    fun updateSearchingState() {
        // Uses value rather than postValue, so this must be called on the main thread.
        _searching.value = queriesInProgress.isNotEmpty()
    }

    class Factory constructor(private val searchRepository: SearchRepository) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Accepts a requested class that this view model is assignable to; any other class
            // throws.
            if (modelClass.isAssignableFrom(FileSharingControllerViewModel::class.java))
                return FileSharingControllerViewModel(searchRepository) as T
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
