/*
 * Loads the session for the splash screen off the main thread and publishes the result through
 * authModel. Any non-success outcome publishes null, which the activity treats as a failed login.
 */
package com.renratia.android.ui.screens.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.renratia.android.data.Resource
import com.renratia.android.data.models.AuthModel
import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.ui.screens.base.BaseControllerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashControllerViewModel(authRepository: AuthRepository) :
    BaseControllerViewModel(authRepository) {

    private val _authModel: MutableLiveData<AuthModel> = MutableLiveData()
    val authModel: LiveData<AuthModel> = _authModel

    fun refreshSession() {
        // Runs on the IO dispatcher, so results are sent with postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            val response = authRepository?.initializeAPISession()
            if (response is Resource.Success) {
                _authModel.postValue(response.data)
            } else {
                // A null repository also lands here, because the safe call yields null, which is
                // not a Resource.Success.
                _authModel.postValue(null)
            }
        }
    }

    class Factory(private val authRepository: AuthRepository) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {

            // Only this class or its supertypes can be created. Any other class throws.
            if (modelClass.isAssignableFrom(SplashControllerViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return SplashControllerViewModel(authRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
