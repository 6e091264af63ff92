package com.renratia.android.ui.screens.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renratia.android.data.Resource
import com.renratia.android.utils.LogUtil

open class BaseViewModel : ViewModel() {

    /**
     * The value is true for a network error and false for a general error.
     */
    private val _errorEvent = MutableLiveData<Boolean>()
    val errorEvent: LiveData<Boolean> = _errorEvent

    /**
     * Helper to fire an error event to be handled on the UI layer
     */
    fun <R> handleResponseError(response: Resource<R>) {
        // Any other Resource type posts no event and logs nothing.
        if (response is Resource.NetworkError) {
            // handle network error
            handleNetworkError(response.message)
        } else if (response is Resource.Error) {
            // handle general errors
            handleGeneralError(response.message)
        }
    }

    /**
     * to put an error flag for the network error case
     */
    private fun handleNetworkError(errorMsg: String) {
        // postValue works from any thread, but values posted in quick succession may reach
        // observers only as the last one.
        _errorEvent.postValue(true)
        LogUtil.log(LogUtil.LogLevel.Error, errorMsg)
    }

    /**
     * to put an error flag for generic error case
     */
    private fun handleGeneralError(errorMsg: String?) {
        _errorEvent.postValue(false)
        LogUtil.log(LogUtil.LogLevel.Error, errorMsg)
    }
}
