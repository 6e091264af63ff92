/*
 * Limits the background prefetch to the open-tasks request alone and passes any other type back to
 * the base delegate.
 */
package com.renratia.android.services.delegates

import com.renratia.android.services.requests.BasePrefetchRequest
import com.renratia.android.services.requests.MyOpenTasksPrefetchRequest
import com.renratia.android.utils.constants.PrefetchRequestType

class MyOpenTasksPrefetchDelegate(callback: () -> Unit) : BaseBackgroundPrefetchDelegate(callback) {
    private val featureTypes = listOf(PrefetchRequestType.MY_OPEN_TASKS)

    override fun getFeatureTypes(): List<PrefetchRequestType> {
        return featureTypes
    }

    /**
     * MY_OPEN_TASKS is built with no visibility check; other types fall through to the base
     * mapping, though getFeatureTypes never supplies them.
     */
    override fun buildFeatureRequest(requestType: PrefetchRequestType): BasePrefetchRequest? {
        return when (requestType) {
            PrefetchRequestType.MY_OPEN_TASKS -> MyOpenTasksPrefetchRequest(this::onPrefetchRequestComplete)
            else -> super.buildFeatureRequest(requestType)
        }
    }
}
