/*
 * Fetches suggestions of one entity type for a search query and publishes them to the UI.
 * loadSuggestions and loadAssociationSuggestions differ only in which repository call they wrap.
 * Both go through loadData, which tracks pending queries, sets the error flag and drops responses
 * for queries that are no longer current. The caller must keep currentQuery updated, or results
 * are never shown.
 */
package com.renratia.android.ui.viewmodels.controllers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.repositories.EntitySuggestionRepository
import com.renratia.android.data.repositories.EntitySuggestions
import com.renratia.android.utils.constants.EntityType

import kotlinx.coroutines.launch

class EntitySelectionControllerViewModel (private val entityType : EntityType, private val repo : EntitySuggestionRepository) : ViewModel() {

    private val _suggestions = MutableLiveData<List<BaseEntityModel>>()
    private val _error = MutableLiveData<Boolean>()
    /**
     * Holds one entry per running request, so the same query appears twice if it is requested
     * again before the first request finishes.
     */
    private val queriesInProgress = mutableListOf<String>()
    private val _loading = MutableLiveData<Boolean>()

    /**
     * Starts empty; a result is shown only when its query equals this value.
     */
    var currentQuery = MutableLiveData<String>().apply {
        value = ""
    }

    val suggestions : LiveData<List<BaseEntityModel>>
        get() {
            return _suggestions
        }

    val error : LiveData<Boolean>
        get() { return _error }

    val searching : LiveData<Boolean>
        get() { return _loading }


    /**
     * Searching stays true while any request is pending, so when an early request finishes, the
     * indicator stays on for a later one.
     */
    fun updateSearchingState() {
        _loading.value = !queriesInProgress.isEmpty()
    }

    private fun loadData(query : String, getData: suspend () -> EntitySuggestions) {
        // viewModelScope runs on the main thread, which permits the direct value assignments and
        // list updates here.
        viewModelScope.launch {
            _loading.value = true
            queriesInProgress.add(query)

            val result = getData()

            // The error flag reflects the most recently finished request, even when that request's
            // query is stale.
            _error.value = !result.success

            if (result.success) {
                // Drops stale responses: if the user typed "ab" then "abc", a late "ab" result
                // does not overwrite the list, because currentQuery is already "abc".
                if (result.query == currentQuery.value) {
                    _suggestions.value = result.suggestions
                }
            }

            // Removes only one occurrence, so a duplicate of the same query that is still pending
            // keeps searching true.
            queriesInProgress.remove(query)
            updateSearchingState()
        }
    }

    fun loadSuggestions(query : String) {
        loadData(query) {
            repo.getSuggestions(entityType, query)
        }
    }

    fun loadAssociationSuggestions(query : String) {
        loadData(query) {
            repo.getAssociationSuggestions(entityType, query)
        }
    }

    /**
     * Uses the same guarded unchecked cast, and any other requested class throws
     * IllegalArgumentException.
     */
    class Factory(private val entityType : EntityType, private val repo : EntitySuggestionRepository) : ViewModelProvider.Factory {
        @Suppress("unchecked_cast")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(EntitySelectionControllerViewModel::class.java))
                return EntitySelectionControllerViewModel(entityType, repo) as T
            else
                throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
