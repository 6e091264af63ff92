/*
 * Passes currency lists and exchange rates straight through from CurrencyAPIManager, returning its
 * Resource results unchanged. The class itself holds no cached data, so its clear override does
 * nothing.
 */
package com.renratia.android.data.repositories

import com.renratia.android.data.Resource
import com.renratia.android.data.models.CurrencyExchangeRateModel
import com.renratia.android.data.models.CurrencyModel
import com.renratia.android.data.sources.network.managers.CurrencyAPIManager

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CurrencyRepository @Inject constructor(private val apiManager: CurrencyAPIManager): BaseRepository() {

    suspend fun getCurrencies(): Resource<List<CurrencyModel>> {
        return apiManager.getCurrencies()
    }

    suspend fun getCurrencyExchangeRates(): Resource<List<CurrencyExchangeRateModel>> {
        return apiManager.getCurrencyExchangeRates()
    }

    override fun clear() {
        //DO NOTHING
    }
}
