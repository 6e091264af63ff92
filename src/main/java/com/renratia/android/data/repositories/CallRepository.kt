package com.renratia.android.data.repositories

import com.renratia.android.data.models.PhoneCallModel
import com.renratia.android.data.sources.database.managers.PhoneCallManager
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The device's call log, read through the local manager with no company scoping, like
 * SmsRepository.
 */
@Singleton
class CallRepository @Inject constructor(
    private val phoneCallManager: PhoneCallManager
) : BaseRepository() {

    override fun clear() {
    }

    fun getNewCalls(afterCall: Int): ArrayList<PhoneCallModel> {
        return phoneCallManager.getNewCalls(afterCall)
    }
}
