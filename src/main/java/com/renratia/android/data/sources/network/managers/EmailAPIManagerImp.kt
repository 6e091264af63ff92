/*
 * Wraps calls to the email API service as suspend functions that return a Resource instead of
 * throwing. Each method builds its call arguments, invokes the service and maps the outcome: a
 * successful HTTP response becomes Resource.Success with a reshaped body, a failed one becomes
 * Resource.Error with the HTTP code and message, and any thrown Exception becomes Resource.Error
 * holding it. The only state is the injected service, so the calls can be made in any order.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.EmailComposeModel
import com.renratia.android.data.models.EmailMergeFieldModel
import com.renratia.android.data.models.EmailTemplateModel
import com.renratia.android.data.sources.network.api.EmailAPIService
import com.renratia.android.data.sources.network.requests.EmailComposeRequest
import com.renratia.android.data.sources.network.responses.EmailComposeResponse
import com.renratia.android.data.sources.network.responses.EmailTrackerResponse
import com.renratia.android.utils.constants.ActivityLogType
import java.math.BigInteger

class EmailAPIManagerImp (private val apiService: EmailAPIService) : EmailAPIManager {
    override suspend fun sendEmail(companyId: BigInteger, model: EmailComposeModel): Resource<EmailComposeResponse> {
        try {
            val request = EmailComposeRequest(model)
            val response = apiService.sendEmail(companyId, request)

            val responseBody = response.body()
            if (response.isSuccessful) {
                // A 2xx body can still report failure, so its error message is checked before
                // treating the call as a success; a null body also passes this check, so the
                // Success may hold null.
                if (responseBody?.getErrorMsg() == null) {
                    return Resource.Success(responseBody)
                } else {
                    return Resource.Error(statusCode = response.code(), message = responseBody.getErrorMsg())
                }
            } else {
                return Resource.Error(statusCode = response.code(), message = response.message())
            }
        } catch (e: Exception) {
            return Resource.Error(message = "sendEmail failed. Exception $e", exception = e)
        }
    }

    override suspend fun getEmailTrackerImpressions(companyId: BigInteger, trackerId: String): Resource<EmailTrackerResponse> {
        try {
            // Limits the request to the open and click event types taken from ActivityLogType.
            val activityTypes = listOf(ActivityLogType.EMAIL_OPEN_EVENT.value, ActivityLogType.EMAIL_CLICK_EVENT.value)
            val response = apiService.getEmailTrackerImpressions(companyId, trackerId, activityTypes)

            if (response.isSuccessful) {
                return Resource.Success(response.body())
            } else {
                return Resource.Error(statusCode = response.code(), message = response.message())
            }
        } catch (e: Exception) {
            return Resource.Error(message = "getEmailTrackerImpressions failed. Exception $e", exception = e)
        }
    }

    override suspend fun getEmailMergeFields(companyId: BigInteger, entityId: String, entityType: Int, relevantDealId: BigInteger?): Resource<List<EmailMergeFieldModel>> {
        try {
            val response = apiService.getMergeFields(companyId, entityId, entityType, relevantDealId)
            if (response.isSuccessful) {
                val models = response.body()
                    ?.getMergeFieldList()
                    ?.filter { mergeField -> !mergeField.name.isNullOrBlank() } // Filter out null or blank names

                // A successful response with no body or no merge field list gives an empty list,
                // not an Error.
                return Resource.Success(models ?: emptyList())
            } else {
                return Resource.Error(statusCode = response.code(), message = response.message())
            }
        } catch (e: Exception) {
            return Resource.Error(message = "getEmailMergeFields failed. Exception $e", exception = e)
        }
    }

    override suspend fun getEmailTemplates(companyId: BigInteger): Resource<List<EmailTemplateModel>> {
        try {
            val response = apiService.getEmailTemplates(companyId)
            if (response.isSuccessful) {
                // Attachments arrive as one list for the whole response, and each template refers
                // to its files only by id, so they are matched below.
                val allAttachments = response.body()?.attachments ?: emptyList()
                val models = response.body()
                    ?.data
                    ?.filter { it.attributes != null }
                    ?.map { data ->
                        val attachmentIds = data.relationships?.fileDocuments?.data
                        // A template gets each attachment whose id appears among its file document
                        // ids. For example, attachments with ids 1 and 2 and a template that
                        // references only 2 give that template just the second one. With no
                        // relationships, attachmentIds is null, the comparison with true fails and
                        // no attachment is added.
                        val attachmentModels = allAttachments.filter { attachmentIds?.any { id -> id.id == it.id } == true }
                        val templateModel = data.attributes!!
                        // Adds to the model's own attachments list, so the returned template
                        // carries them.
                        templateModel.attachments.addAll(attachmentModels)
                        return@map templateModel
                    }
                return Resource.Success(models ?: emptyList())
            } else {
                return Resource.Error(statusCode = response.code(), message = response.message())
            }
        } catch (e: Exception) {
            return Resource.Error(message = "getEmailTemplates failed. Exception $e", exception = e)
        }
    }
}
