/*
 * Loads the suggested-contacts list and tracks whether all of it has been fetched. fetchData runs
 * the search on the IO dispatcher using the current search params, then posts the entity list and
 * an all-loaded flag through LiveData; error results go to the base class's handleResponseError.
 * dismissContactSuggestion calls the repository only when the email matches an entry in the last
 * posted list, so it does nothing before the first successful load. The nested Factory builds this
 * view model from its two repositories.
 */
package com.renratia.android.ui.screens.suggestedcontacts.old

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.renratia.android.data.Resource
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.repositories.ContactRepository
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.data.sources.network.requests.params.SearchParams
import com.renratia.android.data.sources.network.responses.EntitySearchResponse
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.utils.EntityUtil
import com.renratia.android.utils.SearchParamsUtil
import com.renratia.android.utils.constants.APIConstants
import com.renratia.android.utils.constants.EntityType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SuggestedContactListControllerViewModel(
    private val contactRepository: ContactRepository,
    private val entityRepository: EntityRepository2,
) : BaseControllerViewModel() {

    companion object {
        private const val CONTACT_SUGGESTION_NOT_FOUND = -1
    }

    private val _entities = MutableLiveData<List<BaseEntityModel>>()
    val entities: LiveData<List<BaseEntityModel>> = _entities
    private val _isEntireListLoaded = MutableLiveData<Boolean>()
    val isEntireListLoaded: LiveData<Boolean> = _isEntireListLoaded

    /**
     * When this is null the getter builds fresh default params, so searchParams never yields null,
     * though each such read returns a new object.
     */
    private var backingSearchParams: SearchParams? = null
    var searchParams: SearchParams
        get() = backingSearchParams ?: buildSearchParams()
        set(value) {
            backingSearchParams = value
        }

    init {
        // Storing the params here makes later reads return this same instance instead of a newly
        // built one each time.
        searchParams = buildSearchParams()
    }

    private fun buildSearchParams(): SearchParams {
        // Passes 0 and the default suggested-contacts limit; the same limit is compared against
        // the result size in fetchData.
        return SearchParamsUtil.getSuggestedContactsSearchParams(0, APIConstants.DEFAULT_SUGGESTED_CONTACTS_LIMIT)
    }

    fun fetchData() {
        viewModelScope.launch(Dispatchers.IO) {
            // The search gets a new SearchParams constructed from the current one, not the stored
            // instance itself.
            val entitiesResponse = entityRepository.searchEntities(EntityType.CONTACT_SUGGESTION, SearchParams(searchParams))
            if (entitiesResponse is Resource.Success<*>) {
                // Null data or null entities both become an empty list, which still posts and
                // marks the list as fully loaded because 0 is below the limit.
                val searchResponse = entitiesResponse.data as EntitySearchResponse?
                val entityList = searchResponse?.entities ?: emptyList()
                // postValue is used because this runs on an IO thread, not the main thread.
                _entities.postValue(entityList)
                // A short page means nothing is left: if the limit were 20, 7 results post true,
                // while exactly 20 post false.
                _isEntireListLoaded.postValue(entityList.size < APIConstants.DEFAULT_SUGGESTED_CONTACTS_LIMIT)
            } else if (entitiesResponse is Resource.Error<*>) {
                // Resource states other than Success and Error are ignored.
                handleResponseError(entitiesResponse)
            }
        }
    }

    fun dismissContactSuggestion(email: String?) {
        // Matches against the last posted list, or an empty list when nothing has loaded yet; the
        // local list is not changed here.
        if (EntityUtil.findContactSuggestionPosition(email, _entities.value ?: emptyList()) != CONTACT_SUGGESTION_NOT_FOUND) {
            viewModelScope.launch(Dispatchers.IO) {
                // A null email ends the coroutine without calling the repository.
                contactRepository.dismissContactSuggestion(email ?: return@launch)
            }
        }
    }

    class Factory(
        private val contactRepository: ContactRepository,
        private val entityRepository: EntityRepository2,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any other requested class makes this throw IllegalArgumentException.
            if (modelClass.isAssignableFrom(SuggestedContactListControllerViewModel::class.java)) {
                return SuggestedContactListControllerViewModel(contactRepository, entityRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
