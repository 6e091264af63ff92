/*
 * As a data class, two events with equal counts compare equal and share hash codes.
 */
package com.renratia.android.events

data class NotificationsCountEvent(val count: Int)
