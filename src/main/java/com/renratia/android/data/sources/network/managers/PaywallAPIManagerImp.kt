/*
 * Wraps each paywall email endpoint of the API service in one result shape. Each method passes the
 * company id to the service and returns Resource.Success holding Unit when the response reports
 * success. A failed response becomes Resource.Error with the response's status code and message,
 * and an Exception thrown by the call becomes Resource.Error holding that exception, so callers
 * branch on the Resource type instead of catching. The class keeps no state besides the injected
 * service, so calls need no set order.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.sources.network.api.PaywallAPIService
import java.math.BigInteger

/**
 * The only dependency is the service, which does the actual requests.
 */
class PaywallAPIManagerImp constructor(
  private val apiService: PaywallAPIService,
) : PaywallAPIManager {

  /**
   * The response body is never read, so success carries nothing beyond Unit.
   */
  override suspend fun sendCompanyTrialEmail(
    companyId: String): Resource<Unit> {
    return try {
      val response = apiService.sendCompanyTrialEmail(companyId)
      if (response.isSuccessful) {
        Resource.Success(data = Unit)
      } else {
        // A failed response keeps its status, e.g. a 404 response yields Error(statusCode = 404,
        // message = the response's message).
        Resource.Error(statusCode = response.code(), message = response.message())
      }
    } catch (e: Exception) {
      // No status code is set in this branch; the message embeds the exception's toString and the
      // exception itself is kept.
      Resource.Error(message = "sendCompanyTrialEmail failed. Exception $e", exception = e)
    }
  }

  override suspend fun sendAdditionalUserSeatsEmail(
    companyId: String): Resource<Unit> {
    return try {
      val response = apiService.sendAdditionalUserSeatsEmail(companyId)
      if (response.isSuccessful) {
        Resource.Success(data = Unit)
      } else {
        Resource.Error(statusCode = response.code(), message = response.message())
      }
    } catch (e: Exception) {
      Resource.Error(message = "sendAdditionalUserSeatsEmail failed. Exception $e", exception = e)
    }
  }

  override suspend fun sendConcurrentTrialLimitEmail(
    companyId: String): Resource<Unit> {
    return try {
      val response = apiService.sendConcurrentTrialLimitEmail(companyId)
      if (response.isSuccessful) {
        Resource.Success(data = Unit)
      } else {
        Resource.Error(statusCode = response.code(), message = response.message())
      }
    } catch (e: Exception) {
      Resource.Error(message = "sendConcurrentTrialLimitEmail failed. Exception $e", exception = e)
    }
  }

  override suspend fun sendNonConvertingTrialLimitEmail(
    companyId: String): Resource<Unit> {
    return try {
      val response = apiService.sendNonConvertingTrialLimitEmail(companyId)
      if (response.isSuccessful) {
        Resource.Success(data = Unit)
      } else {
        Resource.Error(statusCode = response.code(), message = response.message())
      }
    } catch (e: Exception) {
      Resource.Error(message = "sendNonConvertingTrialLimitEmail failed. Exception $e", exception = e)
    }
  }

  override suspend fun sendAdminRetrialEmail(
    companyId: String): Resource<Unit> {
    return try {
      val response = apiService.sendAdminRetrialEmail(companyId)
      if (response.isSuccessful) {
        Resource.Success(data = Unit)
      } else {
        Resource.Error(statusCode = response.code(), message = response.message())
      }
    } catch (e: Exception) {
      Resource.Error(message = "sendAdditionalUserTrialsEmail failed. Exception $e", exception = e)
    }
  }

  /**
   * Unlike the other methods, this also sends the ids of the users the email concerns.
   */
  override suspend fun sendNonAdminRetrialEmail(
    companyId: String,
    userIds: List<BigInteger>
  ): Resource<Unit> {
    return try {
      // Each id is sent as its decimal string, e.g. BigInteger 12345 becomes "12345", so ids
      // beyond the Long range keep their exact digits.
      val response = apiService.sendNonAdminRetrialEmail(
        companyId = companyId,
        userIds = userIds.filterNotNull().map { it.toString() }
      )
      if (response.isSuccessful) {
        Resource.Success(data = Unit)
      } else {
        Resource.Error(statusCode = response.code(), message = response.message())
      }
    } catch (e: Exception) {
      Resource.Error(message = "sendRetrialEmail failed. Exception $e", exception = e)
    }
  }
}
