/*
 * Backs the main screen with notification, suggested-contact, QuickBooks and deep-link entity
 * data, all exposed as LiveData. Creation loads currencies into Session and starts a loop that
 * refreshes the notification count. The other loads run only when the screen calls them. Each load
 * is a coroutine in viewModelScope on the IO dispatcher and publishes results with postValue.
 * getEntityIdFromUri sets its value directly instead, so it must be called on the main thread.
 * Instances are built through the nested Factory from four repositories.
 */
package com.renratia.android.ui.screens

import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.renratia.android.data.Resource
import com.renratia.android.data.models.QuickbooksConfigModel
import com.renratia.android.data.repositories.AssociationsRepository
import com.renratia.android.data.repositories.CurrencyRepository
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.data.repositories.NotificationsRepository
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.utils.CustomEvent
import com.renratia.android.utils.constants.EntityType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MainControllerViewModel(
    private val entityRepository: EntityRepository2,
    private val currencyRepository: CurrencyRepository,
    private val notificationsRepository: NotificationsRepository,
    private val associationsRepository: AssociationsRepository
) : BaseControllerViewModel() {

    class Factory(
        private val entityRepository: EntityRepository2,
        private val currencyRepository: CurrencyRepository,
        private val notificationsRepository: NotificationsRepository,
        private val associationsRepository: AssociationsRepository
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Accepts this class or any of its supertypes; any other requested class throws.
            if (modelClass.isAssignableFrom(MainControllerViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return MainControllerViewModel(
                    entityRepository,
                    currencyRepository,
                    notificationsRepository,
                    associationsRepository
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    private val _entityId = MutableLiveData<CustomEvent<String>>()
    val entityId: LiveData<CustomEvent<String>> = _entityId

    /**
     * Starts at 0 so observers see a count before the first poll completes. Error results keep the
     * last value.
     */
    private val _notificationsCount = MutableLiveData<Int>(0)
    val notificationsCount: LiveData<Int> = _notificationsCount

    /**
     * Has no value until getSuggestedPeopleCount has completed.
     */
    private val _suggestedContactsCount = MutableLiveData<Int>()
    val suggestedContactsCount: LiveData<Int> = _suggestedContactsCount

    private val _quickbooksConfig = MutableLiveData<QuickbooksConfigModel>()
    val quickbooksConfig: LiveData<QuickbooksConfigModel> = _quickbooksConfig

    /**
     * Both calls only launch coroutines and return at once, so construction does not wait on the
     * network.
     */
    init {
        getCurrencies()
        startAutoRefresh()
    }

    // Polls the notification count every 10 seconds while the view model is alive.
    private fun startAutoRefresh() {
        viewModelScope.launch {
            while (isActive) {
                // This only launches a separate IO coroutine and returns. The 10 second gap
                // therefore runs from launch, not from the response, and slow requests can
                // overlap.
                getNotificationCount()
                delay(10_000L)
            }
        }
    }

    private fun getNotificationCount() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = notificationsRepository.getNotificationCount()) {
                is Resource.Success, is Resource.Error -> {
                    if (result is Resource.Success)
                        _notificationsCount.postValue(result.data)
                }
            }
        }
    }

    fun getCurrencies() {
        viewModelScope.launch(Dispatchers.IO) {
            // Currencies are fetched first and exchange rates second, in the same coroutine. A
            // failed currency fetch still lets the rates load.
            when (val result = currencyRepository.getCurrencies()) {
                is Resource.Success, is Resource.Error -> {
                    if (result is Resource.Success)
                        // Null data is saved as empty. An Error leaves the Session copy untouched.
                        Session.saveCurrencies(result.data.orEmpty())
                }
            }
            when (val result = currencyRepository.getCurrencyExchangeRates()) {
                is Resource.Success, is Resource.Error -> {
                    if (result is Resource.Success)
                        Session.saveCurrencyExchangeRates(result.data.orEmpty())
                }
            }
        }
    }

    fun getSuggestedPeopleCount() {
        viewModelScope.launch(Dispatchers.IO) {
            // Both an Error and null data post 0, so observers get a number after every call.
            when (val result = entityRepository.getEntitiesCount(EntityType.CONTACT_SUGGESTION)) {
                is Resource.Error -> {
                    _suggestedContactsCount.postValue(0)
                }
                is Resource.Success -> {
                    _suggestedContactsCount.postValue(result.data ?: 0)
                }
            }
        }
    }

    fun fetchQuickBooksConfig() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result =
                associationsRepository.getQuickbooksConfig()) {
                is Resource.Success, is Resource.Error -> {
                    if (result is Resource.Success)
                        // Only a Success posts; an Error leaves the previous config in place.
                        _quickbooksConfig.postValue(result.data)
                }
            }
        }
    }

    fun getEntityIdFromUri(uri: Uri) {
        // A null id from the repository posts nothing. Assigning value directly requires the main
        // thread, unlike the postValue calls above.
        entityRepository.getEntityId(uri)?.let {
            _entityId.value = CustomEvent(it)
        }
    }
}
