/*
 * Declares suspend email operations that all take a company id, with each result wrapped in a
 * Resource for callers to branch on.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.EmailComposeModel
import com.renratia.android.data.models.EmailMergeFieldModel
import com.renratia.android.data.models.EmailTemplateModel
import com.renratia.android.data.sources.network.responses.EmailComposeResponse
import com.renratia.android.data.sources.network.responses.EmailTrackerResponse
import java.math.BigInteger

interface EmailAPIManager {
    suspend fun sendEmail(companyId: BigInteger, model: EmailComposeModel): Resource<EmailComposeResponse>
    suspend fun getEmailTemplates(companyId: BigInteger): Resource<List<EmailTemplateModel>>
    /**
     * entityId is a String and entityType an Int here, while relevantDealId is a nullable
     * BigInteger, so a call may omit the deal.
     */
    suspend fun getEmailMergeFields(companyId: BigInteger, entityId: String, entityType: Int, relevantDealId: BigInteger?): Resource<List<EmailMergeFieldModel>>
    suspend fun getEmailTrackerImpressions(companyId: BigInteger, trackerId: String): Resource<EmailTrackerResponse>
}
