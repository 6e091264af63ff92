/*
 * Reports whether the active network is connected, and false when there is no active network.
 */
package com.renratia.android.utils.network

import android.net.ConnectivityManager

class NetworkConnectionManager(private val connectionManager: ConnectivityManager) {

    fun isDeviceOnline(): Boolean = connectionManager.activeNetworkInfo?.isConnected == true

}
