/*
 * Turns the agenda network call into a Resource, so callers never see a raw Retrofit response or a
 * thrown exception; HTTP failures and exceptions both become Error.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.AgendaModel
import com.renratia.android.data.sources.network.api.AgendaAPIService
import okhttp3.RequestBody
import retrofit2.Response
import java.math.BigInteger

class AgendaAPIManagerImp(
        private val apiService: AgendaAPIService
) : AgendaAPIManager {

    override suspend fun fetchAgenda(companyId: BigInteger, params: RequestBody): Resource<AgendaModel> {
        return try {
            val agendaModelResponse: Response<AgendaModel> = apiService.fetchAgenda(companyId, params)
            if (agendaModelResponse.isSuccessful) {
                // Retrofit's body() is nullable, so Success can carry null, for example on an
                // empty 204 reply.
                Resource.Success(agendaModelResponse.body())
            } else {
                Resource.Error(agendaModelResponse.code(), agendaModelResponse.message())
            }
        } catch (ex: Exception) {
            // Exceptions raised by the call, such as network failures, become Error carrying the
            // exception instead of an HTTP code.
            Resource.Error(exception = ex, message = "fetchAgenda failed. Exception $ex")
        }
    }

}
