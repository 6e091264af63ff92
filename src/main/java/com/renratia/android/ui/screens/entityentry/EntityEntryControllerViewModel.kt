/*
 * Backs an entity create-and-edit screen: it loads field definitions or an association source
 * contact, then creates, updates or deletes the entity through the repositories, geocodes a typed
 * address and adds activity-log notes. Each public action launches an IO coroutine that posts its
 * outcome to a LiveData (entity, entityFields, successEvent, deleteEntityEvent, scannedAddress),
 * and repository errors go to handleResponseError. An update may first create a new primary
 * contact and organization in parallel, then saves the entity, and for a task with a visibility it
 * makes a further visibility call before reporting success. Callers set
 * addAssociationSourceEntityType before fetchData, since that field chooses which load runs.
 */
package com.renratia.android.ui.screens.entityentry

import android.content.Intent
import android.location.Geocoder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.renratia.android.data.Resource
import com.renratia.android.data.models.ActivityLogNoteCreationModel
import com.renratia.android.data.models.AddressModel
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.ContactModel
import com.renratia.android.data.models.DealModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.OrganizationModel
import com.renratia.android.data.models.SuggestedContactModel
import com.renratia.android.data.models.TaskModel
import com.renratia.android.data.models.interfaces.IHasPrimaryContact
import com.renratia.android.data.models.interfaces.IHasPrimaryOrganization
import com.renratia.android.data.repositories.ActivityLogRepository
import com.renratia.android.data.repositories.EntityFieldsRepository
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.utils.CustomEvent
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.constants.EntityFieldSpecifier
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.PipelineConstants

import java.math.BigInteger

