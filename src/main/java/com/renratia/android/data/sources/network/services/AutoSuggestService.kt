/*
 * Answers suggestion lookups against SuggestionsAPIService in two ways. A bus subscriber enqueues
 * an asynchronous entity search and posts either an AutoSuggestServiceResponse or an
 * APIErrorServiceResponse on the service bus, each carrying the original request, so callers get
 * no return value and must listen for those events. A blocking method fetches email-recipient
 * suggestions and returns them directly. Both read the company id from Session at call time.
 */
package com.renratia.android.data.sources.network.services

import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.EmailSuggestionModel
import com.renratia.android.data.sources.network.api.SuggestionsAPIService
import com.renratia.android.data.sources.network.requests.SuggestionRequest
import com.renratia.android.data.sources.network.requests.fetch.AutoSuggestServiceRequest
import com.renratia.android.data.sources.network.requests.fetch.SuggestEmailRecipientsServiceRequest
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.data.sources.network.responses.ListResponse
import com.renratia.android.data.sources.network.responses.fetch.AutoSuggestServiceResponse
import com.renratia.android.data.sources.network.responses.fetch.SuggestEmailRecipientsServiceResponse
import com.renratia.android.session.Session
import com.renratia.android.utils.LogUtil
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Deprecated("")
class AutoSuggestService @Inject
constructor(bus: Bus?, private val mApi: SuggestionsAPIService) : BaseService(bus) {

    @Subscribe
    fun onSuggest(req: AutoSuggestServiceRequest) {
        val request = SuggestionRequest(req.limit, req.query)
        // Throws NullPointerException before any network call if Session has no company id yet, so
        // no response event is posted in that case.
        val companyId = Session.companyId!!
        mApi.suggest_old(companyId, req.entityType.apiEndpoint, request).enqueue(object : Callback<ListResponse<BaseEntityModel>> {
            override fun onResponse(call: Call<ListResponse<BaseEntityModel>>, response: Response<ListResponse<BaseEntityModel>>) {
                // A successful status with a null body counts as an error, so subscribers never
                // receive a response event with a missing item list.
                if (response.isSuccessful && response.body() != null) {
                    mServiceBus.post(AutoSuggestServiceResponse(req, response.body()!!.items))
                } else {
                    mServiceBus.post(APIErrorServiceResponse(req, response))
                }
            }

            override fun onFailure(call: Call<ListResponse<BaseEntityModel>>, throwable: Throwable) {
                // Reached on transport failures or exceptions while handling the call. The
                // throwable is wrapped so subscribers see a single error event type for both
                // failure paths.
                mServiceBus.post(APIErrorServiceResponse(req, throwable))
            }
        })
    }

    // Runs the call with execute() on the caller's thread and blocks until it finishes, so it must
    // not be called from the Android main thread.
    fun suggestEmailRecipientsSynchronous(request: SuggestEmailRecipientsServiceRequest): SuggestEmailRecipientsServiceResponse? {
        val companyId = Session.companyId
        val params = request.params
        val call = mApi.suggestEmailRecipients(companyId, params)
        val emailSuggestions: List<EmailSuggestionModel>
        try {
            // body() is null for non-successful HTTP statuses, so those become an empty suggestion
            // list rather than null.
            emailSuggestions = call.execute().body() ?: emptyList()
            return SuggestEmailRecipientsServiceResponse(request, emailSuggestions)
        } catch (e: Exception) {
            LogUtil.log(LogUtil.LogLevel.Info, e, "Email recipient suggestion API call failed")
            // Null is returned only when execution or body conversion throws, for example on an
            // I/O failure.
            return null
        }

    }

}
