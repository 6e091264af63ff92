/*
 * Holds the state of a filter screen and fetches, edits and saves its filters through four
 * repositories. Each request runs in viewModelScope on Dispatchers.IO and publishes its result
 * with postValue to LiveData that the view observes. getFilterSchema loads a schema,
 * updateFilterSchema changes it one group at a time, and each changed group is compared with the
 * saved filter to flag unsaved edits. Saved filters are listed, created, updated, marked default
 * and deleted per entity type, and the entityType field must be set before the calls that read it
 * with a non-null assertion. Lookup helpers feed search fields, and entity field definitions are
 * kept in entityFields.
 */
package com.renratia.android.ui.screens.filters

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.renratia.android.data.Resource
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.FilterGroupModel
import com.renratia.android.data.models.FiltersSchemaResult
import com.renratia.android.data.models.SavedFilterModel
import com.renratia.android.data.models.SearchResultModel
import com.renratia.android.data.repositories.EntityFieldsRepository
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.data.repositories.FiltersRepository
import com.renratia.android.data.repositories.SearchRepository
import com.renratia.android.data.sources.network.requests.params.GlobalSearchSuggestRequest
import com.renratia.android.data.sources.network.requests.params.SearchParams
import com.renratia.android.data.sources.network.responses.SavedFilterResponse
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.utils.CustomEvent
import com.renratia.android.utils.FilterUtil
import com.renratia.android.utils.constants.EntityFieldSpecifier
import com.renratia.android.utils.constants.EntityType

