/*
 * Holds a reminder flag, a separate date and time, and a timestamp that is a non-null Long.
 */
package com.renratia.android.data.models.interfaces

import java.util.Date

interface IHasReminder {

    var hasReminder: Boolean


    var reminderDate: Date?


    var reminderTime: Date?


    var reminderTimestampInMillis: Long


}
