/*
 * Lets a screen link one entity to another and look up candidate entities to link, holding the
 * results in LiveData that the UI observes. Both network calls run on the IO dispatcher through
 * AssociationsRepository and publish their outcome with postValue. A successful link lands in
 * savedAssociation, and a successful lookup replaces suggestions. The Factory is what passes the
 * repository in.
 */
package com.renratia.android.ui.screens.entityassociation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.renratia.android.data.Resource
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.repositories.AssociationsRepository
import com.renratia.android.data.sources.network.requests.AssociationRequest
import com.renratia.android.data.sources.network.requests.AssociationSuggestionRequest
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.utils.constants.EntityType

import java.math.BigInteger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EntityAssociationControllerViewModel(
    private val associationsRepository: AssociationsRepository
) : BaseControllerViewModel() {
    private val _suggestions = MutableLiveData<List<BaseEntityModel>>()
    val suggestions: LiveData<List<BaseEntityModel>>
        get() = _suggestions


    private var _currentQuery = MutableLiveData<String>()
    var currentQuery: LiveData<String> = _currentQuery

    private var _savedAssociation = MutableLiveData<BaseEntityModel>()
    var savedAssociation: LiveData<BaseEntityModel> = _savedAssociation

    init {
        // Observers of currentQuery get a value at once, before any call to setQuery.
        _currentQuery.value = ""
    }

    fun setQuery(query: String){
        // Setting value directly means this must be called on the main thread, unlike the
        // coroutine paths, which use postValue.
        _currentQuery.value = query
    }

    fun associateEntity(sourceEntityId: BigInteger?, sourceEntityType: EntityType?,
                        targetEntityId: BigInteger?, targetEntityType: EntityType?
    ){
        // Runs off the main thread, so every LiveData update inside must use postValue.
        viewModelScope.launch(Dispatchers.IO) {
            // Only the target travels in the request body; the source id and type go to the
            // repository as separate arguments.
            val associationRequest = AssociationRequest(
                entityId = targetEntityId,
                entityType = targetEntityType
            )

            val result = associationsRepository.associateEntities(sourceEntityId,
                sourceEntityType, associationRequest)

            // On success the linked entity is posted, or null if the response has no data; errors
            // go to the base class handler; any other Resource state is ignored.
            when(result){
                is Resource.Success -> {
                    _savedAssociation.postValue(result.data?.entity)
                }
                is Resource.Error -> handleResponseError(result)
                else -> {}
            }
        }
    }

    fun loadAssociationSuggestions(sourceEntityId: BigInteger?,
                                   sourceEntityType: EntityType?,
                                   targetEntityType: EntityType?,
                                   query: String
    ){
        viewModelScope.launch(Dispatchers.IO) {
            // A null target type sends no type filter, an empty list, rather than a list holding
            // null.
            val entityTypes = if (targetEntityType == null){
                emptyList()
            } else{
                listOf(targetEntityType)
            }

            val request =
                AssociationSuggestionRequest(
                    query = query,
                    sourceEntityType = sourceEntityType,
                    targetEntityTypes = entityTypes
                )

            val result = associationsRepository.getAssociationSuggestions(
                sourceEntityId,
                sourceEntityType,
                request
            )

            // Failed lookups leave the previous suggestions in place, and a success with null data
            // clears them to an empty list.
            if(result is Resource.Success) {
                this@EntityAssociationControllerViewModel._suggestions.postValue(result.data ?: listOf())
            }

        }
    }

    class Factory(
        private val associationsRepository: AssociationsRepository
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any class that is not this view model, or a supertype of it, is rejected with the
            // exception below.
            if (modelClass.isAssignableFrom(EntityAssociationControllerViewModel::class.java)) {
                return EntityAssociationControllerViewModel(associationsRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
