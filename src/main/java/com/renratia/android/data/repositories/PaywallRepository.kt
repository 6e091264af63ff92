/*
 * Triggers trial and seat-related emails by forwarding to PaywallAPIManager. Every call passes
 * companyId converted with toString(), since the manager takes the company in string form.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.sources.network.managers.PaywallAPIManager
import java.math.BigInteger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PaywallRepository @Inject constructor(
    private val apiManager: PaywallAPIManager
) : BaseRepository() {

    suspend fun sendCompanyTrialEmail() =
        apiManager.sendCompanyTrialEmail(companyId.toString())

    suspend fun sendAdditionalUserSeatsEmail() =
        apiManager.sendAdditionalUserSeatsEmail(companyId.toString())

    suspend fun sendConcurrentTrialLimitEmail() =
        apiManager.sendConcurrentTrialLimitEmail(companyId.toString())

    suspend fun sendNonConvertingTrialLimitEmail() =
        apiManager.sendNonConvertingTrialLimitEmail(companyId.toString())

    suspend fun sendAdminRetrialEmail() =
        apiManager.sendAdminRetrialEmail(companyId.toString())

    /**
     * The userIds list is forwarded as given, and an empty list is not filtered out here.
     */
    suspend fun sendNonAdminRetrialEmail(
        userIds: List<BigInteger>
    ) =
        apiManager.sendNonAdminRetrialEmail(companyId.toString(), userIds)

    /**
     * No local state to clear; only apiManager is held.
     */
    override fun clear() {}
}
