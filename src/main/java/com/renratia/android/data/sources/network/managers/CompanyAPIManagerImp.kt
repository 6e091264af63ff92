/*
 * Renames a company by sending an account update request through the injected service and wrapping
 * the result in a Resource: Success, an HTTP Error, or an Error carrying the thrown exception.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.sources.network.api.CompanyAPIService
import com.renratia.android.data.sources.network.requests.AccountUpdateRequest
import java.math.BigInteger

class CompanyAPIManagerImp(private val apiService: CompanyAPIService) : CompanyAPIManager {
    override suspend fun updateCompanyName(companyId: BigInteger, newValue: String): Resource<Unit> {
        return try {
            // Only companyName is set on the request; its other fields keep whatever defaults
            // AccountUpdateRequest declares.
            val requestBody = AccountUpdateRequest(companyName = newValue)
            val response = apiService.updateCompany(companyId, requestBody)
            if(response.isSuccessful) {
                Resource.Success(Unit)
            } else {
                Resource.Error(response.code(), response.message())
            }
        } catch (exception: Exception) {
            Resource.Error(message = "updateCompany failed. Exception $exception", exception = exception)
        }
    }
}
