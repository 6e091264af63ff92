/*
 * Wraps each company-user call on CompanyUserAPIService in a Resource, so callers get a success or
 * error value instead of an exception. Each method calls the service once. A successful HTTP
 * response becomes Resource.Success, and an unsuccessful one becomes Resource.Error. Any thrown
 * exception is caught and returned as Resource.Error holding it. The retrofit instance is only
 * handed to BaseAPIManager, while requests go through apiService, and no state is kept between
 * calls.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.CompanyUserInvitationModel
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.data.sources.network.api.CompanyUserAPIService
import com.renratia.android.data.sources.network.requests.AccountUpdateRequest
import com.renratia.android.data.sources.network.requests.BookingLinkRequest
import retrofit2.Retrofit
import java.math.BigInteger

class CompanyUserAPIManagerImp(
    retrofit: Retrofit,
    private val apiService: CompanyUserAPIService
) : BaseAPIManager(retrofit), CompanyUserAPIManager {

    override suspend fun updateCompanyUserName(
        companyId: BigInteger,
        userId: BigInteger?,
        newValue: String
    ): Resource<Unit> {
        return try {
            // userId is nullable and is passed to the service unchanged; the new name is wrapped
            // in an AccountUpdateRequest body.
            val response = apiService.updateCompanyUser(
                companyId = companyId,
                userId = userId,
                body = AccountUpdateRequest(newValue)
            )

            // Only the status matters here; any response body is ignored because the result is
            // Unit.
            if (response.isSuccessful) {
                Resource.Success(Unit)
            } else {
                // A non-2xx reply, for example 404, yields statusCode 404 and the response's HTTP
                // reason phrase as the message.
                Resource.Error(
                    statusCode = response.code(),
                    message = response.message()
                )
            }
        } catch (e: Exception) {
            // Any exception from the call, such as an I/O failure, becomes an error that keeps the
            // exception and embeds its toString in the message.
            Resource.Error(
                message = "updateCompanyUser failed. Exception $e",
                exception = e
            )
        }
    }

    override suspend fun updateCompanyUserBookingLink(
        companyId: BigInteger,
        userId: BigInteger?,
        newValue: String
    ): Resource<Unit> {
        return try {
            // Same success/error mapping as the name update, but the value is sent as a
            // BookingLinkRequest to the booking-link endpoint.
            val response = apiService.updateBookingLink(
                companyId = companyId,
                userId = userId,
                body = BookingLinkRequest(newValue)
            )

            if (response.isSuccessful) {
                Resource.Success(Unit)
            } else {
                Resource.Error(
                    statusCode = response.code(),
                    message = response.message()
                )
            }
        } catch (e: Exception) {
            Resource.Error(
                message = "updateCompanyUserBookingLink failed. Exception $e",
                exception = e
            )
        }
    }

    override suspend fun getCompanyUsers(
        companyId: BigInteger,
        isDeleted: Boolean,
        offset: Int,
        limit: Int
    ): Resource<List<CompanyUserModel>> {
        return try {
            // offset and limit are passed by position after the named arguments, which Kotlin
            // accepts because they sit in their declared places.
            val response = apiService.getCompanyUsers(
                companyId = companyId,
                isDeleted = isDeleted,
                offset,
                limit,
            )

            // The body is read before the status check but used only on success.
            val resData = response.body()
            if (response.isSuccessful) {
                // A successful response with no body yields an empty list rather than null, so
                // callers never see a null list.
                Resource.Success(
                    data = resData ?: listOf()
                )
            } else {
                Resource.Error(
                    statusCode = response.code(),
                    message = response.message()
                )
            }
        } catch (e: Exception) {
            Resource.Error(
                message = "getCompanyUsers failed. Exception $e",
                exception = e
            )
        }
    }

    override suspend fun inviteCompanyUser(
        companyId: BigInteger,
        companyUserModel: CompanyUserInvitationModel
    ): Resource<Unit> {
        return try {
            val response = apiService.inviteCompanyUser(companyId, companyUserModel)
            if (response.isSuccessful) {
                Resource.Success(Unit)
            } else {
                // Unlike the other methods, the failed response is turned into a Resource by
                // BaseAPIManager's handleResponseError.
                handleResponseError(response)
            }
        } catch (e: Exception) {
            Resource.Error(
                message = "inviteCompanyUser failed. Exception $e",
                exception = e
            )
        }
    }
}
