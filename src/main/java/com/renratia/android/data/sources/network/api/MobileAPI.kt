/*
 * Registers, re-enables and unregisters this device's push notification token for a company. Each
 * method returns a Call that the caller must execute or enqueue.
 */
package com.renratia.android.data.sources.network.api

import com.renratia.android.data.models.PushNotificationRegistrationModel
import com.renratia.android.data.models.PushNotificationTokenModel
import java.math.BigInteger
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface MobileAPI {

    @POST("v1/companies/{company_id}/mobile_api/register_device")
    fun registerPushNotificationToken(
        @Path("company_id") companyId: BigInteger?,
        @Body registrationModel: PushNotificationRegistrationModel
    ): Call<ResponseBody>

    @POST("v1/companies/{company_id}/mobile_api/reenable_device")
    fun reactivatePushNotificationToken(
        @Path("company_id") companyId: BigInteger?,
        @Body registrationModel: PushNotificationTokenModel
    ): Call<ResponseBody>

    @Headers("X-PW-Android: true")
    @HTTP(
        method = "DELETE", path = "v1/companies/{company_id}/mobile_api/unregister_device", hasBody = true
    )
    fun unregisterPushNotificationToken(
        @Path("company_id") companyId: BigInteger?,
        @Header("X-PW-AccessToken") accessToken: String?,
        @Header("X-PW-UserId") userId: BigInteger?,
        @Body registrationModel: PushNotificationRegistrationModel
    ): Call<ResponseBody>

    companion object {
        const val PATH = "v1/companies/{company_id}/mobile_api"
    }
}
