/*
 * Declares reading call-log entries newer than a given id, and the newest id.
 */
package com.renratia.android.data.sources.database.managers

import com.renratia.android.data.models.PhoneCallModel

import java.util.ArrayList

interface PhoneCallManager {
    fun getNewCalls(afterCall: Int): ArrayList<PhoneCallModel>
    fun getLastCall(): Int?
}
