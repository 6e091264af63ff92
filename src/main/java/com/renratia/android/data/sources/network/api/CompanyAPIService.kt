/*
 * Sends a single suspend PUT that updates company details from an AccountUpdateRequest. Only the
 * status code matters, since the body is Unit.
 */
package com.renratia.android.data.sources.network.api

import com.renratia.android.data.sources.network.requests.AccountUpdateRequest
import java.math.BigInteger
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface CompanyAPIService {
    @PUT("v1/companies/{company_id}/companies_api")
    suspend fun updateCompany(@Path("company_id") companyId: BigInteger,
                               @Body body: AccountUpdateRequest
    ) : Response<Unit>
}
