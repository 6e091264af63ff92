/*
 * Wraps each call on the auth network service in a Resource, so callers never receive a raised
 * Exception or a raw HTTP response. Every method follows the same path. It calls the suspend
 * service method, and a 2xx response becomes Resource.Success holding the body or a value taken
 * from it. Any other status becomes Resource.Error with the status code and HTTP message. Any
 * Exception is caught into Resource.Error with the exception and a text naming the operation. No
 * state is kept between calls, so the methods can be called in any order.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.AccountOwnerModel
import com.renratia.android.data.models.AppContextModel
import com.renratia.android.data.models.AuthModel
import com.renratia.android.data.sources.network.api.AuthAPIService
import com.renratia.android.data.sources.network.requests.ServerTokenRenewalRequest
import com.renratia.android.modules.ApiModule
import com.renratia.android.utils.constants.EntityType
import okhttp3.MultipartBody
import java.math.BigInteger

class AuthAPIManagerImp(
    private val apiService: AuthAPIService
) : AuthAPIManager {

    override suspend fun initializeAPISession(
        companyId: String?,
        operatingSystem: String?,
        operatingSystemVersion: String?,
        device: String?,
        appVersion: String?,
        appBuild: String?
    ): Resource<AuthModel?> {
        return try {
            val response = apiService.initializeAPISession(
                companyId,
                operatingSystem,
                operatingSystemVersion,
                device,
                appVersion,
                appBuild,
            )
            // The body is read before the status check, so an empty 2xx response gives
            // Success(null), which the nullable return type allows.
            val body = response.body()
            if (response.isSuccessful) {
                Resource.Success(body)
            } else {
                // Only the status code and status message are kept. The error body is not parsed
                // here.
                Resource.Error(statusCode = response.code(), message = response.message())
            }
        } catch (e: Exception) {
            // This covers failures that throw instead of returning a response, such as a network
            // error or a body that cannot be converted.
            Resource.Error(exception = e, message = "initializeAPISession failed. Exception $e")
        }
    }

    override suspend fun loginWithGoogle(
        companyId: String?,
        email: String?,
        token: String?,
        operatingSystem: String?,
        operatingSystemVersion: String?,
        device: String?,
        appVersion: String?,
        appBuild: String?
    ): Resource<AuthModel?> {
        return try {
            // Named arguments keep each value bound to the right parameter even if the service's
            // parameter order changes.
            val response = apiService.loginWithGoogle(
                companyId = companyId,
                email = email,
                token = token,
                operatingSystem = operatingSystem,
                operatingSystemVersion = operatingSystemVersion,
                device = device,
                appVersion = appVersion,
                appBuild = appBuild
            )
            val body = response.body()
            if (response.isSuccessful) {
                Resource.Success(body)
            } else {
                Resource.Error(statusCode = response.code(), message = response.message())
            }
        } catch (e: Exception) {
            Resource.Error(exception = e, message = "loginWithGoogle failed. Exception $e")
        }
    }

    override suspend fun loginWithEmailAndPassword(
        companyId: String?,
        email: String?,
        password: String?,
        operatingSystem: String?,
        operatingSystemVersion: String?,
        device: String?,
        appVersion: String?,
        appBuild: String?
    ): Resource<AuthModel?> {
        return try {
            // These arguments are positional, so their order must match the order of the
            // parameters in the service method.
            val response = apiService.loginWithEmailAndPassword(
                companyId,
                email,
                password,
                operatingSystem,
                operatingSystemVersion,
                device,
                appVersion,
                appBuild
            )
            val body = response.body()
            if (response.isSuccessful) {
                Resource.Success(body)
            } else {
                Resource.Error(statusCode = response.code(), message = response.message())
            }
        } catch (e: Exception) {
            Resource.Error(
                exception = e,
                message = "loginWithEmailAndPassword failed. Exception $e"
            )
        }
    }

    override suspend fun getAppContext(companyId: BigInteger?): Resource<AppContextModel?> {
        return try {
            val response = apiService.getAppContext(companyId)
            val body = response.body()
            if (response.isSuccessful) {
                Resource.Success(body)
            } else {
                Resource.Error(response.code(), response.message())
            }
        } catch (e: Exception) {
            Resource.Error(exception = e, message = "fetchAppContext failed. Exception $e")
        }
    }

    override suspend fun getAccountOwner(companyId: BigInteger?): Resource<AccountOwnerModel?> {
        return try {
            val response = apiService.getAccountOwner(companyId)

            val body = response.body()
            // Only the data field of the response body is returned. It is null when the body is
            // missing or the field is null.
            if (response.isSuccessful) Resource.Success(body?.data)
            else Resource.Error(statusCode = response.code(), message = response.message())
        } catch (e: Exception) {
            Resource.Error(exception = e, message = "getAccountOwner failed. Exception $e")
        }
    }

    override suspend fun removeProfilePicture(companyId: BigInteger?, userId: BigInteger?): Resource<Unit> {
        return try {
            val response = apiService.removeProfilePicture(companyId, userId)
            // The response body is ignored, and any 2xx status counts as success.
            if (response.isSuccessful) Resource.Success(Unit)
            else Resource.Error(statusCode = response.code(), message = response.message())
        } catch (e: Exception) {
            Resource.Error(exception = e, message = "removeProfilePicture failed. Exception $e")
        }
    }

    override suspend fun updateProfilePicture(
        companyId: BigInteger?,
        userId: BigInteger?,
        entityType: EntityType?,
        image: MultipartBody.Part?
    ): Resource<String?> {
        return try {
            // The entity type is sent as its urlRouteName. If entityType is null, null is sent.
            val response = apiService.updateProfilePicture(
                companyId = companyId,
                userId = userId,
                entityType = entityType?.urlRouteName,
                image = image,
            )

            val body = response.body()
            // Only the URL of the stored picture is passed back to the caller.
            if (response.isSuccessful) Resource.Success(body?.url)
            else Resource.Error(statusCode = response.code(), message = response.message())
        } catch (e: Exception) {
            Resource.Error(exception = e, message = "updateProfilePicture failed. Exception $e")
        }
    }

    override suspend fun getGrantedGoogleScopes(companyId: BigInteger?): Resource<List<String>?> {
        return try {
            val response = apiService.getGrantedGoogleScopes(companyId)
            // orEmpty makes a 2xx response with no body give an empty list instead of null.
            if (response.isSuccessful) Resource.Success(response.body().orEmpty())
            else Resource.Error(statusCode = response.code(), message = response.message())
        } catch (e: Exception) {
            Resource.Error(exception = e, message = "getGrantedGoogleScopes failed. Exception $e")
        }
    }

    override suspend fun renewServerToken(email: String?, authCode: String?): Resource<Boolean?> {
        return try {
            // The base URL is read at each call, so the current environment config decides the
            // host. The service receives the full endpoint URL.
            val baseUrl = ApiModule.getCurrentEnvironmentConfig().baseUrl
            val endpointUrl = "$baseUrl/auth/renew_tokens"
            val request = ServerTokenRenewalRequest(email, authCode)
            val response = apiService.renewServerToken(endpointUrl, request)
            val body = response.body()
            // A 2xx response whose body is missing, or whose isSuccess is false or null, still
            // gives Success(false). Callers must check the value as well as the Resource type.
            if (response.isSuccessful) Resource.Success(body?.isSuccess == true)
            else Resource.Error(statusCode = response.code(), message = response.message())
        } catch (e: Exception) {
            Resource.Error(exception = e, message = "renewServerToken failed. Exception $e")
        }
    }
}
