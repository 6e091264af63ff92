package com.renratia.android.data.sources.database.managers

import com.renratia.android.data.models.PhoneSmsModel

interface PhoneSmsManager {
    /**
     * getLastSms gives the highest message id, or null. getNewSms returns messages whose id is
     * above afterSms.
     */
    fun getLastSms(): Int?

    fun getNewSms(afterSms: Int): ArrayList<PhoneSmsModel>
}
