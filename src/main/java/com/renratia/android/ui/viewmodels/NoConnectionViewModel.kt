/*
 * Backs the no-connection list item. Retry first runs the caller's refresh callback, then checks
 * connectivity: if the device reports being online it posts a retry event on the activity bus,
 * otherwise it shows a network-error snackbar.
 */
package com.renratia.android.ui.viewmodels

import com.google.android.material.snackbar.Snackbar
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.events.NoConnectionRetryEvent
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

class NoConnectionViewModel(private val onRetry: () -> Unit) : BaseItemViewModel() {

    override val viewType = R.layout.view_no_connection

    fun retryConnection() {
        // Attempt to refresh
        onRetry()
        // Check if internet connection was restored
        if (PWApp.get().connectivityUtil.isDeviceOnline) {
            PWApp.get().activityBus.post(NoConnectionRetryEvent())
        } else {
            val snackbarMsg = PWApp.get().getString(R.string.error_network_connection)
            // LENGTH_INDEFINITE keeps the error on screen until it is dismissed, rather than
            // letting it time out.
            PWApp.showSnackbar(snackbarMsg, Snackbar.LENGTH_INDEFINITE)
        }
    }

}
