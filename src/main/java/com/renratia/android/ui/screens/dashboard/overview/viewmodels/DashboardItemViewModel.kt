/*
 * Base class for dashboard cards. The constructor injects dependencies, registers the object on
 * the activity bus, and calls the register() hook. fetchData() hands off to fetchDataInternal(),
 * and each subclass must call onDashboardItemLoaded(), which records the outcome and posts a
 * loaded event.
 */
package com.renratia.android.ui.screens.dashboard.overview.viewmodels

import com.renratia.android.PWApp
import com.renratia.android.events.DashboardItemLoadedEvent
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

/**
 *
 *  Base class from which all dashboard components should derive.
 */
abstract class DashboardItemViewModel : BaseItemViewModel() {
    companion object {
        private const val MAX_RETRY_ATTEMPTS = 1
    }

    open val isDisabled = false

    /**
     * [isLoading] is a plain property, not LiveData.
     */
    open var isLoading = true

    var isFailed = false

    var isForceReload = false
        private set


    /**
     * Starts at MAX_RETRY_ATTEMPTS + 1 = 2, and each fetchData drops it by one. Nothing here
     * resets it.
     */
    var retryLoadingCount = MAX_RETRY_ATTEMPTS + 1
        private set

    init {
        PWApp.get().inject(this)

        PWApp.get().activityBus.register(this)

        // This runs from the base init, before subclass property initializers. An override that
        // reads its own fields still sees their default values.
        register()
    }

    open fun register() {

    }

    open fun unregister() {

    }

    fun fetchData() {
        isLoading = true
        retryLoadingCount--
        fetchDataInternal()
        // The flag is cleared when fetchDataInternal returns, even if that method only started
        // asynchronous work.
        isForceReload = false
    }

    /**
     * This method should retrieve the Dashboard item
     * data.
     *
     */
    abstract fun fetchDataInternal()

    fun onDashboardItemLoaded(success: Boolean) {
        isLoading = false
        isFailed = !success
        PWApp.get().activityBus.post(DashboardItemLoadedEvent(this, success))
    }

    open fun invalidateData() {
        isForceReload = true
    }
}
