/*
 * Receives a chosen date, which may be null, through one callback.
 */
package com.renratia.android.ui.interfaces

import java.util.Date

interface IDateSetCallback {
    fun onDateSet(date: Date?)
}
