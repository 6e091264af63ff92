/*
 * Declares suspend calls that load the currency list and the exchange rates, each result wrapped
 * in a Resource.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.CurrencyExchangeRateModel
import com.renratia.android.data.models.CurrencyModel

interface CurrencyAPIManager {

    suspend fun getCurrencies(): Resource<List<CurrencyModel>>
    suspend fun getCurrencyExchangeRates(): Resource<List<CurrencyExchangeRateModel>>
}
