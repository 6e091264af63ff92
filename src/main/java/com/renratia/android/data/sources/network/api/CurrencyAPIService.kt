/*
 * Two GETs that take no arguments, one for the currency list and one for the global exchange
 * rates, each decoded into a ListResponse; both paths keep their trailing slash in the request
 * URL.
 */
package com.renratia.android.data.sources.network.api

import com.renratia.android.data.models.CurrencyExchangeRateModel
import com.renratia.android.data.models.CurrencyModel
import com.renratia.android.data.sources.network.responses.ListResponse
import retrofit2.Response
import retrofit2.http.GET

interface CurrencyAPIService {

    @GET("v1/constants/currencies/")
    suspend fun fetchMultiCurrencies(): Response<ListResponse<CurrencyModel>>

    @GET("v1/global_exchange_rates/")
    suspend fun fetchMultiCurrencyExchangeRates(): Response<ListResponse<CurrencyExchangeRateModel>>
}
