/*
 * Follows the same pattern for the SMS and contacts permissions: one event on the activity bus
 * requests both, and the check asks PermissionsUtil about both together.
 */
package com.renratia.android.utils

import com.renratia.android.PWApp
import com.renratia.android.events.PermissionsRequestEvent
import com.renratia.android.utils.constants.AppConstants

object AutoLogSMSUtil {
    enum class AutoLogSmsPermissionType(val permissionValue: String) {
        READ_SMS("android.permission.READ_SMS"),
        READ_CONTACTS("android.permission.READ_CONTACTS");

        companion object {
            val permissionsList: ArrayList<String>
                get() = AutoLogSmsPermissionType.entries.map { it.permissionValue } as ArrayList<String>

            val permissionsArray: Array<String>
                get() = permissionsList.toTypedArray()
        }
    }

    fun requestPermissions() {
        PWApp.get().activityBus.post(PermissionsRequestEvent(AutoLogSmsPermissionType.permissionsList, AppConstants.AUTO_LOG_SMS_PERMISSIONS_REQUEST_CODE))
    }

    fun hasAllPermissions(): Boolean {
        return PermissionsUtil.hasAllPermissions(AutoLogSmsPermissionType.permissionsArray)
    }
}
