package com.renratia.android.utils

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.renratia.android.PWApp

object PermissionsUtil {

	private const val PERMISSIONS_CACHE_NAME = "PermissionsCache"

	enum class PermissionState {
		ALLOW,
		DENY,
		NEVER_ALLOW,
		UNKNOWN
	}

	/**
	 * Check whether a single permission has been granted
	 */
	fun hasPermission(permission: String): Boolean {
		val context = PWApp.getContext()
		return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, permission)
	}

	/**
	 * Request a permission.
	 * We keep track of permission requests when we make them, instead of depending on
	 * onRequestPermissionsResult to handle that for us.
	 */
	fun requestPermission(activity: Activity?, permissionType: String, requestCode: Int) {
		if (activity != null) {
			ActivityCompat.requestPermissions(activity, arrayOf(permissionType), requestCode)
			// The flag is stored as soon as the request is made, whatever the user answers.
			// getPermissionState needs it to tell a never-requested permission from a permanently
			// refused one.
			SharedPreferencesUtil.putSharedPreferences(PERMISSIONS_CACHE_NAME, permissionType, true)
		}
	}

	fun requestPermissions(activity: Activity?, permissionTypes: Array<String>, requestCode: Int) {
		if (activity != null) {
			ActivityCompat.requestPermissions(activity, permissionTypes, requestCode)
			for (permissionType in permissionTypes) {
				SharedPreferencesUtil.putSharedPreferences(PERMISSIONS_CACHE_NAME, permissionType, true)
			}
		}
	}

	/**
	 * Each permission gets its own launch call, and every one is flagged as requested right away.
	 */
	fun requestPermissions(launcher: ActivityResultLauncher<String>, permissionTypes: Array<String>) {
		for (permissionType in permissionTypes) {
			launcher.launch(permissionType)
			SharedPreferencesUtil.putSharedPreferences(PERMISSIONS_CACHE_NAME, permissionType, true)
		}
	}

	/**
	 * Using system method [ActivityCompat.shouldShowRequestPermissionRationale]
	 * tells us whether the permission was denied.
	 * <p>
	 * Otherwise, for a permission that isn't granted, we check whether it has
	 * been requested at least once; if so, it is treated as Never Allow.
	 *
	 * @param activity the activity to use to determine permission state
	 * @param permissionType the permission being requested
	 * @return the permission state
	 */
	fun getPermissionState(activity: Activity?, permissionType: String): PermissionState {
		// Without an activity the rationale check cannot run, so the state is UNKNOWN.
		return if (activity == null) {
			PermissionState.UNKNOWN

		} else if (!hasPermission(permissionType)) {
			// A rationale means the permission was refused before but can still be asked again.
			if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionType)) {
				PermissionState.DENY
			} else if (SharedPreferencesUtil.getSharedPreferencesBoolean(PERMISSIONS_CACHE_NAME, permissionType)) {
				PermissionState.NEVER_ALLOW
			} else {
				// Never requested and not granted still reports ALLOW, so callers will go on to
				// request it.
				PermissionState.ALLOW
			}
		} else {
			PermissionState.ALLOW
		}
	}

	/**
	 * Return whether we already have the permissions we're looking for
	 * @param permissionTypes a list of permissions to check
	 */
	fun hasAllPermissions(permissionTypes: Array<String>): Boolean {
		for (permissionType in permissionTypes) {
			val context = PWApp.getContext()
			if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(context, permissionType)) {
				return false
			}
		}

		return true
	}

	/**
	 * Verify that every entry of the result array is granted
	 * @param grantResults the list of results to check locally
	 */
	fun verifyPermissions(grantResults: IntArray): Boolean {
		// An empty result array counts as not granted.
		if (grantResults.isEmpty()) return false
		for (result in grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				return false
			}
		}
		return true
	}
}