import kotlin.Pair

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class EntityEntryControllerViewModel(private val entityRepository: EntityRepository2,
                                     private val activityLogRepository: ActivityLogRepository,
                                     private val fieldsCollectionRepository: EntityFieldsRepository
) : BaseControllerViewModel() {

    /**
     * Of these settable fields, only addAssociationSourceEntityType is read inside this class, in
     * fetchData; the others are only stored here.
     */
    var entityJson: String? = null
    var entityType: EntityType? = null
    var entityName: String? = null
    var pipelineId: String? = null
    var pipelineSubtype: PipelineConstants.PipelineSubtype? = null
    var addAssociationSourceEntityType: EntityType? = null
    var addAssociationSourceEntityId: String? = null
    var addAssociationSourceName: String? = null
    var isCreate = false
    var shouldSendToServer = true
    var fieldSpecifier: String? = null

    /**
     * Posted only by fetchContact, so observers receive the association source contact, not the
     * entity being edited.
     */
    private var _entity = MutableLiveData<BaseEntityModel>()
    val entity : LiveData<BaseEntityModel> = _entity

    /**
     * Starts as an empty list, so observers get a non-null list before any load finishes.
     */
    private var _entityFields = MutableLiveData<List<EntityFieldDefinitionModel>>(listOf())
    val entityFields : LiveData<List<EntityFieldDefinitionModel>> = _entityFields

    /**
     * Carries the id of the saved entity, which may be null when the response has no data;
     * createEntity, doUpdateEntity and updateTaskVisibility post it.
     */
    private var _successEvent = MutableLiveData<CustomEvent<BigInteger?>>()
    val successEvent: LiveData<CustomEvent<BigInteger?>> = _successEvent

    private var _deleteEntityEvent = MutableLiveData<CustomEvent<Unit>>()
    val deleteEntityEvent: LiveData<CustomEvent<Unit>> = _deleteEntityEvent

    /**
     * Set with value rather than postValue, so setActivityResult must be called on the main
     * thread.
     */
    private val _activityResult = MutableLiveData<Pair<Int, Intent>>()
    val activityResult : LiveData<Pair<Int, Intent>> = _activityResult

     /**
      * Null means no usable address: blank input, no geocoder, no match or an exception.
      */
     private val _scannedAddress = MutableLiveData<AddressModel?>()

    val scannedAddress: LiveData<AddressModel?> = _scannedAddress

    fun setActivityResult(requestCode: Int, data: Intent) {
        _activityResult.value = Pair(requestCode, data)
    }

    /**
     * Fetches the association source contact when a deal is added from a contact,
     * otherwise loads the entity fields for the given entity.
     */
    fun fetchData(entity: BaseEntityModel?, entityType: EntityType?, pipelineId: BigInteger?, addAssociationSourceEntityId: BigInteger?) {
        // The contact path is taken only when the passed entityType is DEAL and the stored source
        // type is CONTACT; on that path the entity and pipelineId arguments are unused and no
        // field definitions are loaded.
        if (entityType == EntityType.DEAL
                && this.addAssociationSourceEntityType == EntityType.CONTACT)
            {
            fetchContact(addAssociationSourceEntityId)
        } else {
            fetchViewModelsAndLoadData(entity, pipelineId)
        }
    }

    private fun fetchContact(contactId: BigInteger?) {
        viewModelScope.launch(Dispatchers.IO) {
            val contact = entityRepository.getEntity(contactId, EntityType.CONTACT)

            if (contact is Resource.Success) {
                _entity.postValue(contact.data)
            } else if (contact is Resource.Error) {
                handleResponseError(contact)
            }
        }
    }

    fun fetchViewModelsAndLoadData(entity: BaseEntityModel?, pipelineId: BigInteger?) {
        // A null entity gives a null type, which is passed on to the fields request as it is.
        val type = entity?.entityType

        // Suggested contacts use the contact field definitions, so CONTACT_SUGGESTION is requested
        // as CONTACT.
        getEntityFields(
            if (type == EntityType.CONTACT_SUGGESTION) EntityType.CONTACT
            else type,
            pipelineId
        )
    }

    private fun getEntityFields(entityType: EntityType?, pipelineId: BigInteger?, retried: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = fieldsCollectionRepository.getEntityFields(pipelineId, entityType, EntityFieldSpecifier.PROFILE)

            if (response is Resource.Success) {

                // A success with null data still publishes an empty list, keeping entityFields
                // non-null.
                _entityFields.postValue(response.data ?: listOf())

            } else if (response is Resource.Error) {

                if (response.statusCode == 401 && !retried) {
                    // A first 401 reissues the same request once in a new coroutine; a repeated
                    // 401 and every other error go to handleResponseError.
                    getEntityFields(entityType, pipelineId, retried = true)
                } else {
                    handleResponseError(response)
                }
            }
        }
    }

    fun createEntity(entity: BaseEntityModel?) {

        // A suggested contact has no server record yet. Its id moves to contactSuggestionId and
        // the id is cleared, so the deal is created with the contact sent without an id. A retry
        // finds the id already moved and leaves it.
        if (entity is DealModel && entity.relatedContact?.entityType == EntityType.CONTACT_SUGGESTION && entity.relatedContact?.id != null) {
            val relatedContact = entity.relatedContact as SuggestedContactModel?

            relatedContact?.contactSuggestionId = relatedContact?.id
            relatedContact?.id = null

            entity.relatedContact = relatedContact as ContactModel?
        }

        // The id of the created entity is published on success; an error is reported once and not
        // retried.
        viewModelScope.launch(Dispatchers.IO) {
            val response = entityRepository.createEntity(entity)

            if (response is Resource.Success) {
                _successEvent.postValue(CustomEvent(response.data?.id))
            } else if (response is Resource.Error) {
                handleResponseError(response)
            }
        }
    }

    fun updateEntity(entity: BaseEntityModel?) {

        viewModelScope.launch(Dispatchers.IO) {

            // A primary contact with a non-blank name and no id is created first, in a child
            // coroutine; one with a blank name is removed from the entity; one that already has an
            // id is kept as it is.
            val asyncPrimaryContact = if (entity is IHasPrimaryContact && entity.primaryContact != null) {
                val contact = entity.primaryContact
                if (contact?.name?.isNotBlank() == true) {
                    if (entity.primaryContact?.id == null) {
                        async { createPrimaryContactBeforeUpdate(entity.primaryContact) }
                    } else {
                        null
                    }
                } else {
                    entity.primaryContact = null
                    null
                }
            } else {
                null
            }

            // The organization is checked for an id before its name, so an organization with an id
            // is never cleared even if its name is blank; one with no id and a non-blank name is
            // created, and one with no id and a blank name is removed.
            val asyncPrimaryOrg = if (entity is IHasPrimaryOrganization && entity.primaryOrganization != null) {
                val organization = entity.primaryOrganization
                if (organization?.id == null) {
                    if (organization?.name?.isNotBlank() == true) {
                        if (entity.primaryOrganization?.id == null) {
                            async { createPrimaryOrganizationBeforeUpdate(entity.primaryOrganization) }
                        } else {
                            null
                        }
                    }
                    else {
                        entity.primaryOrganization = null
                        null
                    }
                } else {
                    null
                }
            } else {
                null
            }

            // Both creations run at once and are awaited before the update. A failed creation
            // returns null, so the entity keeps the object it already had and the update still
            // goes ahead.
            val primaryContact = asyncPrimaryContact?.await()
            val primaryOrg = asyncPrimaryOrg?.await()

            //Add the new Primary Contact & Org if we need to
            if (primaryContact != null) {
                val theItem = entity as IHasPrimaryContact
                theItem.primaryContact = primaryContact

                // The contact is linked both by object and by primaryContactId; the organization
                // is set only as an object.
                theItem.primaryContactId = primaryContact.id
            }
            if (primaryOrg != null)
                (entity as IHasPrimaryOrganization).primaryOrganization = primaryOrg

            doUpdateEntity(entity)
        }
    }

    /**
     * Returns the created contact on success; on error it reports the response and returns null so
     * updateEntity skips the replacement.
     */
    private suspend fun createPrimaryContactBeforeUpdate(primaryContact: ContactModel?): ContactModel? {
        return when (val response = entityRepository.createEntity(primaryContact)) {
            is Resource.Success -> response.data as ContactModel?

            is Resource.Error -> {
                handleResponseError(response)
                return null
            }
        }
    }

    /**
     * Works like createPrimaryContactBeforeUpdate, returning the created organization or null
     * after reporting an error.
     */
    private suspend fun createPrimaryOrganizationBeforeUpdate(primaryOrg: OrganizationModel?): OrganizationModel? {
        return when (val response = entityRepository.createEntity(primaryOrg)) {
            is Resource.Success -> response.data as OrganizationModel?

            is Resource.Error -> {
                handleResponseError(response)
                return null
            }
        }
    }
    private fun doUpdateEntity(item: BaseEntityModel?) {
        // The task visibility is read before the update starts. When it is non-null, success is
        // posted only after the separate visibility call in updateTaskVisibility.
        val viz = if (item is TaskModel) item.visibility else null

        viewModelScope.launch(Dispatchers.IO) {
            val response = entityRepository.updateEntity(item)

            if (response is Resource.Success) {
                if (item is TaskModel && viz != null) {
                    // If this is a task, we need to do one more api call
                    // to set the task visibility.
                    updateTaskVisibility(item, viz)
                } else {
                    _successEvent.postValue(CustomEvent(response.data?.id))
                }
            } else if (response is Resource.Error) {
                handleResponseError(response)
            }
        }
    }

    /**
     * The result of the visibility call is not checked: successEvent is posted with the task id
     * whatever that call returns.
     */
    private fun updateTaskVisibility(taskItem: BaseEntityModel?, visibility: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            entityRepository.updateEntityVisibility(taskItem?.id, taskItem?.entityType, visibility)

            _successEvent.postValue(CustomEvent(taskItem?.id))
        }
    }

    /**
     * deleteEntityEvent fires only when the success carries non-null data; a success with null
     * data posts nothing.
     */
    fun deleteEntity(entity: BaseEntityModel?) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = entityRepository.deleteEntity(entity?.id, entity?.entityType)

            if (response is Resource.Success) {
                if (response.data != null) {

                    _deleteEntityEvent.postValue(CustomEvent(Unit))
                }
            } else if (response is Resource.Error) {
                handleResponseError(response)
            }
        }
    }

    fun extractFromFormattedAddress(geocoder: Geocoder, address: String?) {
        // Null or blank input posts null at once, without starting a coroutine or calling the
        // geocoder.
        if (address.isNullOrBlank()) {
            _scannedAddress.postValue(null)
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                @Suppress("DEPRECATION")
                if (Geocoder.isPresent()) {

                    // At most one match is asked for, and only the first result is mapped into an
                    // AddressModel.
                    val addresses = geocoder.getFromLocationName(address, 1)
                    if (!addresses.isNullOrEmpty()) {
                        val foundAddress = addresses[0]

                        // A missing part is left out, for example "Main Street" without a house number.
                        val streetAddress = listOfNotNull(foundAddress.subThoroughfare, foundAddress.thoroughfare).joinToString(" ")
                        val cityName = foundAddress.locality
                        val state = foundAddress.adminArea
                        val zipCode = foundAddress.postalCode
                        val country = foundAddress.countryName

                        val thisAddress = AddressModel()

                        thisAddress.street = streetAddress
                        thisAddress.city = cityName
                        thisAddress.state = state
                        thisAddress.postal = zipCode
                        thisAddress.country = country

                        _scannedAddress.postValue(thisAddress)
                    } else {
                        _scannedAddress.postValue(null)
                    }

                } else {
                    _scannedAddress.postValue(null)
                }
            }
            catch (ex: Exception) {
                // Any exception from the geocoder lookup is logged and published as null, so
                // observers see the same signal as for no match.
                _scannedAddress.postValue(null)

                LogUtil.log(LogUtil.LogLevel.Error, "Unable to get location from address! $ex")
            }
        }
    }

    /**
     * The repository result is ignored, so neither success nor failure is reported to observers.
     */
    fun createNote(entityId: BigInteger?, entityType: EntityType?, note: ActivityLogNoteCreationModel) {
        viewModelScope.launch(Dispatchers.IO) {

            activityLogRepository.createNote(entityId, entityType, note)
        }
    }

    /**
     * Builds only EntityEntryControllerViewModel from the three repositories; a request for any
     * other ViewModel class throws IllegalArgumentException.
     */
    class Factory(
            private val entityRepository: EntityRepository2,
            private val activityLogRepository: ActivityLogRepository,
            private val fieldsCollectionRepository: EntityFieldsRepository
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts a supertype of this ViewModel, and the unchecked cast
            // to T holds for it.
            if (modelClass.isAssignableFrom(EntityEntryControllerViewModel::class.java)) {
                return EntityEntryControllerViewModel(entityRepository, activityLogRepository, fieldsCollectionRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
