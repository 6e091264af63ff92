/*
 * Fetches tags matching a query from the search repository on a background coroutine and publishes
 * the list through tags, while failed responses go to the base class's error handler instead. The
 * nested Factory builds this view model around the repository.
 */
package com.renratia.android.ui.screens.tagsselection.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.renratia.android.data.Resource
import com.renratia.android.data.models.SearchResultModel
import com.renratia.android.data.repositories.SearchRepository
import com.renratia.android.ui.screens.base.BaseControllerViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TagsMultiSelectControllerViewModel(private val searchRepository: SearchRepository):
    BaseControllerViewModel() {

    private var _tags = MutableLiveData<List<SearchResultModel>>()
    val tags: LiveData<List<SearchResultModel>> = _tags

    var currentQuery = ""

    fun getTags(query: String) {
        // Set before the request starts, so it names the newest query even while an older request
        // is still pending.
        currentQuery = query
        // The block runs on Dispatchers.IO, so results must go through postValue, because setValue
        // is only allowed on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = searchRepository.getTags(query)) {
                is Resource.Success -> {
                    // A success with null data still publishes an empty list, so observers see the
                    // results cleared.
                    _tags.postValue(response.data ?: listOf())
                }
                else -> handleResponseError(response)
            }
        }
    }

    class Factory(private val searchRepository: SearchRepository): ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts a request for a supertype of this class; any unrelated
            // class throws.
            if (modelClass.isAssignableFrom(
                    TagsMultiSelectControllerViewModel::class.java)) {
                return TagsMultiSelectControllerViewModel(searchRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
