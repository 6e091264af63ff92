/*
 * Backs an entity details screen: it holds one entity model and the data loaded around it, and
 * exposes each value as read-only LiveData. Most loaders share one shape. Each launches a
 * coroutine on the IO dispatcher and calls one repository. On success it posts the result to a
 * private MutableLiveData, and on error it passes the response to handleResponseError from
 * BaseControllerViewModel. The held entity is shared state: setEntity, loadEntity and updateEntity
 * write it, and the no-argument loadEntity reads it back, so that overload needs an earlier write.
 * The QuickBooks count chains two requests, and the nested Factory builds the ViewModel from the
 * four repositories.
 */
package com.renratia.android.ui.screens.entity

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.renratia.android.data.Resource
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.ActivityTypeFilter
import com.renratia.android.data.models.AssociationsCountModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.DealModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.EntityInteractionSummaryModel
import com.renratia.android.data.repositories.ActivityLogRepository
import com.renratia.android.data.repositories.AssociationsRepository
import com.renratia.android.data.repositories.EntityFieldsRepository
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.utils.CustomEvent
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityFieldSpecifier
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EntityDetailsControllerViewModel(
    private val entityRepository: EntityRepository2,
    private val associationsRepository: AssociationsRepository,
    val fieldsCollectionRepository: EntityFieldsRepository,
    private val activityLogRepository: ActivityLogRepository
) : BaseControllerViewModel() {
    /**
     * Each screen value is a pair: a private MutableLiveData written only here, and a public
     * LiveData view made by upcasting it. Observers can read but not write. Coroutine results use
     * postValue because they run off the main thread.
     */
    private val _entity = MutableLiveData<BaseEntityModel>()
    val entity = _entity as LiveData<BaseEntityModel>

    /**
     * Unlike the other fields, this one starts with an empty list, so observers get a non-null
     * list before the first fetch returns.
     */
    private val _entityFields = MutableLiveData<List<EntityFieldDefinitionModel>>(emptyList())
    val entityFields = _entityFields as LiveData<List<EntityFieldDefinitionModel>>

    private val _activityLogs = MutableLiveData<List<ActivityLogEntityModel>>()
    val activityLogs = _activityLogs as LiveData<List<ActivityLogEntityModel>>

    private val _interactionSummary = MutableLiveData<EntityInteractionSummaryModel>()
    val interactionSummary = _interactionSummary as LiveData<EntityInteractionSummaryModel>

    private val _isFollowed = MutableLiveData<Boolean>()
    val isFollowed = _isFollowed as LiveData<Boolean>

    private val _updateEntityEvent = MutableLiveData<CustomEvent<AppConstants.EntityOperationType>>()
    val updateEntityEvent = _updateEntityEvent as LiveData<CustomEvent<AppConstants.EntityOperationType>>

    private val _deleteEntityEvent = MutableLiveData<CustomEvent<Unit>>()
    val deleteEntityEvent = _deleteEntityEvent as LiveData<CustomEvent<Unit>>

    private val _convertLeadEvent = MutableLiveData<CustomEvent<Unit>>()
    val convertLeadEvent = _convertLeadEvent as LiveData<CustomEvent<Unit>>

    private val _associationsCount = MutableLiveData<AssociationsCountModel>()
    val associationsCount = _associationsCount as LiveData<AssociationsCountModel>

    private val _quickbooksCount = MutableLiveData<Int>()
    val quickbooksCount = _quickbooksCount as LiveData<Int>

    private val _profileImageUrl = MutableLiveData<String>()
    val profileImageUrl = _profileImageUrl as LiveData<String>

    /**
     * This uses value, not postValue, so it must be called on the main thread. A null entity is
     * accepted and clears the held model.
     */
    fun setEntity(entity: BaseEntityModel?) {
        _entity.value = entity
    }

    /**
     * Reloads whatever entity is currently held. If nothing has been set, both id and type reach
     * the repository as null.
     */
    fun loadEntity() {
        loadEntity(
            entityId = entity.value?.id,
            entityType = entity.value?.entityType
        )
    }

    /**
     * On success the fetched model replaces the held entity. On error nothing is posted, so
     * observers keep the previous entity.
     */
    fun loadEntity(entityId: BigInteger?, entityType: EntityType?) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = entityRepository.getEntity(entityId, entityType)) {
                is Resource.Success -> _entity.postValue(response.data)
                is Resource.Error -> {
                    handleResponseError(response)
                }
            }
        }
    }

    fun getEntityFields(entityModel: BaseEntityModel?) {
        getEntityFields(entityModel, retried = false)
    }

    private fun getEntityFields(entityModel: BaseEntityModel?, retried: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only a DealModel supplies a pipelineId. Every other entity type, and a null model,
            // sends null.
            val pipelineId = (entityModel as? DealModel)?.pipelineId
            val entityType = entityModel?.entityType

            when (val response = fieldsCollectionRepository.getEntityFields(
                pipelineId,
                entityType,
                EntityFieldSpecifier.PROFILE
            )) {
                is Resource.Success -> {
                    // A null payload becomes an empty list, so this LiveData never holds null
                    // after a successful fetch.
                    _entityFields.postValue(response.data ?: listOf())
                }
                is Resource.Error -> {
                    // A 401 on the first attempt starts one fresh request with retried set to
                    // true. If that retry also gets 401, or if any other error occurs, the
                    // response goes to handleResponseError. So 401 then 401 means two requests and
                    // then error handling.
                    if(response.statusCode == 401 && !retried) {
                        getEntityFields(entityModel, retried = true) // retry once after an unauthorized response
                    } else {
                        handleResponseError(response)
                    }
                }
            }
        }
    }

    fun getEntityActivityLogs(
        entityModel: BaseEntityModel?,
        activityTypeFilters: List<ActivityTypeFilter>,
        offset: Int
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = activityLogRepository.getEntityActivityLogs(
                entityModel?.id,
                entityModel?.entityType,
                activityTypeFilters,
                offset
            )) {
                is Resource.Success -> {
                    // Each log's primary association fields are filled before posting. They come
                    // from the log's own primaryAssociation when it has one, and otherwise from
                    // the entity whose logs were requested. The posted list replaces the previous
                    // one rather than appending to it, whatever the offset.
                    val logs = response.data ?: listOf()
                    for (log in logs) {
                        if (log.primaryAssociation != null) {
                            log.primaryAssociationId = log.primaryAssociation?.id
                            log.primaryAssociationEntityType = log.primaryAssociation?.entityType
                        } else {
                            log.primaryAssociationId = entityModel?.id
                            log.primaryAssociationEntityType = entityModel?.entityType
                        }
                    }
                    _activityLogs.postValue(logs)
                }
                is Resource.Error -> {
                    handleResponseError(response)
                }
            }
        }
    }

    fun getInteractionSummary(
        entityModel: BaseEntityModel?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = activityLogRepository.getInteractionSummary(
                entityModel?.id,
                entityModel?.entityType
            )) {
                is Resource.Success -> {
                    // When the success payload is null nothing is posted, and observers keep the
                    // last summary.
                    response.data?.let { _interactionSummary.postValue(it) }
                }
                is Resource.Error -> {
                    handleResponseError(response)
                }
            }
        }
    }

    fun followEntity(entity: BaseEntityModel?) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = entityRepository.follow(
                entity?.id,
                entity?.entityType
            )) {
                is Resource.Success -> {
                    // The followed flag comes from the server response rather than being assumed
                    // true. A null payload leaves the state unchanged.
                    response.data?.let { _isFollowed.postValue(it.followed) }
                }
                is Resource.Error -> {
                    handleResponseError(response)
                }
            }
        }
    }

    fun unfollowEntity(entity: BaseEntityModel?) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = entityRepository.unfollow(
                entity?.id,
                entity?.entityType
            )) {
                is Resource.Success -> {
                    // Same as follow: the posted flag is whatever the response reports, and a null
                    // payload posts nothing.
                    response.data?.let { _isFollowed.postValue(it.followed) }
                }
                is Resource.Error -> {
                    handleResponseError(response)
                }
            }
        }
    }

    fun deleteEntity(entity: BaseEntityModel?) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = entityRepository.deleteEntity(
                entity?.id,
                entity?.entityType
            )) {
                is Resource.Success -> {
                    // The delete event fires only when the success payload is non-null. A success
                    // with a null payload raises no event.
                    response.data?.let { _deleteEntityEvent.postValue(CustomEvent(Unit)) }
                }
                is Resource.Error -> {
                    handleResponseError(response)
                }
            }
        }
    }

    fun updateEntity(entity: BaseEntityModel?, operationType: AppConstants.EntityOperationType) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = entityRepository.updateEntity(entity)) {
                is Resource.Success -> {
                    // On a non-null result the returned model replaces the held entity, and an
                    // update event is posted carrying the caller's operationType.
                    response.data?.let {
                        _entity.postValue(it)
                        _updateEntityEvent.postValue(CustomEvent(operationType))
                    }
                }
                is Resource.Error -> {
                    handleResponseError(response)
                }
            }
        }
    }

    fun convertLead() {
        // Raises the event directly, with no repository call. Because it sets value, it must run
        // on the main thread.
        _convertLeadEvent.value = CustomEvent(Unit)
    }

    fun getAssociationsCount(entity: BaseEntityModel?) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = associationsRepository.getAssociationsCount(
                entity?.id, entity?.entityType
            )) {
                is Resource.Success -> {
                    // Unlike most loaders here, this posts the payload even when it is null.
                    _associationsCount.postValue(response.data)
                }
                is Resource.Error -> {
                    handleResponseError(response)
                }
            }
        }
    }

    /**
     * Starts a two-step chain: invoices are fetched first, then estimates, and the sum is posted.
     * If meta.count is 3 for invoices and 2 for estimates, 5 is posted. A missing meta or count
     * counts as 0.
     */
    fun getQuickbooksCount(entity: BaseEntityModel?) {
        getQuickbooksInvoicesCount(entity)
    }

    private fun getQuickbooksInvoicesCount(entity: BaseEntityModel?) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = associationsRepository.getQuickbooksInvoices(
                entity?.id, entity?.entityType, 1
            )) {
                is Resource.Success -> {
                    val count = response.data?.meta?.count ?: 0
                    // The estimates request runs in a new coroutine and carries the invoice count
                    // forward. If the invoices request fails, estimates are never requested and no
                    // count is posted.
                    getQuickbooksEstimatesCount(entity, count)
                }
                is Resource.Error -> {
                    handleResponseError(response)
                }
            }
        }
    }

    private fun getQuickbooksEstimatesCount(entity: BaseEntityModel?, invoicesCount: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = associationsRepository.getQuickbooksEstimates(
                entity?.id, entity?.entityType, 1
            )) {
                is Resource.Success -> {
                    val count = response.data?.meta?.count ?: 0
                    // The count is posted only after both requests succeed. An error here discards
                    // the invoice count already fetched.
                    _quickbooksCount.postValue(invoicesCount + count)
                }
                is Resource.Error -> {
                    handleResponseError(response)
                }
            }
        }
    }
    
    fun updateProfilePicture(entityId: BigInteger?, entityType: EntityType?, image: Uri) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = entityRepository.updateProfilePicture(entityId, entityType, image)) {
                is Resource.Success -> {
                    _profileImageUrl.postValue(response.data)
                }
                else -> {
                    handleResponseError(response)
                }
            }
        }
    }
    
    /**
     * Passed to ViewModelProvider so the ViewModel is built with these repositories rather than a
     * no-argument constructor.
     */
    class Factory(
        private val entityRepository: EntityRepository2,
        private val associationsRepository: AssociationsRepository,
        private val fieldsCollectionRepository: EntityFieldsRepository,
        private val activityLogRepository: ActivityLogRepository
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom accepts this class or any of its supertypes. The returned instance
            // is then cast to T without a check, which is why the warning is suppressed.
            if (modelClass.isAssignableFrom(EntityDetailsControllerViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return EntityDetailsControllerViewModel(
                    entityRepository,
                    associationsRepository,
                    fieldsCollectionRepository,
                    activityLogRepository
                ) as T
            }
            // Any other requested ViewModel class fails here instead of being built.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
