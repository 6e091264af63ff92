/*
 * Defines one suspend POST that searches a company's agenda items. The search parameters travel as
 * a raw OkHttp RequestBody, which the caller must build, including its media type.
 */
package com.renratia.android.data.sources.network.api

import com.renratia.android.data.models.AgendaModel
import java.math.BigInteger
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface AgendaAPIService {
    @POST("$PATH/search")
    suspend fun fetchAgenda(@Path("company_id") companyId: BigInteger,
                                       @Body params: RequestBody
    ) : Response<AgendaModel>

    companion object {
        const val PATH = "v1/companies/{company_id}/agenda_items_api"
    }
}
