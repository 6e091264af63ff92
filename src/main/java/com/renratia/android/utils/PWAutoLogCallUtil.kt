/*
 * Asks for and checks the three runtime permissions behind automatic call logging, all taken from
 * one enum. requestPermissions posts a PermissionsRequestEvent with the permission names and the
 * call request code on the activity bus for a subscriber to prompt; hasAllPermissions checks the
 * same names through PermissionsUtil.
 */
package com.renratia.android.utils

import com.renratia.android.PWApp
import com.renratia.android.events.PermissionsRequestEvent
import com.renratia.android.utils.constants.AppConstants
import kotlin.jvm.JvmStatic

object PWAutoLogCallUtil {
    @JvmStatic
    fun requestPermissions() {
        PWApp.get().activityBus.post(PermissionsRequestEvent(AutoLogCallPermissionType.permissionsList, AppConstants.AUTO_LOG_CALL_PERMISSIONS_REQUEST_CODE))
    }

    @JvmStatic
    fun hasAllPermissions(): Boolean {
        return PermissionsUtil.hasAllPermissions(AutoLogCallPermissionType.permissionsArray)
    }

    enum class AutoLogCallPermissionType(val permissionValue: String) {
        READ_CALL_LOG("android.permission.READ_CALL_LOG"),
        CALL_PHONE("android.permission.CALL_PHONE"),
        READ_CONTACTS("android.permission.READ_CONTACTS");

        companion object {
            /**
             * Built fresh on each read in declaration order, so a new enum entry joins both the
             * request and the check.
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
