/*
 * Asks for and checks the two runtime permissions behind automatic SMS logging. requestPermissions
 * posts a PermissionsRequestEvent with their names and the SMS request code on the activity bus
 * for a subscriber to prompt; hasAllPermissions checks the same names through PermissionsUtil.
 */
package com.renratia.android.utils

import com.renratia.android.PWApp
import com.renratia.android.events.PermissionsRequestEvent
import com.renratia.android.utils.constants.AppConstants

object PWAutoLogSmsUtil {
    fun requestPermissions() {
        PWApp.get().activityBus.post(
            PermissionsRequestEvent(
                AutoLogSmsPermissionType.permissionsList,
                AppConstants.AUTO_LOG_SMS_PERMISSIONS_REQUEST_CODE
            )
        )
    }

    fun hasAllPermissions(): Boolean {
        return PermissionsUtil.hasAllPermissions(AutoLogSmsPermissionType.permissionsArray)
    }

    enum class AutoLogSmsPermissionType(val permissionValue: String) {
        READ_SMS("android.permission.READ_SMS"),
        READ_CONTACTS("android.permission.READ_CONTACTS");

        companion object {
            /**
             * A new list on each read, in declaration order; permissionsArray derives from it, so
             * request and check stay in step.
             */
            val permissionsList: ArrayList<String>
                get() {
                    val result = ArrayList<String>()
                    for (permission in values()) {
                        result.add(permission.permissionValue)
                    }
                    return result
                }
            val permissionsArray: Array<String>
                get() = permissionsList.toTypedArray<String>()
        }
    }
}
