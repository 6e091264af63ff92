package com.renratia.android.services.requests

abstract class BasePrefetchRequest(val callback: (BasePrefetchRequest, Boolean) -> Unit) {
    companion object {
        private const val MAX_RETRY_ATTEMPTS = 1
    }

    abstract val requestType: Int

    /**
     * Starts at 2. The first fetchData leaves 1, and one retry leaves 0.
     */
    var retryLoadingCount = MAX_RETRY_ATTEMPTS + 1 // We want to try one more time on top of this
        private set

    fun fetchData() {
        // The count drops before the fetch starts.
        retryLoadingCount--
        fetchDataInternal()
    }

    abstract fun fetchDataInternal()
}
