/*
 * Exposes email operations as suspend calls that each delegate straight to EmailAPIManager. Each
 * call passes the companyId inherited from BaseRepository as the first argument and returns the
 * manager's Resource unchanged, so errors are reported however the manager reports them.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.Resource
import com.renratia.android.data.models.EmailComposeModel
import com.renratia.android.data.models.EmailMergeFieldModel
import com.renratia.android.data.models.EmailTemplateModel
import com.renratia.android.data.sources.network.managers.EmailAPIManager
import com.renratia.android.data.sources.network.responses.EmailComposeResponse
import com.renratia.android.data.sources.network.responses.EmailTrackerResponse
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EmailRepository @Inject constructor(private val emailAPIManager: EmailAPIManager): BaseRepository() {
    /**
     * The only property is the injected manager, so there is no local state to reset.
     */
    override fun clear() { }

    suspend fun sendEmail(emailToCompose: EmailComposeModel): Resource<EmailComposeResponse> {
        // companyId is read at call time, so each request uses whatever value BaseRepository holds
        // at that moment.
        return emailAPIManager.sendEmail(companyId, emailToCompose)
    }

    suspend fun loadEmailTracker(trackerId: String): Resource<EmailTrackerResponse> {
        return emailAPIManager.getEmailTrackerImpressions(companyId, trackerId)
    }

    suspend fun getEmailMergeFields(entityId: String, entityType: EntityType, relevantDealId: BigInteger?): Resource<List<EmailMergeFieldModel>> {
        // The EntityType is sent as its value field, and a null relevantDealId is forwarded as is.
        return emailAPIManager.getEmailMergeFields(companyId, entityId, entityType.value, relevantDealId)
    }

    suspend fun getEmailTemplates(): Resource<List<EmailTemplateModel>> {
        return emailAPIManager.getEmailTemplates(companyId)
    }
}
