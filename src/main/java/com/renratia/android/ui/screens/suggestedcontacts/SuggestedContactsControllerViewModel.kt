/*
 * Holds the suggested-contact list for one screen, with searching, selection and turning selected
 * suggestions into saved entities through the repository. Pages from fetchSuggestedPeople build up
 * the master list, and filterSuggestions derives the visible list from it. The selection methods
 * keep the selected list, which convertSuggestionsToContacts sends to the repository one create
 * call at a time. extractFromFormattedAddress is separate: it geocodes a free-text address into an
 * AddressModel on a background thread.
 */
package com.renratia.android.ui.screens.suggestedcontacts

import android.location.Geocoder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.renratia.android.data.Resource
import com.renratia.android.data.models.AddressModel
import com.renratia.android.data.models.ContactModel
import com.renratia.android.data.models.CoreEntityModel
import com.renratia.android.data.models.SuggestedContactModel
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.utils.CustomEvent
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.SearchParamsUtil
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EntityType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class SuggestedContactsControllerViewModel(
    private val entityRepository: EntityRepository2
) : BaseControllerViewModel() {

    class Factory(
        private val entityRepository2: EntityRepository2
    ) : ViewModelProvider.Factory {
        /**
         * Builds the view model only when the requested class can take it; any other class throws.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(SuggestedContactsControllerViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return SuggestedContactsControllerViewModel(
                    entityRepository2
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    /**
     * Master list that every fetched page accumulates into; the filtered list is always derived
     * from it, and conversion removes items from it.
     */
    private var totalSuggestions = mutableListOf<SuggestedContactModel>()
    private var _selectedSuggestions = MutableLiveData<MutableList<SuggestedContactModel>>()
    val selectedSuggestions: LiveData<MutableList<SuggestedContactModel>> = _selectedSuggestions

    private var _filteredSuggestions = MutableLiveData<List<SuggestedContactModel>>()
    val filteredSuggestions: LiveData<List<SuggestedContactModel>> = _filteredSuggestions

    private val _isLoading = MutableLiveData<CustomEvent<Boolean>>()
    val isLoading: LiveData<CustomEvent<Boolean>> = _isLoading

    private val _doneEvent = MutableLiveData<CustomEvent<Int>>()
    val doneEvent: LiveData<CustomEvent<Int>> = _doneEvent

    private val _scannedAddress = MutableLiveData<AddressModel?>()
    val scannedAddress: LiveData<AddressModel?> = _scannedAddress

    /**
     * An offset of 0 replaces the master list, so a refresh drops earlier pages; any other offset
     * appends, so pages must arrive in order. The filtered LiveData is given the master list
     * instance itself, not a copy.
     */
    fun fetchSuggestedPeople(offset: Int, limit: Int) {
        viewModelScope.launch {
            val response = entityRepository.searchEntities(
                entityType = EntityType.CONTACT_SUGGESTION,
                params = SearchParamsUtil.getSuggestedContactsSearchParams(
                    offset,
                    limit
                )
            )
            if (response is Resource.Success) {
                val suggestedPeople = (response.data?.entities ?: listOf()).map {
                    it.apply {
                        // Each suggestion gets a freshly drawn color pair, so colors can differ
                        // between fetches of the same contact.
                        val colorPair = AppConstants.ColorPair.getRandomColorPairForSuggestedContact()
                        initialColor = colorPair.darkColor
                        initialBackgroundColor = colorPair.lightColor
                    } as SuggestedContactModel
                }.toMutableList()
                if (offset == 0) totalSuggestions = suggestedPeople
                else totalSuggestions.addAll(suggestedPeople)
                _filteredSuggestions.postValue(totalSuggestions)
            } else {
                handleResponseError(response)
            }
        }
    }

    /**
     * Case-insensitive prefix match on name or primary email, checked separately: query "AN" keeps
     * a suggestion named "Anna" but not one named "Joanna". Items whose name and email are both
     * null never match.
     */
    fun filterSuggestions(query: String = "") {
        val lowerCase = query.lowercase()
        _filteredSuggestions.value = totalSuggestions.filter {
            (it.name?.lowercase()?.startsWith(lowerCase) == true) || it.primaryEmail?.lowercase()
                ?.startsWith(lowerCase) == true
        }
    }

    /**
     * Items are told apart only by primaryEmail, so every item sharing the chosen email keeps its
     * flag. The flag on the chosen suggestion is left as the caller set it, and it decides whether
     * the selection becomes that one item or nothing.
     */
    fun selectSuggestionAndClearOthers(suggestion: SuggestedContactModel) {
        totalSuggestions.forEach {
            if (it.primaryEmail != suggestion.primaryEmail) {
                it.isSelected = false
            }
        }
        (_filteredSuggestions.value?.toMutableList() ?: mutableListOf()).apply {
            forEach {
                if (it.primaryEmail != suggestion.primaryEmail) {
                    it.isSelected = false
                }
            }
        }.also {
            _filteredSuggestions.value = it
        }

        _selectedSuggestions.value =
            if (suggestion.isSelected) mutableListOf(suggestion)
            else mutableListOf()
    }

    /**
     * Skips suggestions already present by isEqual, so repeated taps never add duplicates. The
     * current list is changed in place before being posted.
     */
    fun selectSuggestion(suggestion: SuggestedContactModel) {
        val currentSelectedSuggestions: MutableList<SuggestedContactModel> =
            _selectedSuggestions.value ?: mutableListOf()
        val isAlreadyInArray =
            currentSelectedSuggestions.firstOrNull { it.isEqual(other = suggestion) } != null
        if (isAlreadyInArray) return
        currentSelectedSuggestions.add(suggestion)
        _selectedSuggestions.postValue(currentSelectedSuggestions)
    }

    /**
     * Removes every entry that isEqual matches, not only the last one added; setValue means this
     * must run on the main thread.
     */
    fun unselectLastSuggestion(suggestion: SuggestedContactModel) {
        val currentSelectedSuggestions: MutableList<SuggestedContactModel> =
            _selectedSuggestions.value ?: mutableListOf()
        if (currentSelectedSuggestions.any()) {
            currentSelectedSuggestions.removeIf { it.isEqual(other = suggestion) }
        }
        _selectedSuggestions.value = currentSelectedSuggestions
    }

    fun convertSuggestionsToContacts() {
        // Set synchronously before switching to the IO dispatcher so the loading state shows at
        // once.
        _isLoading.value = CustomEvent(true)
        viewModelScope.launch(Dispatchers.IO) {
            val selected = _selectedSuggestions.value?.toMutableList() ?: mutableListOf()
            val filtered = _filteredSuggestions.value?.toMutableList() ?: mutableListOf()
            // Each item leaves both lists right away, but its create call runs in a child
            // coroutine. awaitAll holds the result posts below until every create has returned.
            // A rejected create reports its error and gives back its item, which returns to both
            // lists and stays selected.
            val rejected = selected.map { item ->
                filtered.removeIf { it.isEqual(item) }
                totalSuggestions.removeIf { it.isEqual(item) }
                async {
                    val response = entityRepository.createEntity(item)
                    handleResponseError(response)
                    item.takeIf { response is Resource.Error }
                }
            }.awaitAll().filterNotNull()
            // Rejected items go to the end of both lists, not back to their earlier positions. For
            // example, 3 selected with 1 rejected leaves the selection holding that one item and
            // posts the done event, since 1 < 3.
            filtered.addAll(rejected)
            totalSuggestions.addAll(rejected)

            _filteredSuggestions.postValue(filtered)
            _selectedSuggestions.postValue(rejected.toMutableList())
            _isLoading.postValue(CustomEvent(false))
            // Carries how many suggestions remain after the removals above; posted only when at
            // least one suggestion became a person.
            if (rejected.size < selected.size) _doneEvent.postValue(CustomEvent(totalSuggestions.size))
        }
    }

    /**
     * Returns the first selected suggestion; with no selection it returns a new ContactModel named
     * after the query, which may be null.
     */
    fun getSuggestedContactToBeAdded(query: String?): CoreEntityModel? {
        val suggestions = _selectedSuggestions.value
        return if (suggestions?.isNotEmpty() == true) {
            _selectedSuggestions.value?.getOrNull(0)
        } else {
            ContactModel().apply {
                this.name = query
            }
        }
    }

    fun extractFromFormattedAddress(
        geocoder: Geocoder,
        address: String?,
    ) {
        // A null or blank address clears the scanned address without starting any lookup.
        if (address.isNullOrBlank())
            _scannedAddress.postValue(null)
        else {
            // Geocoder lookups block, so they run on the IO dispatcher and results come back
            // through postValue.
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    if (Geocoder.isPresent()) {
                        val result =
                            geocoder.getFromLocationName(address, 1)?.getOrNull(0)
                        if (result == null)
                            _scannedAddress.postValue(null)
                        else {
                            AddressModel().apply {
                                // Joins house number and street and skips missing parts: "12" and
                                // "Main St" give "12 Main St", and only "Main St" gives "Main St".
                                street = listOfNotNull(result.subThoroughfare, result.thoroughfare).joinToString(" ")
                                city = result.locality
                                state = result.adminArea
                                postal = result.postalCode
                                country = result.countryName
                            }.also {
                                _scannedAddress.postValue(it)
                            }
                        }
                    } else {
                        _scannedAddress.postValue(null)
                    }
                } catch (e: Exception) {
                    // Any failure from the geocoder, including I/O errors, clears the address and
                    // is logged instead of being thrown.
                    _scannedAddress.postValue(null)
                    LogUtil.log(LogUtil.LogLevel.Error, "Unable to get location from address! $e")
                }
            }
        }
    }

}
