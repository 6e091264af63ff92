/*
 * Declares the Retrofit calls for sign-in, session setup, the account's granted Google scopes,
 * profile image changes, app context, token renewal and account owner lookup. Both sign-in calls
 * and the session call send the same device and app fields (os, os_version, device, app_version,
 * app_build) as form fields. Each of those three returns an AuthModel. Every call suspends and
 * returns Response, so the caller checks the status before reading the body.
 */
package com.renratia.android.data.sources.network.api

import com.renratia.android.data.models.AppContextModel
import com.renratia.android.data.models.AuthModel
import com.renratia.android.data.sources.network.requests.ServerTokenRenewalRequest
import com.renratia.android.data.sources.network.responses.AccountOwnerResponse
import com.renratia.android.data.sources.network.responses.ProfilePictureUpdateResponse
import com.renratia.android.data.sources.network.responses.SuccessResponse
import java.math.BigInteger
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Url

interface AuthAPIService {

    /**
     * Form-encoded POST carrying a fixed X-PW-Android header. companyId defaults to null, so
     * callers can sign in without naming a company.
     */
    @FormUrlEncoded
    @Headers("X-PW-Android: true")
    @POST("v1/signin_with_password")
    suspend fun loginWithEmailAndPassword(@Field("company_id") companyId: String? = null,
                                  @Field("email") email: String?,
                                  @Field("password") password: String?,
                                  @Field("os") operatingSystem: String?,
                                  @Field("os_version") operatingSystemVersion: String?,
                                  @Field("device") device: String?,
                                  @Field("app_version") appVersion: String?,
                                  @Field("app_build") appBuild: String?): Response<AuthModel>

    /**
     * Identical to the password sign-in except that google_access_token replaces password.
     */
    @FormUrlEncoded
    @Headers("X-PW-Android: true")
    @POST("v1/signin_with_google")
    suspend fun loginWithGoogle(@Field("company_id") companyId: String? = null,
                                @Field("email") email: String?,
                                @Field("google_access_token") token: String?,
                                @Field("os") operatingSystem: String?,
                                @Field("os_version") operatingSystemVersion: String?,
                                @Field("device") device: String?,
                                @Field("app_version") appVersion: String?,
                                @Field("app_build") appBuild: String?): Response<AuthModel>

    /**
     * Takes company_id as a String path value, not as a BigInteger like the other company calls
     * here. Unlike the sign-in calls, it has no X-PW-Android header.
     */
    @FormUrlEncoded
    @POST("v1/companies/{company_id}/initialize_api_session")
    suspend fun initializeAPISession(@Path("company_id") companyId: String?,
                                     @Field("os") operatingSystem: String?,
                                     @Field("os_version") operatingSystemVersion: String?,
                                     @Field("device") device: String?,
                                     @Field("app_version") appVersion: String?,
                                     @Field("app_build") appBuild: String?): Response<AuthModel>

    @GET("v1/companies/{company_id}/google_api/capabilities")
    suspend fun getGrantedGoogleScopes(@Path("company_id") companyId: BigInteger?) : Response<List<String>>

    /**
     * Multipart upload: entity_type is sent as its own part beside the image. The image part is a
     * prebuilt MultipartBody.Part, so the caller sets its form name and file name.
     */
    @Multipart
    @POST("v1/companies/{company_id}/company_users_api/{user_id}/upload_profile_image")
    suspend fun updateProfilePicture(@Path("company_id") companyId: BigInteger?,
                                     @Path("user_id") userId: BigInteger?,
                                     @Part("entity_type") entityType: String?,
                                     @Part image: MultipartBody.Part?
    ): Response<ProfilePictureUpdateResponse>

    /**
     * POST with no body. Only the status matters, since the body is typed Unit.
     */
    @POST("v1/companies/{company_id}/company_users_api/{user_id}/clear_profile_image")
    suspend fun removeProfilePicture(@Path("company_id") companyId: BigInteger?,
                                     @Path("user_id") userId: BigInteger?
    ): Response<Unit>

    @GET("v1/companies/{company_id}/app_context_api")
    suspend fun getAppContext(@Path("company_id") companyId: BigInteger?): Response<AppContextModel>

    @POST
    suspend fun renewServerToken(@Url url: String, @Body body: ServerTokenRenewalRequest): Response<SuccessResponse>

    /**
     * Uses the v2 prefix, while the other routes here are v1.
     */
    @GET("v2/companies/{company_id}/account/owner")
    suspend fun getAccountOwner(@Path("company_id") companyId: BigInteger?): Response<AccountOwnerResponse>
}
