/*
 * Holds one entity being entered or edited and supplies the field definitions used to lay out its
 * profile form. loadEntityFields fetches those definitions in the background and reports the
 * outcome through the state LiveData; after a successful load, entityFields holds the list.
 * createEntity and updateEntity pass the current entity to the entity repository. The nested
 * Factory builds this view model from its two repositories and the entity.
 */
package com.renratia.android.ui.viewmodels.controllers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.renratia.android.data.Resource
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.DealModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.repositories.EntityFieldsCollectionRepository
import com.renratia.android.data.repositories.EntityRepository
import com.renratia.android.ui.screens.base.BaseViewModel
import com.renratia.android.utils.constants.EntityFieldSpecifier

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EntityEntryControllerViewModel(
    private val entityRepo : EntityRepository, private val fieldsRepo: EntityFieldsCollectionRepository
    , var entity: BaseEntityModel) : BaseViewModel() {

    /**
     * Outcome of loading the field definitions, observed through state.
     */
    enum class State { DISPLAY_FIELDS, LOADING, NO_CONNECTION, ERROR }

    private val _state = MutableLiveData<State>()
    val state : LiveData<State> get() { return _state }

    /**
     * Empty until a successful load, then replaced as a whole by each later successful load.
     */
    private var _fields = listOf<EntityFieldDefinitionModel>()
    val entityFields: List<EntityFieldDefinitionModel> get() { return _fields }

    fun loadEntityFields() {

        // Runs off the main thread, so results reach LiveData through postValue rather than by
        // setting value directly.
        viewModelScope.launch(Dispatchers.IO) {

            // Only a DealModel supplies its pipelineId, and any other entity passes null; fields
            // are requested for the entity's type with the PROFILE specifier.
            val result = fieldsRepo.getEntityFields(
                if (entity is DealModel) {
                    (entity as DealModel).pipelineId
                } else {
                    null
                }, entity.entityType, EntityFieldSpecifier.PROFILE)

            when (result) {
                is Resource.Success -> {
                    _state.postValue(State.DISPLAY_FIELDS)
                    // A successful result with null data leaves the form with no fields instead of
                    // failing.
                    _fields = result.data ?: emptyList()
                }
                is Resource.NetworkError -> {
                    // Failures keep whatever fields an earlier successful load stored.
                    _state.postValue(State.NO_CONNECTION)
                }
                is Resource.Error -> {
                    _state.postValue(State.ERROR)
                }
            }
        }
    }

    /**
     * Sends whatever entity currently holds; entity is a public var, so a caller can replace it
     * before this call.
     */
    fun createEntity() {
        entityRepo.createEntity(entity)
    }

    fun updateEntity() {
        entityRepo.updateEntity(entity)
    }

    class Factory(
        private val entityRepo : EntityRepository, private val fieldsRepo: EntityFieldsCollectionRepository, private val entity: BaseEntityModel)
        : ViewModelProvider.Factory {

        /**
         * The unchecked cast is guarded by the isAssignableFrom test, and any other requested
         * class throws IllegalArgumentException.
         */
        @Suppress("unchecked_cast")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(EntityEntryControllerViewModel::class.java))
                return EntityEntryControllerViewModel(entityRepo, fieldsRepo, entity) as T
            else
                throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
