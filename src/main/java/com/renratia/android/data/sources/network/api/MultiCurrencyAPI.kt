/*
 * Retrofit endpoints, not scoped to a company, for the currency list and global exchange rates,
 * each returned as a Call.
 */
package com.renratia.android.data.sources.network.api

import com.renratia.android.data.models.MultiCurrencyExchangeModel
import com.renratia.android.data.models.MultiCurrencyModel
import retrofit2.Call
import retrofit2.http.GET

interface MultiCurrencyAPI {

    @GET("v1/constants/currencies/")
    fun fetchMultiCurrencies(): Call<MultiCurrencyModel>

    @GET("v1/global_exchange_rates/")
    fun fetchMultiCurrencyExchangeRates(): Call<MultiCurrencyExchangeModel>
}
