/*
 * Base view model that gives a screen its app context and account owner, plus error and sign-out
 * events, as LiveData. The data comes from AuthRepository calls run on the IO dispatcher, so every
 * write uses postValue instead of setting the value directly. It registers with the app's service
 * bus when created and unregisters in onCleared. Subclasses pass their results to
 * handleResponseError, which emits at most one event per failed Resource.
 */
package com.renratia.android.ui.screens.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.renratia.android.PWApp
import com.renratia.android.data.Resource
import com.renratia.android.data.models.AccountOwnerModel
import com.renratia.android.data.models.AppContextModel
import com.renratia.android.data.models.ServerErrorModel
import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.utils.CustomEvent
import com.renratia.android.utils.LogUtil

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The repository defaults to null. In that case refreshAppContext and getAccountOwner finish
 * without posting anything.
 */
open class BaseControllerViewModel(val authRepository: AuthRepository? = null) : ViewModel() {
    private val _appContext = MutableLiveData<AppContextModel>()
    val appContext: LiveData<AppContextModel> = _appContext

    private val _accountOwner = MutableLiveData<CustomEvent<AccountOwnerModel>>()
    val accountOwner: LiveData<CustomEvent<AccountOwnerModel>> = _accountOwner

    private val _signOutEvent = MutableLiveData<CustomEvent<Unit>>()
    val signOutEvent : LiveData<CustomEvent<Unit>> = _signOutEvent

    private val _errorEvent = MutableLiveData<CustomEvent<String>>()
    val errorEvent : LiveData<CustomEvent<String>> = _errorEvent

    private val _networkErrorEvent = MutableLiveData<CustomEvent<Unit>>()
    val networkErrorEvent : LiveData<CustomEvent<Unit>> = _networkErrorEvent

    private val _serverErrorEvent = MutableLiveData<CustomEvent<ServerErrorModel?>>()
    val serverErrorEvent : LiveData<CustomEvent<ServerErrorModel?>> = _serverErrorEvent

    init {
        PWApp.get().serviceBus.register(this)
    }

    override fun onCleared() {
        PWApp.get().serviceBus.unregister(this)
        super.onCleared()
    }

    fun refreshAppContext() {
        viewModelScope.launch(Dispatchers.IO) {
            // A null repository gives a null resource, and like any non-Success result it falls
            // through to the empty branch.
            when (val resource = authRepository?.getAppContext()) {
                is Resource.Success -> {
                    // A Success with null data is dropped, so observers keep the last posted
                    // context.
                    resource.data?.let {
                        _appContext.postValue(it)
                    }
                }
                else -> {}
            }
        }
    }

    fun getAccountOwner() {
        viewModelScope.launch(Dispatchers.IO) {
            // Returns early when there is no repository. A Success with null data posts nothing.
            val resource = authRepository?.getAccountOwner() ?: return@launch
            if (resource is Resource.Success) {
                resource.data?.let { _accountOwner.postValue(CustomEvent(it)) }
            }
        }
    }

    /**
     * Only Error resources act. The branch order matters: 401 is checked before the 400..499
     * range. So 401 posts a sign-out, 404 posts response.error as a server error, and any other
     * code goes on to the exception check.
     */
    fun<R> handleResponseError(response: Resource<R>) {
        if (response is Resource.Error) {
            if (response.statusCode == 401) {
                _signOutEvent.postValue(CustomEvent(Unit))
            } else if (response.statusCode in 400..499) {
                handleServerError(response.error)
            } else if (isNetworkError(response.exception)) {
                handleNetworkError(response.message.orEmpty())
            } else {
                handleGeneralError(response.message.orEmpty())
            }
        }
    }

    private fun handleNetworkError(errorMsg: String) {
        _networkErrorEvent.postValue(CustomEvent(Unit))
        LogUtil.log(LogUtil.LogLevel.Error, errorMsg)
    }

    private fun handleGeneralError(errorMsg: String) {
        _errorEvent.postValue(CustomEvent(errorMsg))
        LogUtil.log(LogUtil.LogLevel.Error, errorMsg)
    }

    private fun handleServerError(error: ServerErrorModel?) {
        _serverErrorEvent.postValue(CustomEvent(error))
        // errorMessage may be null here, because error itself can be null.
        LogUtil.log(LogUtil.LogLevel.Error, error?.errorMessage)
    }


    /**
     * A null exception is not an IOException, so this returns false.
     */
    private fun isNetworkError(e: Exception?) = e is IOException
}
