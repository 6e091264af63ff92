/*
 * Runs a set of prefetch requests one at a time, in the order getFeatureTypes lists them, and
 * calls callback once the queue is empty. startPrefetch builds a fresh queue through
 * buildFeatureRequest, which leaves out types the user cannot see, then starts the head request.
 * Each request reports back through onPrefetchRequestComplete. That method removes the request,
 * puts it at the back if it failed with retries left, and starts the next one. The running request
 * stays at the head of the queue, so only one fetch is in flight at a time.
 */
package com.renratia.android.services.delegates

import com.renratia.android.services.requests.BasePrefetchRequest
import com.renratia.android.services.requests.EntityListPrefetchRequest
import com.renratia.android.services.requests.PipelinePrefetchRequest
import com.renratia.android.services.requests.RecentContactsPrefetchRequest
import com.renratia.android.services.requests.SuggestedContactsPrefetchRequest
import com.renratia.android.utils.VisibilityUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.PrefetchRequestType
import java.util.LinkedList
import java.util.Queue

open class BaseBackgroundPrefetchDelegate(var callback: () -> Unit) {
    /**
     * Null until startPrefetch runs; after that, the head element is the request currently
     * fetching.
     */
    private var featuresToLoad: Queue<BasePrefetchRequest>? = null
    protected var visibilityUtil: VisibilityUtil = VisibilityUtil

    /**
     * Subclasses override this to narrow or reorder the types, and the queue follows this list's
     * order.
     */
    open fun getFeatureTypes(): List<PrefetchRequestType> {
        return PrefetchRequestType.getAllTypesAsList()
    }

    /**
     * Calling this again throws away any queued requests and starts over; if no request could be
     * built, callback fires at once.
     */
    fun startPrefetch() {
        initialize()
        processQueue()
    }

    private fun initialize() {
        featuresToLoad = LinkedList<BasePrefetchRequest>()
        initializeLoadingQueue()
    }

    private fun initializeLoadingQueue() {
        featuresToLoad?.clear()
        getFeatureTypes().forEach { requestType -> buildFeatureRequest(requestType)?.let { featuresToLoad?.add(it) } }
    }

    /**
     * Peeks rather than polls so the running request stays at the head, where
     * onPrefetchRequestComplete expects to find it.
     */
    private fun processQueue() {
        val currentRequest = featuresToLoad?.peek()
        if (currentRequest != null) {
            currentRequest.fetchData()
        } else {
            callback()
        }
    }

    /**
     * Calls that don't match the current head, or that come before startPrefetch, are ignored, so
     * a stale or repeated completion cannot move the queue forward.
     */
    fun onPrefetchRequestComplete(currentRequest: BasePrefetchRequest, success: Boolean) {
        if (featuresToLoad != null && !featuresToLoad!!.isEmpty()
                && featuresToLoad!!.peek() == currentRequest) {

            featuresToLoad!!.poll()
            // A failed request with retries left goes to the back of the queue
            if (!success && currentRequest.retryLoadingCount > 0) {
                featuresToLoad!!.add(currentRequest)
            }
            processQueue()
        }
    }

    /**
     * Returns null for types that are unhandled or not visible to the user, and
     * initializeLoadingQueue leaves those out of the queue.
     */
    protected open fun buildFeatureRequest(requestType: PrefetchRequestType): BasePrefetchRequest? {
        when (requestType) {
            PrefetchRequestType.DASHBOARD_PIPELINE -> if (visibilityUtil.canAccessEntityType(EntityType.DEAL)) {
                return PipelinePrefetchRequest(this::onPrefetchRequestComplete)
            }
            // Unlike the other cases, this one has no visibility check.
            PrefetchRequestType.SUGGESTED_CONTACTS -> return SuggestedContactsPrefetchRequest(EntityType.CONTACT_SUGGESTION, this::onPrefetchRequestComplete)
            PrefetchRequestType.RECENT_CONTACTS -> if (visibilityUtil.canAccessEntityType(EntityType.CONTACT)) {
                return RecentContactsPrefetchRequest(EntityType.CONTACT, this::onPrefetchRequestComplete)
            }
            // Organization lists are gated on CONTACT access, the same as contacts.
            PrefetchRequestType.RECENT_ORGANIZATIONS -> if (visibilityUtil.canAccessEntityType(EntityType.CONTACT)) {
                return RecentContactsPrefetchRequest(EntityType.ORGANIZATION, this::onPrefetchRequestComplete)
            }
            PrefetchRequestType.ALL_CONTACTS -> if (visibilityUtil.canAccessEntityType(EntityType.CONTACT)) {
                return EntityListPrefetchRequest(EntityType.CONTACT, this::onPrefetchRequestComplete)
            }
            PrefetchRequestType.ALL_ORGANIZATIONS -> if (visibilityUtil.canAccessEntityType(EntityType.CONTACT)) {
                return EntityListPrefetchRequest(EntityType.ORGANIZATION, this::onPrefetchRequestComplete)
            }
            PrefetchRequestType.MY_OPEN_DEALS -> if (visibilityUtil.canAccessEntityType(EntityType.DEAL)) {
                return EntityListPrefetchRequest(EntityType.DEAL, this::onPrefetchRequestComplete)
            }
            PrefetchRequestType.MY_LEADS -> if (visibilityUtil.canAccessEntityType(EntityType.LEAD)) {
                return EntityListPrefetchRequest(EntityType.LEAD, this::onPrefetchRequestComplete)
            }
            PrefetchRequestType.MY_PROJECTS -> if (visibilityUtil.canAccessEntityType(EntityType.PROJECT)) {
                return EntityListPrefetchRequest(EntityType.PROJECT, this::onPrefetchRequestComplete)
            }
            else -> {
            }
        }

        return null
    }
}
