package com.renratia.android.ui.screens.relatedlinks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.renratia.android.data.Resource
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.RelatedLinkModel
import com.renratia.android.data.repositories.RelatedLinksRepository
import com.renratia.android.data.repositories.SuggestionsRepository
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.utils.constants.EntityType

import java.math.BigInteger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Loads the related links for one custom field and runs the entity suggestion search. Results are
 * exposed as read-only LiveData.
 */
class RelatedLinksControllerViewModel(
        private val relatedLinksRepository: RelatedLinksRepository,
        private val suggestionsRepository: SuggestionsRepository
) : BaseControllerViewModel() {

    private val _relatedLinks = MutableLiveData<List<RelatedLinkModel>>()
    private val _suggestions = MutableLiveData<List<BaseEntityModel>>()
    private var currentQuery: String? = null

    val relatedLinks: LiveData<List<RelatedLinkModel>>
        get() = _relatedLinks

    val suggestions: LiveData<List<BaseEntityModel>>
        get() = _suggestions

    /**
     * Gets a list of related links for the given [sourceEntity] and [customFieldDefinitionId].
     *
     * @param sourceEntity The source entity associated with the related links to retrieve
     * @param customFieldDefinitionId The id of the custom field associated with the related links
     * to retrieve
     */
    fun getRelatedLinks(sourceEntity: BaseEntityModel?, customFieldDefinitionId: BigInteger?) {
        // The work runs on Dispatchers.IO, so results go out with postValue. setValue may only be
        // called from the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val resource = relatedLinksRepository.getRelatedLinks(
                sourceEntity?.id,
                sourceEntity?.entityType,
                customFieldDefinitionId
            )

            // Any Resource state other than Success or Error posts nothing.
            if (resource is Resource.Success) {
                // Null data becomes an empty list, so observers always receive a list.
                _relatedLinks.postValue(resource.data ?: emptyList())
            } else if (resource is Resource.Error) {
                // On failure the links are cleared to an empty list, so links from an earlier call
                // are not left on screen.
                _relatedLinks.postValue(emptyList())
            }
        }
    }

    /**
     * Performs an entity suggestions search using the given [query] against the list of given
     * [entityTypes].
     *
     * @param query Entity name to use when searching
     * @param entityTypes Entity types to search for
     * @param excludedIds Map containing a list of excluded ids for each entity type in
     * [entityTypes]
     */
    fun loadSuggestions(
        query: String,
        entityTypes: List<EntityType>,
        excludedIds: Map<EntityType, List<BigInteger>>
    ) {
        // This is set before the search launches, so a newer call overwrites it. An older search
        // that finishes later fails the query check below and its results are dropped.
        currentQuery = query

        viewModelScope.launch(Dispatchers.IO) {
            val resource =
                suggestionsRepository.getEntitySuggestions(query, entityTypes, excludedIds)

            if (resource is Resource.Success) {
                // Check to make sure we are not out of sync
                if (query == currentQuery) {
                    // Post search results or empty state
                    _suggestions.postValue(resource.data ?: emptyList())
                }
            } else if (resource is Resource.Error) {
                // Unlike related links, a failed search keeps the last suggestions and reports the
                // error through the base class.
                handleResponseError(resource)
            }
        }
    }

    /**
     * Factory class used to created an instance of the [RelatedLinksControllerViewModel].
     */
    class Factory(
            private val relatedLinksRepository: RelatedLinksRepository,
            private val suggestionsRepository: SuggestionsRepository
    ) : ViewModelProvider.Factory {

        /**
         * This factory builds only RelatedLinksControllerViewModel. Any other requested class
         * throws.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
                if (modelClass.isAssignableFrom(RelatedLinksControllerViewModel::class.java)) {
                    // The cast holds because isAssignableFrom confirmed that T is this class or a
                    // supertype of it.
                    @Suppress("UNCHECKED_CAST")
                    RelatedLinksControllerViewModel(
                        relatedLinksRepository = relatedLinksRepository,
                        suggestionsRepository = suggestionsRepository
                    ) as T
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
    }
}
