package com.renratia.android.utils

import com.renratia.android.PWApp

/**
 * Static access to the app's [PWConnectivityUtil], for the callers that have no injected one.
 */
object ConnectivityUtil {

    /**
     * Whether there is an active network and it is connected.
     */
    fun isDeviceOnline(): Boolean = PWApp.get().connectivityUtil.isDeviceOnline()
}
