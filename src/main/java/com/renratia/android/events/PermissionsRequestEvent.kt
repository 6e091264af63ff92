/*
 * Holds requested permission names as an array, alongside a request code.
 */
package com.renratia.android.events

class PermissionsRequestEvent(permissionTypes: List<String>, val requestCode: Int) {
    /**
     * toTypedArray copies the list once, so later changes to the passed list are not seen here.
     */
    val permissionsTypes = permissionTypes.toTypedArray()
}
