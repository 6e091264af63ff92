/*
 * A no-connection list row. On retry it runs the caller's callback, then posts a retry event on
 * the activity bus if the device is online, or shows a network-error snackbar if not.
 */
package com.renratia.android.ui.screens.common.viewmodels

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.events.NoConnectionRetryEvent
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.ConnectivityUtil
import com.renratia.android.utils.constants.ViewTypeConstants

class NoConnectionViewModel(private val onRetry: () -> Unit) : BaseItemViewModel() {

    override val viewType = ViewTypeConstants.NO_CONNECTION_VIEW

    fun retryConnection() {
        // This runs before the connectivity check, so the callback fires even while the device is
        // offline.
        onRetry()
        if (ConnectivityUtil.isDeviceOnline())
            PWApp.get().activityBus.post(NoConnectionRetryEvent())
        else
            // -2: indefinite snackbar duration
            PWApp.showSnackbar(PWApp.get().getString(R.string.error_network_connection), -2)
    }
}
