/*
 * Backs the people list screen by fetching the contact-suggestion count and then running the
 * inherited entity search, both in one background coroutine. The count is published through
 * suggestedPeopleCount, and the search results go through whatever the base list view model
 * exposes.
 */
package com.renratia.android.ui.screens.people

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.renratia.android.data.Resource
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.data.repositories.FiltersRepository
import com.renratia.android.data.repositories.PipelinesRepository
import com.renratia.android.data.sources.network.requests.params.SearchParams
import com.renratia.android.ui.screens.entitylist.EntityListControllerViewModel
import com.renratia.android.utils.constants.EntityType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PeopleControllerViewModel(
        entityRepository: EntityRepository2,
        private val filtersRepository: FiltersRepository,
        pipelinesRepository: PipelinesRepository
) : EntityListControllerViewModel(entityRepository, pipelinesRepository, filtersRepository) {

    /**
     * This value is written from an IO coroutine, so it is set with postValue rather than
     * setValue.
     */
    private val _suggestedPeopleCount = MutableLiveData<Int>()
    val suggestedPeopleCount: LiveData<Int> = _suggestedPeopleCount

    class Factory(private val entityRepository: EntityRepository2,
                  private val filtersRepository: FiltersRepository,
                  private val pipelinesRepository: PipelinesRepository) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The check accepts PeopleControllerViewModel or any supertype of it that was
            // requested, and it always returns this concrete class.
            if (modelClass.isAssignableFrom(PeopleControllerViewModel::class.java)) {
                return PeopleControllerViewModel(entityRepository, filtersRepository, pipelinesRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    /**
     * The count is always requested for CONTACT_SUGGESTION, whatever entityType is passed in. The
     * search starts only after that request returns, inside the same coroutine. A result that is
     * neither Success nor Error leaves the last posted count unchanged.
     */
    fun getSuggestedPeopleCount(entityType: EntityType, searchParams: SearchParams) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = entityRepository.getEntitiesCount(EntityType.CONTACT_SUGGESTION)

            if (result is Resource.Success) {
                // A successful result with null data is posted as 0, so observers never receive
                // null from this path.
                _suggestedPeopleCount.postValue(result.data ?: 0)
            } else if (result is Resource.Error) {
                _suggestedPeopleCount.postValue(0)
            }

            searchEntities(entityType, searchParams)
        }
    }
}
