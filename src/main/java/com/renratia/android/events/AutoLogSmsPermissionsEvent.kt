/*
 * Carries a single granted flag, fixed at construction; the body is empty.
 */
package com.renratia.android.events

class AutoLogSmsPermissionsEvent(val granted: Boolean) {

}
