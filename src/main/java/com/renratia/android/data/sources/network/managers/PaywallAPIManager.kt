package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import java.math.BigInteger

/**
 * Company ids are passed as String here, unlike the BigInteger ids of the notifications calls.
 * Only sendNonAdminRetrialEmail also takes user ids. Every call reports its outcome as a
 * Resource<Unit>, so a success carries no data.
 */
interface PaywallAPIManager {

    /**
     * @param companyId The id of the company to send the trial limit email to
     */
    suspend fun sendConcurrentTrialLimitEmail(companyId: String): Resource<Unit>

    /**
     * @param companyId The id of the company to send the trial limit email to
     */
    suspend fun sendNonConvertingTrialLimitEmail(companyId: String): Resource<Unit>

    /**
     * @param companyId The id of the company to send the company trial email to
     */
    suspend fun sendCompanyTrialEmail(companyId: String): Resource<Unit>

    /**
     * @param companyId The id of the company to send the admin retrial email to.
     */
    suspend fun sendAdminRetrialEmail(companyId: String): Resource<Unit>

    /**
     * @param companyId The id of the company to send the non admin retrial email to.
     * @param userIds The ids of the non admin users.
     */
    suspend fun sendNonAdminRetrialEmail(
        companyId: String,
        userIds: List<BigInteger>): Resource<Unit>

    /**
     * @param companyId The id of the company to send the additional user seats email to.
     */
    suspend fun sendAdditionalUserSeatsEmail(
        companyId: String): Resource<Unit>
}
