package com.renratia.android.data.sources.database.managers

import android.content.Context
import android.provider.Telephony

import com.renratia.android.data.models.PhoneSmsModel
import com.renratia.android.utils.LogUtil

class PhoneSmsManagerImp(private val context: Context) : PhoneSmsManager {

    /**
     * Returns messages with _id above afterSms, in ascending id order. Each id is looked up again
     * in the sent or inbox table, and a message missing from the chosen table is dropped.
     */
    override fun getNewSms(afterSms: Int): ArrayList<PhoneSmsModel> {

        val resultList = arrayListOf<PhoneSmsModel>()

        try {
            val cursor = context.contentResolver?.query(
                    Telephony.Sms.CONTENT_URI,
                    null,
                    "_id >?", arrayOf(afterSms.toString()),
                    "_id ASC")

            if (cursor != null && cursor.count > 0) {
                while (cursor.moveToNext()) {
                    val id = cursor.getInt(cursor.getColumnIndex("_id"))
                    val protocol = cursor.getString(cursor.getColumnIndex("protocol"))

                    getSmsDetails(id, protocol)?.let { resultList.add(it) }
                }

                cursor.close()
            }

        } catch (exception: Exception) {
            LogUtil.log(LogUtil.LogLevel.Warning, exception.message)
        }

        return resultList
    }

    /**
     * Returns null when the chosen table has no row with this id or the query fails.
     */
    private fun getSmsDetails(id: Int, protocol: String?): PhoneSmsModel? {

        var result: PhoneSmsModel? = null

        try {
            // Sms sent message don't have protocol attribute, so it is null
            val smsType = if (protocol == null) Telephony.Sms.Sent.CONTENT_URI else Telephony.Sms.Inbox.CONTENT_URI

            val cursor = context.contentResolver?.query(
                    smsType,
                    null, "_id =?", arrayOf(id.toString()), null)

            if (cursor != null) {
                if (cursor.moveToNext()) {
                    val type = cursor.getInt(cursor.getColumnIndex("type"))
                    val number = cursor.getString(cursor.getColumnIndex("address"))
                    val body = cursor.getString(cursor.getColumnIndex("body"))
                    val date = cursor.getLong(cursor.getColumnIndex("date"))

                   result = PhoneSmsModel(id = id,
                            type = PhoneSmsModel.PhoneSmsType.from(type),
                            message = body,
                            contactNumber = number,
                            date = date)
                }

                cursor.close()
            }

        } catch (exception: Exception) {
            LogUtil.log(LogUtil.LogLevel.Warning, exception.message)
        }

        return result
    }

    /**
     * Returns the highest SMS _id, taken from the first row of a descending sort. Returns null
     * when there are no messages or the query fails.
     */
    override fun getLastSms(): Int? {

        var lastId: Int? = null

        try {
            val cursor = context.contentResolver?.query(
                    Telephony.Sms.CONTENT_URI,
                    arrayOf("_id"),
                    null,
                    null,
                    "_id DESC")

            if (cursor != null) {
                if (cursor.count > 0 && cursor.moveToNext()) {
                    lastId = cursor.getInt(cursor.getColumnIndex("_id"))
                }

                cursor.close()
            }

        } catch (exception: Exception) {
            LogUtil.log(LogUtil.LogLevel.Warning, exception.message)
        }

        return lastId
    }
}
