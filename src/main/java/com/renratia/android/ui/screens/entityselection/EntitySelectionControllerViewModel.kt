/*
 * Loads entity suggestions off the main thread and publishes them through one LiveData that the UI
 * observes. Both loaders call the repository on Dispatchers.IO inside viewModelScope, so the work
 * is cancelled along with the view model. Both pass error results to the inherited
 * handleResponseError. The nested Factory builds the view model with its repository.
 */
package com.renratia.android.ui.screens.entityselection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.renratia.android.data.Resource
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.repositories.SuggestionsRepository
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.utils.constants.EntityType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EntitySelectionControllerViewModel(
    private val suggestionsRepository: SuggestionsRepository
) : BaseControllerViewModel() {

    /**
     * Both loaders write here, so observers see whichever response posts last, not whichever call
     * started first.
     */
    private val _suggestions = MutableLiveData<List<BaseEntityModel>>()
    val suggestions: LiveData<List<BaseEntityModel>> = _suggestions

    fun loadSuggestions(entityType: EntityType?, phrase: String) {
        viewModelScope.launch(Dispatchers.IO) {

            val response = suggestionsRepository.getSuggestions(entityType, phrase)
            if (response is Resource.Success) {
                // postValue is used rather than setValue because this runs on an IO thread. A
                // success with null data is published as an empty list.
                _suggestions.postValue(response.data ?: listOf())
            } else if (response is Resource.Error) {
                handleResponseError(response)
            }
        }
    }

    fun loadAssociationSuggestions(entityType: EntityType?, query: String) {
        viewModelScope.launch(Dispatchers.IO) {

            val response = suggestionsRepository.getAssociationSuggestions(entityType, query)
            if (response is Resource.Success) {
                _suggestions.postValue(response.data ?: listOf())
            } else if (response is Resource.Error) {
                handleResponseError(response)
            }
        }
    }

    class Factory(private val repo: SuggestionsRepository) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any other requested class is refused with IllegalArgumentException.
            return if (modelClass.isAssignableFrom(EntitySelectionControllerViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                EntitySelectionControllerViewModel(repo) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
