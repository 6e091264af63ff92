/*
 * Passes SMS queries straight to PhoneSmsManager and returns its results unchanged. It keeps no
 * state, so clear is empty.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.models.PhoneSmsModel
import com.renratia.android.data.sources.database.managers.PhoneSmsManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SmsRepository @Inject constructor(
    private val phoneSmsManager: PhoneSmsManager
) : BaseRepository() {

    override fun clear() {
    }

    /**
     * The ArrayList from getNewSms is returned as is, not copied.
     */
    fun getNewerSmsAfterId(afterSms: Int): ArrayList<PhoneSmsModel> {
        return phoneSmsManager.getNewSms(afterSms)
    }

    fun getLastSms() = phoneSmsManager.getLastSms()
}
