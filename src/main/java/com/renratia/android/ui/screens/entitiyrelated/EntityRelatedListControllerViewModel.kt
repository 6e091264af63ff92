/*
 * Runs entity and association operations for a related-items list and publishes their outcomes
 * through LiveData. Each public method launches a coroutine in viewModelScope on Dispatchers.IO,
 * calls EntityRepository2 or AssociationsRepository, and uses postValue because it is not on the
 * main thread. A Success result goes to the matching LiveData, and an Error result goes to the
 * inherited handleResponseError. The calls share no state, so they need no set order, and an
 * observer sees only the latest posted value of each stream. The nested Factory builds the view
 * model from the two repositories.
 */
package com.renratia.android.ui.screens.entitiyrelated

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.renratia.android.data.Resource
import com.renratia.android.data.models.AssociationModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.repositories.AssociationsRepository
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.data.sources.network.requests.AssociationRequest
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EntityRelatedListControllerViewModel(
    private val entityRepository: EntityRepository2,
    private val associationsRepository: AssociationsRepository
) : BaseControllerViewModel() {

    /**
     * Holds the list from the latest successful getAssociations call, or an empty list when that
     * Success carries null data.
     */
    private val _associations = MutableLiveData<List<AssociationModel>>()
    val associations: LiveData<List<AssociationModel>> = _associations
    private val _updatedEntity = MutableLiveData<BaseEntityModel?>()
    val updatedEntity: LiveData<BaseEntityModel?> = _updatedEntity
    private val _deletedEntity = MutableLiveData<BaseEntityModel?>()
    val deletedEntity: LiveData<BaseEntityModel?> = _deletedEntity
    private val _deletedAssociation = MutableLiveData<BaseEntityModel?>()
    val deletedAssociation: LiveData<BaseEntityModel?> = _deletedAssociation
    private val _savedAssociation = MutableLiveData<BaseEntityModel?>()
    /**
     * Receives the entity inside the association that associateEntities returns.
     */
    var savedAssociation: LiveData<BaseEntityModel?> = _savedAssociation


    /**
     * Posts the same entity that was passed in, not data read back from the result, and a null
     * entity is still sent to the repository.
     */
    fun updateEntity(entity: BaseEntityModel?) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = entityRepository.updateEntity(entity)
            // Any Resource state other than Success or Error is dropped, so observers get no
            // update.
            when (result) {
                is Resource.Success -> _updatedEntity.postValue(entity)
                is Resource.Error -> handleResponseError(result)
                else -> {}
            }
        }
    }

    fun deleteEntity(entity: BaseEntityModel?) {
        viewModelScope.launch(Dispatchers.IO) {
            // For a null entity, both id and type are null and are still passed to the repository.
            val id: BigInteger? = entity?.id
            val entityType: EntityType? = entity?.entityType
            val result = entityRepository.deleteEntity(id, entityType)
            when (result) {
                is Resource.Success -> _deletedEntity.postValue(entity)
                is Resource.Error -> handleResponseError(result)
                else -> {}
            }
        }
    }

    fun getAssociations(
        entityId: BigInteger?,
        sourceEntityType: EntityType?,
        targetEntityType: EntityType?,
    ) {

        viewModelScope.launch(Dispatchers.IO) {

            // Sort order of the related list depends on the target entity type
            val sort = HashMap<String, String>()
            // For example, TASK gives the Gson string {"due_timestamp":"true"}, while target types
            // not listed here leave the map empty and send null sortOptions.
            when (targetEntityType) {
                EntityType.CALENDAR_EVENT -> sort["start_timestamp"] = "false"
                EntityType.TASK -> sort["due_timestamp"] = "true"
                EntityType.DEAL -> sort["pipeline_subtype"] = "true"
                else -> {}
            }

            val sortString = if (sort.isNotEmpty()) {
                Gson().toJson(sort)
            } else null

            // Only the first page is fetched (offset 0, at most 100 items), so this method never
            // loads items past that.
            val result = associationsRepository.getAssociations(
                entityId = entityId,
                sourceEntityType = sourceEntityType,
                targetEntityType = targetEntityType,
                limit = 100,
                offset = 0,
                sortOptions = sortString,
            )
            when (result) {
                is Resource.Success -> {
                    _associations.postValue(result.data ?: emptyList())
                }
                else -> {
                    // Unlike the other methods, every non-Success state here goes to
                    // handleResponseError, not just Error.
                    handleResponseError(result)
                }
            }
        }
    }

    fun deleteAssociation(associationModel: AssociationModel) {

        viewModelScope.launch(Dispatchers.IO) {


            val result = associationsRepository.deleteAssociation(associationModel)
            when (result) {
                is Resource.Success -> {
                    // Posts the entity held by the association, not the association itself.
                    // An Error goes to the error handler.
                    _deletedAssociation.postValue(associationModel.entity)
                }
                is Resource.Error -> handleResponseError(result)
                else -> {}
            }

        }

    }

    fun associateEntity(
        sourceEntityId: BigInteger?,
        sourceEntityType: EntityType?,
        targetEntityId: BigInteger?,
        targetEntityType: EntityType?,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // The request carries only the target, and the source id and type are passed
            // separately.
            val associationRequest = AssociationRequest(targetEntityId, targetEntityType)
            val response = associationsRepository.associateEntities(
                sourceEntityId,
                sourceEntityType,
                associationRequest
            )
            if (response is Resource.Success) {
                // If the response data is null, null is posted.
                _savedAssociation.postValue(response.data?.entity)

            } else if (response is Resource.Error) {
                handleResponseError(response)
            }

        }
    }

    class Factory(
        private val entityRepository: EntityRepository2,
        private val associationsRepository: AssociationsRepository
    ) : ViewModelProvider.Factory {
        /**
         * Passes the same two repositories to every instance it creates.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also matches supertypes, so asking for ViewModel itself returns
            // this class, and any unrelated class reaches the throw below.
            if (modelClass.isAssignableFrom(EntityRelatedListControllerViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                val viewModel =
                    EntityRelatedListControllerViewModel(entityRepository, associationsRepository) as T
                return viewModel
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
