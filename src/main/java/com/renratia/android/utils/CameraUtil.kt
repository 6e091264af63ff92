/*
 * Lists the camera permissions from the entries of one enum and passes them to PermissionsUtil,
 * either to check that all are granted or to request them through an activity or an
 * ActivityResultLauncher.
 */
package com.renratia.android.utils

import android.Manifest
import android.app.Activity
import androidx.activity.result.ActivityResultLauncher

object CameraUtil {
    enum class CameraPermissionType(val type: String) {
        CAMERA_CAPTURE(Manifest.permission.CAMERA);

        companion object {
            /**
             * The list is built from the enum entries, so adding an entry adds it to every check
             * and request below.
             */
            fun getPermissionsList() = ArrayList<String>().apply {
                entries.forEach { add(it.type) }
            }

            fun getPermissionsArray() = getPermissionsList().toTypedArray()
        }
    }

    fun requestPermissions(activity: Activity?) {
        // The request code passed is 100, so the activity's result handling must use that value to
        // recognise this request.
        PermissionsUtil.requestPermissions(activity, CameraPermissionType.getPermissionsArray(), 100)
    }

    fun requestPermissions(launcher: ActivityResultLauncher<String>) {
        PermissionsUtil.requestPermissions(launcher, CameraPermissionType.getPermissionsArray())
    }

    fun hasAllPermissions() = PermissionsUtil.hasAllPermissions(CameraPermissionType.getPermissionsArray())
}
