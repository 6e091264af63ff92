/*
 * Implements CurrencyAPIManager on top of CurrencyAPIService. Each method takes the items list
 * from the response and turns HTTP errors and exceptions into Resource.Error.
 */
package com.renratia.android.data.sources.network.managers

import com.renratia.android.data.Resource
import com.renratia.android.data.models.CurrencyExchangeRateModel
import com.renratia.android.data.models.CurrencyModel
import com.renratia.android.data.sources.network.api.CurrencyAPIService

class CurrencyAPIManagerImp(private val apiService: CurrencyAPIService) : CurrencyAPIManager {

    override suspend fun getCurrencies(): Resource<List<CurrencyModel>> {
        return try {
            val response = apiService.fetchMultiCurrencies()
            // A missing body yields an empty list, so Success never carries null here.
            if (response.isSuccessful) Resource.Success(response.body()?.items ?: emptyList())
            else Resource.Error(response.code(), response.message())
        } catch (e: Exception) {
            // The message names the service call fetchMultiCurrencies, not getCurrencies.
            Resource.Error(message = "fetchMultiCurrencies failed. Exception $e", exception = e)
        }
    }

    override suspend fun getCurrencyExchangeRates(): Resource<List<CurrencyExchangeRateModel>> {
        return try {
            val response = apiService.fetchMultiCurrencyExchangeRates()
            // This follows the same pattern as getCurrencies: the body's items, or an empty list
            // when the body is absent.
            if (response.isSuccessful) Resource.Success(response.body()?.items ?: emptyList())
            else Resource.Error(response.code(), response.message())
        } catch (e: Exception) {
            Resource.Error(message = "fetchMultiCurrencyExchangeRates failed. Exception $e", exception = e)
        }
    }
}
