/*
 * Starts an API session in an IO coroutine and tells the shared callback whether the prefetch
 * worked. A successful result goes to onInitializeAPISessionResponse, which saves or clears the
 * Session's auth model. A network or API error is logged and reported as false. Because the
 * coroutine runs on Dispatchers.IO, the callback is called on a background thread.
 */
package com.renratia.android.services.requests

import com.renratia.android.PWApp
import com.renratia.android.data.Resource
import com.renratia.android.data.models.AuthModel
import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.session.Session
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.constants.PrefetchRequestType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppContextPrefetchRequest(private val authRepository: AuthRepository, callback: (BasePrefetchRequest, Boolean) -> Unit) : BasePrefetchRequest(callback) {
    override val requestType: Int = PrefetchRequestType.APP_CONTEXT.value

    override fun fetchDataInternal() {
        CoroutineScope(Dispatchers.IO).launch {
            val result = authRepository.initializeAPISession()

            when (result) {
                is Resource.Success -> {
                    onInitializeAPISessionResponse(result.data)
                }
                is Resource.NetworkError, is Resource.Error -> {
                    LogUtil.log(LogUtil.LogLevel.Error, result.message)
                    // False marks only this attempt as failed. Each fetchData call lowers
                    // retryLoadingCount before running fetchDataInternal again.
                    callback(this@AppContextPrefetchRequest, false)
                }
            }
        }
    }

    private fun onInitializeAPISessionResponse(authModel: AuthModel?) {
        if (authModel?.appContext != null) {
            Session.saveAuthModel(authModel)
        } else if (PWApp.get().connectivityUtil.isDeviceOnline()) {
            Session.clearAuthModel() // Online but no app context: clear the saved auth model
        }

        // The result is true even when no app context came back or the device is offline, because
        // only the session call's outcome decides success.
        callback(this@AppContextPrefetchRequest, true)
    }
}
