/*
 * Searches for association suggestions between a fixed source entity and a target entity type, and
 * links entities to that source. Each query runs in viewModelScope and is recorded while in
 * flight, so the searching flag stays on until every outstanding query has finished. Results are
 * published only when they match currentQuery, which the UI must keep up to date.
 */
package com.renratia.android.ui.viewmodels.controllers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.renratia.android.PWApp
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.repositories.EntityAssociationRepository
import com.renratia.android.utils.constants.EntityType
import kotlinx.coroutines.launch

class EntityAssociationControllerViewModel(
    val sourceEntityId: String,
    val sourceEntityType: EntityType,
    val targetEntityType: EntityType
): ViewModel() {

    private val repo: EntityAssociationRepository = PWApp.get().entityAssociationRepository

    private val _suggestions = MutableLiveData<List<BaseEntityModel>>()
    private val _error = MutableLiveData<Boolean>()
    /**
     * Queries still in flight are kept here; a duplicate query adds a second entry, and remove
     * drops one entry per completion.
     */
    private val queriesInProgress = mutableListOf<String>()
    private val _loading = MutableLiveData<Boolean>()
    /**
     * The UI sets this as the user types, and responses are checked against it.
     */
    var currentQuery : MutableLiveData<String> = MutableLiveData()

    init {
        currentQuery.value = ""
    }

    val suggestions: LiveData<List<BaseEntityModel>>
        get() = _suggestions

    val error: LiveData<Boolean>
        get() = _error

    val searching: LiveData<Boolean>
        get() = _loading

    /**
     * This suspends in the caller's scope, always using this ViewModel's source entity while the
     * target type and id come per call.
     */
    suspend fun associateEntity(entityType: EntityType, entityId: String) {
        repo.associateEntities(sourceEntityType, sourceEntityId, entityType, entityId)
    }

    fun updateSearchingState() {
        // For example, if two queries are outstanding and one completes, this stays true.
        _loading.value = queriesInProgress.isNotEmpty()
    }

    fun loadAssociationSuggestions(query: String) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so values are set directly.
            _loading.value = true
            queriesInProgress.add(query)
            val associationSearchResponse = repo.getAssociationSuggestions(
                sourceEntityType,
                sourceEntityId,
                targetEntityType,
                query
            )
            // The error flag follows whichever response finishes last, even one whose results are
            // discarded.
            _error.value = !associationSearchResponse.success
            // Only show results that belong to the latest query
            if(associationSearchResponse.success && associationSearchResponse.query == currentQuery.value) {
                _suggestions.value = associationSearchResponse.suggestions
            }
            // The query is removed only after its response is handled, so the spinner covers the
            // whole request.
            queriesInProgress.remove(query)
            updateSearchingState()
        }
    }

    class Factory(
        val sourceEntityId: String,
        val sourceEntityType: EntityType,
        val targetEntityType: EntityType
    ): ViewModelProvider.Factory {
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(EntityAssociationControllerViewModel::class.java)) {
                // No arguments are checked here, unlike the email factory.
                return EntityAssociationControllerViewModel(sourceEntityId, sourceEntityType, targetEntityType) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
