/*
 * Prefetch delegate that handles only the APP_CONTEXT request type. It builds an
 * AppContextPrefetchRequest from the auth repository and sends completion to the inherited
 * onPrefetchRequestComplete.
 */
package com.renratia.android.services.delegates

import com.renratia.android.data.repositories.AuthRepository
import com.renratia.android.services.requests.AppContextPrefetchRequest
import com.renratia.android.services.requests.BasePrefetchRequest
import com.renratia.android.utils.constants.PrefetchRequestType

open class AppContextPrefetchDelegate(private val authRepository: AuthRepository, completionCallback: () -> Unit) :
    BaseBackgroundPrefetchDelegate(completionCallback) {

    override fun getFeatureTypes(): List<PrefetchRequestType> {
        return listOf(PrefetchRequestType.APP_CONTEXT)
    }

    override fun buildFeatureRequest(requestType: PrefetchRequestType): BasePrefetchRequest? {
        return when (requestType) {
            // Any other request type is passed to the base delegate's builder.
            PrefetchRequestType.APP_CONTEXT -> AppContextPrefetchRequest(authRepository, ::onPrefetchRequestComplete)
            else -> super.buildFeatureRequest(requestType)
        }
    }
}
