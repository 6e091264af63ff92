package com.renratia.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renratia.android.PWApp;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PWConnectivityUtil {

	@Inject
	public PWConnectivityUtil() {
	}

	/**
	 * Indicates whether network connectivity exists and it is possible to establish connections and pass data.
	 *
	 * @return {@code true} if there is an active network and it is connected.
	 */
	public boolean isDeviceOnline() {
		// Uses the application context, so it can be called without an Activity.
		ConnectivityManager conn = (ConnectivityManager) PWApp.get().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = conn.getActiveNetworkInfo();
		// A null active network means no default network at all, so the device counts as offline.
		return networkInfo != null && networkInfo.isConnected();
	}
}