import java.math.BigInteger

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FiltersControllerViewModel @Inject constructor(
        private val searchRepository: SearchRepository,
        private val filtersRepository: FiltersRepository,
        private val entityRepository: EntityRepository2,
        private val fieldsCollectionRepository: EntityFieldsRepository) : BaseControllerViewModel() {

    /**
     * Builds the view model by hand from the same four repositories for callers that go through
     * ViewModelProvider; any other requested class raises IllegalArgumentException.
     */
    class Factory(
            private val searchRepository: SearchRepository,
            private val filtersRepository: FiltersRepository,
            private val entityRepository2: EntityRepository2,
            private val fieldsCollectionRepository: EntityFieldsRepository) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The unchecked cast holds because this branch runs only when T is
            // FiltersControllerViewModel or a supertype of it.
            if (modelClass.isAssignableFrom(FiltersControllerViewModel::class.java)) {
                return FiltersControllerViewModel(searchRepository, filtersRepository, entityRepository2, fieldsCollectionRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    //region Variables

    var entityType: EntityType? = null
    var pipelineId: BigInteger? = null
    /**
     * The filter currently loaded; createSavedFilter always replaces it, and updateSavedFilter
     * replaces it only when the ids match.
     */
    var savedFilter: SavedFilterModel? = null
    /**
     * The schema being edited. It is null before the first load and after a failed load for any
     * type other than activity logs, and its hasUnSaved flag stops getFilterSchema from reloading
     * over pending edits.
     */
    var filterSchema: FiltersSchemaResult? = null
    var filterResultsCount: String? = null

    /**
     * Filled by getEntityFields on success. It keeps its previous value on error, and no LiveData
     * announces a change.
     */
    var entityFields: List<EntityFieldDefinitionModel> = listOf<EntityFieldDefinitionModel>()

    //endregion

    //region LiveData

    private val _activityLogSavedFilters = MutableLiveData<List<SavedFilterModel>>()
    /**
     * There is one list per entity type. getSavedFilters picks the target by type, with
     * ORGANIZATION mapped to the company list and DEAL to the opportunity list.
     */
    val activityLogSavedFilters: LiveData<List<SavedFilterModel>>
        get() = _activityLogSavedFilters

    private val _contactSavedFilters = MutableLiveData<List<SavedFilterModel>>()
    val contactSavedFilters: LiveData<List<SavedFilterModel>>
        get() = _contactSavedFilters

    private val _companySavedFilters = MutableLiveData<List<SavedFilterModel>>()
    val companySavedFilters: LiveData<List<SavedFilterModel>>
        get() = _companySavedFilters

    private val _taskSavedFilters = MutableLiveData<List<SavedFilterModel>>()
    val taskSavedFilters: LiveData<List<SavedFilterModel>>
        get() = _taskSavedFilters

    private val _opportunitySavedFilters = MutableLiveData<List<SavedFilterModel>>()
    val opportunitySavedFilters: LiveData<List<SavedFilterModel>>
        get() = _opportunitySavedFilters

    /**
     * createSavedFilter and updateSavedFilter both post here, each with the filter returned by the
     * server.
     */
    private val _updatedSavedFilter = MutableLiveData<CustomEvent<SavedFilterModel>>()
    val updatedSavedFilter: LiveData<CustomEvent<SavedFilterModel>>
        get() = _updatedSavedFilter

    private val _defaultFilter = MutableLiveData<CustomEvent<SavedFilterModel>>()
    val defaultFilter: LiveData<CustomEvent<SavedFilterModel>>
        get() = _defaultFilter


    /**
     * Both searchEntities overloads post here, so an observer sees whichever response arrives last
     * and cannot tell which call produced it.
     */
    private var _entities: MutableLiveData<CustomEvent<List<BaseEntityModel>>> = MutableLiveData()
    val entities: LiveData<CustomEvent<List<BaseEntityModel>>>
        get() = _entities

    private var _tags: MutableLiveData<CustomEvent<List<SearchResultModel>>> = MutableLiveData()
    val tags: LiveData<CustomEvent<List<SearchResultModel>>>
        get() = _tags

    private var _postals: MutableLiveData<CustomEvent<List<SearchResultModel>>> = MutableLiveData()
    val postals: LiveData<CustomEvent<List<SearchResultModel>>>
        get() = _postals

    private var _cities: MutableLiveData<CustomEvent<List<SearchResultModel>>> = MutableLiveData()
    val cities: LiveData<CustomEvent<List<SearchResultModel>>>
        get() = _cities

    private var _states: MutableLiveData<CustomEvent<List<SearchResultModel>>> = MutableLiveData()
    val states: LiveData<CustomEvent<List<SearchResultModel>>>
        get() = _states

    /**
     * The payload is false after a full load in getFilterSchema and true after a single group
     * change in updateFilterSchema.
     */
    private val _filterSchemaUpdatedEvent = MutableLiveData<CustomEvent<Boolean>>()
    val filterSchemaUpdatedEvent: LiveData<CustomEvent<Boolean>>
        get() = _filterSchemaUpdatedEvent

    /**
     * Entity and activity deletions post different payload types to separate streams, so a view
     * must observe both to see every delete.
     */
    private val _deletedEntityFilterEvent = MutableLiveData<CustomEvent<SavedFilterResponse>>()
    val deletedEntityFilterEvent: LiveData<CustomEvent<SavedFilterResponse>>
        get() = _deletedEntityFilterEvent

    private val _deletedActivityFilterEvent = MutableLiveData<CustomEvent<SavedFilterModel>>()
    val deletedActivityFilterEvent: LiveData<CustomEvent<SavedFilterModel>>
        get() = _deletedActivityFilterEvent

    private val _dismissEvent = MutableLiveData<CustomEvent<Unit>>()
    val dismissEvent: LiveData<CustomEvent<Unit>>
        get() = _dismissEvent

    private val _expandEvent = MutableLiveData<CustomEvent<Unit>>()
    val expandEvent: LiveData<CustomEvent<Unit>>
        get() = _expandEvent
    //endregion

    //region View Interactions

    fun getFilterSchema(entityType: EntityType?, pipelineId: BigInteger?, savedFilter: SavedFilterModel?) {

        // if we got unsaved filter schema then there is no need to fetch the loaded schema again.
        // This will result in loss of unsaved filter values and forces the values to reset to default
        if (filterSchema?.hasUnSaved == true) return

        // The parameters shadow the fields of the same names, and the entityType, pipelineId and
        // savedFilter fields are not updated here.
        viewModelScope.launch(Dispatchers.IO) {

            // get default schema from filters endpoint for all entities except ACTIVITY_LOG
            if (entityType != EntityType.ACTIVITY_LOG) {

                // Callers must pass a non-null entityType for every type except ACTIVITY_LOG. A
                // null type also enters this branch, because null differs from ACTIVITY_LOG, and
                // then fails the assertion.
                val response = filtersRepository.getFilterSchema(entityType!!, pipelineId, savedFilter)
                if (response is Resource.Success && response.data != null) {

                    // unpack data
                    filterSchema = response.data

                    // in cases where the service does not update the filter values from passed pipelineId
                    // we update them manually by detecting the pipeline id field from system
                    pipelineId?.let {
                        // Only DEAL schemas get this manual pass, and the key is matched ignoring
                        // case. Option values are strings, so the id is compared through toString:
                        // pipelineId 42 selects the option whose value is "42", and break keeps
                        // the first match in each pipeline_id group.
                        if (entityType == EntityType.DEAL) {
                            // search and select the right pipeline option
                            filterSchema?.getAllFilterGroups()?.forEach { filterGroup ->
                                if (filterGroup.filterKey.equals("pipeline_id", true)) {
                                    filterGroup.filterOptions?.let { filterOptions ->
                                        for (filterOptionModel in filterOptions) {
                                            if (filterOptionModel.value == it.toString()) {
                                                filterGroup.setSelectedOptionObject(filterOptionModel)
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }


                } else {
                    // On failure the schema is cleared, yet the steps after this branch still run
                    // with a null schema and still post the loaded event.
                    handleResponseError(response)
                    filterSchema = null
                }
            }
            // only activity logs rely on client side applied default filter values
            else {

                // Company users are fetched with fixed search params to build the activity log
                // schema. A failed search is not reported; it just yields an empty user list.
                val response = entityRepository.searchEntities(
                    entityType = EntityType.COMPANY_USER,
                    params = SearchParams(0, 51)
                )
                val companyUsers = response.data?.entities ?: listOf()

                filterSchema = FilterUtil.getActivityLogDefaultSchema(savedFilter, companyUsers)
            }

            // update selected value in filter schema based on loaded saved filter values
            FilterUtil.updateSelectedFilters(savedFilter, filterSchema)

            // notify view is finished loading filter
            _filterSchemaUpdatedEvent.postValue(CustomEvent(false))
        }

    }

    fun updateFilterSchema(filterGroup: FilterGroupModel?) {
        // A null group or a missing schema leaves everything unchanged and posts nothing.
        if (filterGroup == null) return
        if (filterSchema == null) return
        filterSchema?.run {
            // Groups are matched by filterKey. A key that is not in the schema gives -1, and
            // nothing changes or is posted.
            val filterGroupIndexToUpdate = filterGroups.indexOfFirst {
                it.filterKey == filterGroup.filterKey
            }
            if (filterGroupIndexToUpdate != -1) {
                val currentValue = filterGroup.description
                val savedValueString = savedFilter?.params?.get(filterGroup.filterKey)
                val savedValue = FilterUtil.getReadableSearchParam(
                    filterValue = savedValueString,
                    filterOptions = filterGroup.filterOptions
                )
                // A group is unsaved when its current description differs from the readable form
                // of the saved param for the same key. For example, a description of "Open"
                // against a saved value that reads "Open" gives false, so returning to the saved
                // value clears the flag.
                filterGroup.isUnsaved = currentValue != savedValue
                // The edited group replaces the old one in place, so the group order is kept.
                filterSchema?.filterGroups?.set(filterGroupIndexToUpdate, filterGroup)
                _filterSchemaUpdatedEvent.postValue(CustomEvent(true))
            }
        }
    }

    fun getSavedFilters(entityType: EntityType?, pipelineId: BigInteger?) {
        viewModelScope.launch(Dispatchers.IO) {
            // This uses the entityType parameter rather than the field, and the parameter must be
            // non-null.
            val response = filtersRepository.getSavedFilters(entityType!!, pipelineId, 0)
            if (response is Resource.Success && response.data != null) {
                var filters = response.data
                if (filters != null) {
                    // The copy to a mutable list is what allows the activity log default to be
                    // inserted at index 0.
                    filters = filters.toMutableList()
                    // Types other than these five end the coroutine without posting anything.
                    val mutableLiveData = when (entityType) {
                        EntityType.ACTIVITY_LOG -> _activityLogSavedFilters
                        EntityType.CONTACT -> _contactSavedFilters
                        EntityType.ORGANIZATION -> _companySavedFilters
                        EntityType.TASK -> _taskSavedFilters
                        EntityType.DEAL -> _opportunitySavedFilters
                        else -> return@launch
                    }

                    // prepend the default activity log filter
                    if (entityType == EntityType.ACTIVITY_LOG) {
                        // If the helper returns null, nothing is prepended.
                        FilterUtil.getDefaultSavedModel(entityType)?.run {
                            filters.add(0, this)
                        }
                    }

                    mutableLiveData.postValue(filters)
                }
            } else {
                handleResponseError(response)
            }
        }
    }

    fun markFilterAsDefault(filter: SavedFilterModel) {
        viewModelScope.launch(Dispatchers.IO) {
            // This reads the entityType field, which must already be set. The filter returned by
            // the server is posted to defaultFilter, and savedFilter is left unchanged.
            val response = filtersRepository.updateSavedFilter(entityType!!, filter)
            if (response is Resource.Success && response.data != null) {
                _defaultFilter.postValue(CustomEvent(response.data))
            } else {
                handleResponseError(response)
            }
        }
    }

    fun createSavedFilter(filter: SavedFilterModel) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = filtersRepository.createSavedFilter(filter)
            if (response is Resource.Success && response.data != null) {
                // The created filter becomes savedFilter before the event is posted, so an
                // observer that reads savedFilter sees the new filter.
                savedFilter = response.data
                _updatedSavedFilter.postValue(CustomEvent(response.data))
            } else {
                handleResponseError(response)
            }
        }
    }

    fun updateSavedFilter(filter: SavedFilterModel) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = filtersRepository.updateSavedFilter(entityType!!, filter)
            if (response is Resource.Success && response.data != null) {
                val savedFilterId = response.data.id
                // Only a response for the current filter replaces savedFilter. With a savedFilter
                // id of 7, a response with id 7 replaces it and one with id 9 leaves it alone;
                // both responses are still posted.
                if (savedFilterId == savedFilter?.id) {
                    savedFilter = response.data
                }
                _updatedSavedFilter.postValue(CustomEvent(response.data))
            } else {
                handleResponseError(response)
            }
        }
    }

    fun deleteSavedFilter(filterId: BigInteger) {
        viewModelScope.launch(Dispatchers.IO) {
            // This branches on the entityType field. Any value except ACTIVITY_LOG, including
            // null, takes the entity path, which then asserts the type is non-null.
            if (entityType != EntityType.ACTIVITY_LOG) {
                // delete entity filter using service
                val entityFilterResponse = filtersRepository.deleteEntitySavedFilter(entityType!!, filterId)
                if (entityFilterResponse is Resource.Success && entityFilterResponse.data != null) {
                    _deletedEntityFilterEvent.postValue(CustomEvent(entityFilterResponse.data))
                } else {
                    handleResponseError(entityFilterResponse)
                }
            } else {
                // use service to delete activity filters
                val activityFilterResponse = filtersRepository.deleteActivitySavedFilter(entityType!!, filterId)
                if (activityFilterResponse is Resource.Success && activityFilterResponse.data != null) {
                    _deletedActivityFilterEvent.postValue(CustomEvent(activityFilterResponse.data))
                } else {
                    handleResponseError(activityFilterResponse)
                }
            }
        }
    }

    //endregion

    //region Handle Entity Creation Related Tasks

    fun getTags(query: String) {
        // Each lookup helper follows the same pattern. Success with null data posts an empty list,
        // so the view can clear its suggestions, and any other result goes to handleResponseError
        // without posting.
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = searchRepository.getTags(query = query)) {
                is Resource.Success -> {
                    val tagsResponse = response.data ?: emptyList()
                    _tags.postValue(CustomEvent(tagsResponse))
                }
                else -> {
                    handleResponseError(response)
                }
            }
        }
    }

    fun getStates(query: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Same pattern as getTags, posting to states.
            when (val response = searchRepository.getStates(query = query)) {
                is Resource.Success -> {
                    val statesResponse = response.data ?: emptyList()
                    _states.postValue(CustomEvent(statesResponse))
                }
                else -> {
                    handleResponseError(response)
                }
            }
        }
    }

    fun getPostals(query: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Same pattern as getTags, posting to postals.
            when (val response = searchRepository.getPostals(query = query)) {
                is Resource.Success -> {
                    val postalsResponse = response.data ?: emptyList()
                    _postals.postValue(CustomEvent(postalsResponse))
                }
                else -> {
                    handleResponseError(response)
                }
            }
        }
    }

    fun getCities(query: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Same pattern as getTags, posting to cities.
            when (val response = searchRepository.getCities(query = query)) {
                is Resource.Success -> {
                    val citiesResponse = response.data ?: emptyList()
                    _cities.postValue(CustomEvent(citiesResponse))
                }
                else -> {
                    handleResponseError(response)
                }
            }
        }
    }

    fun searchEntities(query: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // This is a free-text suggest search, and its results go to the same entities stream
            // as the typed overload below.
            val entitySearchRequestInput = GlobalSearchSuggestRequest(query)
            when (val response = searchRepository.getSearchSuggestions(
                    request = entitySearchRequestInput)) {
                is Resource.Success -> {
                    val entities = response.data ?: emptyList()
                    _entities.postValue(CustomEvent(entities))
                }
                else -> {
                    handleResponseError(response)
                }
            }
        }
    }

    fun searchEntities(entityType: EntityType, params: SearchParams) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = entityRepository.searchEntities(
                    entityType = entityType,
                    params = params)) {
                is Resource.Success -> {
                    // Here the entity list is unwrapped from the search result, and a missing
                    // result posts an empty list.
                    val entities = response.data?.entities ?: emptyList()
                    _entities.postValue(CustomEvent(entities))
                }
                else -> {
                    handleResponseError(response)
                }
            }
        }
    }

    //endregion

    //region Entity Fields

    fun getEntityFields(
            entityType: EntityType?,
            pipelineId: BigInteger?,
            retried: Boolean = false) {

        viewModelScope.launch(Dispatchers.IO) {

            val entityFieldsResponse = fieldsCollectionRepository.getEntityFields(
                    pipelineId = pipelineId,
                    entityType = entityType,
                    fieldSpecifier = EntityFieldSpecifier.PROFILE)
            // Results other than Success and Error are ignored.
            when (entityFieldsResponse) {
                is Resource.Success -> {
                    // Null data stores an empty list. Nothing is posted, so readers must read
                    // entityFields only after this coroutine finishes.
                    entityFields = entityFieldsResponse.data ?: listOf()
                }
                is Resource.Error -> {
                    // On a first 401 the same request is launched again once as a new coroutine,
                    // with the same arguments. Other errors, and a repeated 401, go to
                    // handleResponseError.
                    if (entityFieldsResponse.statusCode == 401 && !retried) {
                        getEntityFields(entityType = entityType, pipelineId = pipelineId, retried = true)
                    } else {
                        handleResponseError(entityFieldsResponse)
                    }
                }
                else -> {
                }
            }
        }
    }

    //endregion

    //region Handle Button Actions

    fun dismiss() {
        // This uses value rather than postValue, so dismiss and expand must be called on the main
        // thread; the IO coroutines above use postValue for that reason.
        _dismissEvent.value = CustomEvent(Unit)
    }

    fun expand() {
        _expandEvent.value = CustomEvent(Unit)
    }
    //endregion


}
