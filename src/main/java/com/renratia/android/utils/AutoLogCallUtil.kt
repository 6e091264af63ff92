/*
 * Groups the call-log, call-phone and contacts permissions. It requests them by posting a single
 * event with a fixed request code on the app's activity bus, and asks PermissionsUtil whether all
 * of them are held.
 */
package com.renratia.android.utils

import com.renratia.android.PWApp
import com.renratia.android.events.PermissionsRequestEvent
import com.renratia.android.utils.constants.AppConstants

object AutoLogCallUtil {
    enum class AutoLogCallPermissionType(val permissionValue: String) {
        READ_CALL_LOG("android.permission.READ_CALL_LOG"),
        CALL_PHONE("android.permission.CALL_PHONE"),
        READ_CONTACTS("android.permission.READ_CONTACTS");

        companion object {
            val permissionsList: ArrayList<String>
                get() = AutoLogCallPermissionType.entries.map { it.permissionValue } as ArrayList<String>

            val permissionsArray: Array<String>
                get() = permissionsList.toTypedArray()
        }
    }

    @JvmStatic
    fun requestPermissions() {
        PWApp.get().activityBus.post(PermissionsRequestEvent(AutoLogCallPermissionType.permissionsList, AppConstants.AUTO_LOG_CALL_PERMISSIONS_REQUEST_CODE))
    }

    @JvmStatic
    fun hasAllPermissions(): Boolean {
        return PermissionsUtil.hasAllPermissions(AutoLogCallPermissionType.permissionsArray)
    }
}
