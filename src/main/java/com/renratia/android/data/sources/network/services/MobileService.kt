/*
 * Registers, reactivates and unregisters push-notification tokens with MobileAPI in response to
 * request events on the bus. Registration and reactivation share one callback. On success it posts
 * a response event on the service bus, and on failure it calls the request's own callback rather
 * than the bus. Unregistration goes through a separate Retrofit instance named NoHeaderInjection
 * and takes company id, access token and user id from the request instead of Session. That
 * Retrofit field is set by member injection after construction, so unregistering before injection
 * throws.
 */
package com.renratia.android.data.sources.network.services

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.renratia.android.data.models.PushNotificationRegistrationModel
import com.renratia.android.data.models.PushNotificationTokenModel
import com.renratia.android.data.models.ServerErrorModel
import com.renratia.android.data.sources.network.api.MobileAPI
import com.renratia.android.data.sources.network.requests.mutate.RegisterPushNotificationTokenServiceRequest
import com.renratia.android.data.sources.network.requests.mutate.UnregisterPushNotificationTokenServiceRequest
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.data.sources.network.responses.mutate.RegisterPushNotificationTokenServiceResponse
import com.renratia.android.data.sources.network.responses.mutate.UnregisterPushNotificationTokenServiceResponse
import com.renratia.android.services.PWPushNotificationRegistrationService
import com.renratia.android.session.Session
import com.renratia.android.utils.LogUtil
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe

import java.io.IOException

import javax.inject.Inject
import javax.inject.Named

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

@Deprecated("")
class MobileService @Inject
constructor(bus: Bus?, private val mApi: MobileAPI) : BaseService(bus) {

    // Assigned by the injector after the constructor runs; reading it earlier throws
    // UninitializedPropertyAccessException.
    @Inject
    @Named("NoHeaderInjection")
    lateinit var mNoHeaderInjectionRestAdapter: Retrofit

    @Subscribe
    fun onPushNotificationTokenRequest(req: RegisterPushNotificationTokenServiceRequest) {
        // One callback serves both the register and reactivate calls, so their outcomes are
        // handled identically.
        val callback = object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    mServiceBus.post(RegisterPushNotificationTokenServiceResponse(req))
                } else {
                    val pwResponse = APIErrorServiceResponse(req, response)
                    // The error body is parsed only for 403 responses. Other error statuses go
                    // straight to the request callback.
                    if (pwResponse.is403) {
                        // An OkHttp response body can be consumed only once, and string() below
                        // reads it fully.
                        val responseBody = response.errorBody()
                        try {
                            val gson = Gson()
                            // For an empty body Gson returns null, which leaves the cached token
                            // untouched.
                            val error: ServerErrorModel? = gson.fromJson<ServerErrorModel>(responseBody!!.string(), ServerErrorModel::class.java)
                            // The cached token is cleared only when the server error says not to
                            // deactivate. When shouldDeactivate is true, or parsing fails, the
                            // cache is kept.
                            if (error != null && !error.shouldDeactivate) {
                                PWPushNotificationRegistrationService.clearCachedRegistrationToken()
                            }
                        } catch (e: IOException) {
                            // Parse failures are only logged, and the error is still passed on
                            // below.
                            LogUtil.log(LogUtil.LogLevel.Error, "Unable to parse error body to json")
                        } catch (e: JsonParseException) {
                            LogUtil.log(LogUtil.LogLevel.Error, "Unable to parse error body to json")
                        }

                    }
                    // Every non-successful response reaches the request callback, whether or not
                    // it was a 403.
                    req.callback.onAPIError(pwResponse)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {
                // Only the log text depends on the mode; the request callback receives the error
                // in both cases.
                if (req.shouldReactivateToken()) {
                    LogUtil.log(LogUtil.LogLevel.Error, "Push Notification Re-enable failed!")
                } else {
                    LogUtil.log(LogUtil.LogLevel.Error, "Push Notification Registration failed!")
                }
                val response = APIErrorServiceResponse(req, throwable)
                req.callback.onAPIError(response)
            }
        }

        // shouldReactivateToken picks the endpoint: reactivation sends a
        // PushNotificationTokenModel, registration a PushNotificationRegistrationModel, and both
        // use Session.companyId.
        if (req.shouldReactivateToken()) {
            reactivatePushNotificationToken(req, callback)

        } else {
            registerPushNotificationToken(req, callback)
        }
    }

    @Subscribe
    fun unregisterPushNotificationToken(req: UnregisterPushNotificationTokenServiceRequest) {
        val request = PushNotificationRegistrationModel(req.token)
        // A new MobileAPI proxy is created from the named Retrofit instance on each call.
        mNoHeaderInjectionRestAdapter.create(MobileAPI::class.java)
                .unregisterPushNotificationToken(req.companyId, req.accessToken, req.userId, request)
                .enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        // Non-successful responses post nothing and log nothing, so listeners get
                        // no event in that case.
                        if (response.isSuccessful) {
                            mServiceBus.post(UnregisterPushNotificationTokenServiceResponse())
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {
                        // Failures are only logged and produce no bus event.
                        LogUtil.log(LogUtil.LogLevel.Error, "Push Notification Registration failed!" + throwable.message)
                    }
                })
    }

    private fun registerPushNotificationToken(req: RegisterPushNotificationTokenServiceRequest, callback: Callback<ResponseBody>) {
        mApi.registerPushNotificationToken(Session.companyId,
                PushNotificationRegistrationModel(req.token)).enqueue(callback)
    }

    private fun reactivatePushNotificationToken(req: RegisterPushNotificationTokenServiceRequest, callback: Callback<ResponseBody>) {
        mApi.reactivatePushNotificationToken(Session.companyId,
                PushNotificationTokenModel(req.token)).enqueue(callback)
    }
}
