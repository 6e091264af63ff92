/*
 * Sends a trial email for the company on a background thread and reports the outcome. Success
 * posts a one-off event to emailSent, and errors go to the base class handler. The nested factory
 * lets the activity pass the repository into the constructor.
 */
package com.renratia.android.ui.screens.paywall

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.renratia.android.data.Resource
import com.renratia.android.data.repositories.PaywallRepository
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import com.renratia.android.utils.CustomEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PaywallControllerViewModel(
    private val paywallRepository: PaywallRepository
) : BaseControllerViewModel() {
    class Factory(
        private val paywallRepository: PaywallRepository
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any class that this view model cannot be assigned to is rejected with an exception.
            if (modelClass.isAssignableFrom(PaywallControllerViewModel::class.java)) {
                return PaywallControllerViewModel(paywallRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    private val _emailSent: MutableLiveData<CustomEvent<Unit>> = MutableLiveData()
    val emailSent: LiveData<CustomEvent<Unit>>
        get() = _emailSent

    fun sendPaywallAdminEmail() {
        // The work runs on the IO dispatcher, so results must be posted rather than set on the
        // LiveData.
        viewModelScope.launch(Dispatchers.IO) {
            val response = paywallRepository.sendCompanyTrialEmail()
            when (response) {
                is Resource.Success -> _emailSent.postValue(CustomEvent(Unit))
                is Resource.Error -> handleResponseError(response)
            }
        }
    }
}
