/*
 * Reads the device call log through the content resolver and turns its rows into PhoneCallModel
 * objects. getLastCall gives the highest current _id. getNewCalls returns rows whose _id is
 * greater than a given value, so a caller can keep that id and later fetch only calls added since.
 * Both methods log exceptions and return an empty list or null instead.
 */
package com.renratia.android.data.sources.database.managers

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.CallLog

import com.renratia.android.data.models.PhoneCallModel
import com.renratia.android.utils.LogUtil

import java.util.ArrayList

class PhoneCallManagerImp(private val context: Context) :
    PhoneCallManager {

    companion object {
        /**
         * Content URI of the call log
         */
        private val callUri: Uri = CallLog.Calls.CONTENT_URI
    }

    override fun getNewCalls(afterCall: Int): ArrayList<PhoneCallModel> {
        val arrayCall = ArrayList<PhoneCallModel>()
        try {
            // afterCall is bound as the argument of "_id > ?", so with afterCall 40 the rows 41,
            // 42, and onward come back in ascending order.
            val cur: Cursor? = context.contentResolver?.query(
                callUri,
                arrayOf(
                    CallLog.Calls._ID,
                    CallLog.Calls.TYPE,
                    CallLog.Calls.NUMBER,
                    CallLog.Calls.DURATION,
                    CallLog.Calls.DATE
                ), "_id >?",
                arrayOf("$afterCall"),
                "_id ASC"
            )
            // A null or empty cursor skips the loop, and the empty list is returned.
            if (cur != null && cur.count > 0) {
                while (cur.moveToNext()) {
                    val id = cur.getInt(cur.getColumnIndex(CallLog.Calls._ID))
                    val callType = cur.getInt(cur.getColumnIndex(CallLog.Calls.TYPE))
                    val callNumber = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER))
                    val duration = cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION))
                    val time = cur.getLong(cur.getColumnIndex(CallLog.Calls.DATE))
                    // Rows with a null or blank number are dropped, so the result can be shorter
                    // than the cursor.
                    if (!callNumber.isNullOrBlank()) {
                        arrayCall.add(
                            PhoneCallModel(
                                id,
                                PhoneCallModel.PhoneCallType.from(callType, duration),
                                duration,
                                callNumber,
                                time
                            )
                        )
                    }
                }
            }
            cur?.close()
        } catch (e: Exception) {
            LogUtil.log(LogUtil.LogLevel.Warning, e.message)
        }
        return arrayCall
    }

    override fun getLastCall(): Int? {
        try {
            // Sorting by _id descending puts the newest entry first, so only the first row is
            // read.
            val cur: Cursor? = context.contentResolver?.query(
                callUri,
                arrayOf(CallLog.Calls._ID),
                null,
                null,
                "_id DESC"
            )
            if (cur != null) {
                // If queried successfully
                if (cur.count > 0 && cur.moveToNext()) {
                    val id = cur.getInt(cur.getColumnIndex(CallLog.Calls._ID))
                    cur.close()
                    return id
                }
                cur.close()
            }
        } catch (e: Exception) {
            LogUtil.log(LogUtil.LogLevel.Warning, e.message)
        }
        // Null covers a null cursor, an empty call log and any exception alike.
        return null
    }
}
