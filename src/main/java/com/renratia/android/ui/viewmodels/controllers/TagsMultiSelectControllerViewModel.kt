/*
 * Loads tags that match a search query through TagsRepository and exposes them as LiveData.
 * loadTags records the query in currentQuery and then syncs tags in viewModelScope. Every result,
 * success or failure, is posted to loadTagsResult. The tags list changes only for a success whose
 * query still equals currentQuery. The Factory builds the ViewModel with its repository.
 */
package com.renratia.android.ui.viewmodels.controllers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.renratia.android.data.Resource
import com.renratia.android.data.models.TagModel
import com.renratia.android.data.repositories.TagsRepository
import com.renratia.android.ui.screens.base.BaseViewModel
import kotlinx.coroutines.launch

class TagsMultiSelectControllerViewModel(private val tagsRepository: TagsRepository) : BaseViewModel(){
    private val _tags = MutableLiveData<List<TagModel>>()
    val tags: LiveData<List<TagModel>> get() = _tags

    private val _loadTagsResult = MutableLiveData<Resource<List<TagModel>>>()
    val loadTagsResult: LiveData<Resource<List<TagModel>>> get() = _loadTagsResult

    /**
     * Each loadTags call overwrites this value, so results for "ab" that arrive after "abc" was
     * requested no longer match and are dropped.
     */
    var currentQuery = ""

    fun loadTags(query: String, limit: Int = 100) {
        currentQuery = query

        viewModelScope.launch {
            val result = tagsRepository.syncTags(query, limit)
            _loadTagsResult.value = result

            // Ignore results of queries that have since been superseded
            if (result is Resource.Success) {
                if (query == currentQuery) {
                    // A successful result with null data clears the list instead of keeping the
                    // old tags.
                    _tags.value = result.data ?: emptyList()
                }
            }
        }
    }

    class Factory(private val tagsRepository: TagsRepository) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(TagsMultiSelectControllerViewModel::class.java))
                return TagsMultiSelectControllerViewModel(tagsRepository) as T

            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
