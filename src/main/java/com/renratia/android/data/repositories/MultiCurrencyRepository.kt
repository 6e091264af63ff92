package com.renratia.android.data.repositories

import com.renratia.android.PWApp
import com.renratia.android.data.models.MultiCurrencyAttributeModel
import com.renratia.android.data.models.MultiCurrencyExchangeAttributeModel
import com.renratia.android.data.models.MultiCurrencyExchangeModel
import com.renratia.android.data.models.MultiCurrencyModel
import com.renratia.android.data.sources.cache.BaseDataHolder
import com.renratia.android.data.sources.cache.CacheExpirationPolicy
import com.renratia.android.data.sources.network.NetworkDataAccessor
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.LogUtil

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Multi-Currency repository is responsible for managing cached data for
 * multi-currency models (both currency units & exchange rates). This allows
 * caching the multi-currency attributes for easy, encapsulated access from
 * a consumer while also allowing data to be fetched from the network
 * when cached data is invalid or not present.
 */

@Singleton
class MultiCurrencyRepository @Inject constructor(

) : BaseRepository() {

    /**
     * Null means the data was never loaded or was cleared; the getters below treat that as a
     * reason to sync.
     */
    private var mCurrencyDataHolder: CurrencyDataHolder? = null
    private var mExchangeDataHolder: ExchangeDataHolder? = null

    override fun clear() {
        mCurrencyDataHolder = null
        mExchangeDataHolder = null
    }

    /**
     * Retrieves exchange rates from cache or network and returns results in callback method.
     */
    fun getExchangeRates(callback: IMultiCurrencyExchangeCallback) {

        // The check short-circuits, so the !! is reached only when the holder was non-null at the
        // check.
        if(mExchangeDataHolder == null || mExchangeDataHolder!!.isCacheExpired) {
            syncExchangeRates(callback)
        } else {
            callback.onExchangeRatesLoaded(mExchangeDataHolder?.getExchangeRates())
        }

    }

    /**
     * Syncs exchange rates and triggers callback response methods based on outcome.
     */
    fun syncExchangeRates(callback: IMultiCurrencyExchangeCallback) {

        PWApp.get().networkDataAccessor.fetchMultiCurrencyExchangeRates(object : NetworkDataAccessor.IMultiCurrencyExchangeCallback {

            override fun onMultiCurrencyExchangeRatesLoaded(globalExchangeRates: MutableList<MultiCurrencyExchangeModel.MultiCurrencyExchangeDataModel>) {
                // The cache is stored before the callback runs, so a callback that reads the cache
                // sees the new rates. The expiry is the load time plus one week.
                mExchangeDataHolder = ExchangeDataHolder(globalExchangeRates, DateUtil.getCurrentTimestampInMillis() + CacheExpirationPolicy.OneWeek.milliseconds)
                callback.onExchangeRatesLoaded(globalExchangeRates)
            }

            override fun onAPIError(errorServiceResponse: APIErrorServiceResponse) {
                // A failed fetch leaves the previous holder in place, so older rates remain
                // available.
                LogUtil.log(LogUtil.LogLevel.Error, errorServiceResponse.errorMessage)
                callback.onAPIError(errorServiceResponse)
            }

        })
    }

    /**
     * Retrieves currencies from cache or network and returns results in callback method.
     */
    fun getCurrencies(callback: IMultiCurrencyListCallback) {

        if(mCurrencyDataHolder == null || mCurrencyDataHolder!!.isCacheExpired) {
            syncCurrencies(callback)
        } else {
            callback.onCurrenciesLoaded(mCurrencyDataHolder?.getCurrencies())
        }

    }

    /**
     * Syncs currencies and triggers callback response methods based on outcome.
     */
    fun syncCurrencies(callback: IMultiCurrencyListCallback) {

        PWApp.get().networkDataAccessor.fetchMultiCurrencies(object : NetworkDataAccessor.IMultiCurrencyCallback {

            override fun onMultiCurrenciesLoaded(currencies: MutableList<MultiCurrencyModel.MultiCurrencyDataModel>) {
                // The cache is set before notifying, and it expires one week after this load.
                mCurrencyDataHolder = CurrencyDataHolder(currencies, DateUtil.getCurrentTimestampInMillis() + CacheExpirationPolicy.OneWeek.milliseconds)
                callback.onCurrenciesLoaded(currencies)
            }

            override fun onAPIError(errorServiceResponse: APIErrorServiceResponse) {
                LogUtil.log(LogUtil.LogLevel.Error, errorServiceResponse.errorMessage)
                callback.onAPIError(errorServiceResponse)
            }

        })
    }

    /**
     * Retrieves a map of globally cached exchange rates.
     *
     * NOTE: Returns null if exchange rates have not been cached yet; in that case
     * a sync is started so a later call can return them.
     */
    fun getCachedExchangeRates(): HashMap<String, MultiCurrencyExchangeAttributeModel>? {

        if(mExchangeDataHolder != null) {

            // This does not check expiry, so an expired holder's map is still returned.
            return mExchangeDataHolder?.getExchangeRateToAttributeMap()

        } else {

            // The no-op callback discards the result, but a successful sync still fills
            // mExchangeDataHolder. Each call made while the cache is empty starts another request.
            syncExchangeRates(object : IMultiCurrencyExchangeCallback{

                override fun onExchangeRatesLoaded(exchangeRates: List<MultiCurrencyExchangeModel.MultiCurrencyExchangeDataModel>?) {}

                override fun onAPIError(errorServiceResponse: APIErrorServiceResponse) {}

            })

        }

        return null

    }

    /**
     * Retrieves a globally cached map of multi-currency models (just attribute metadata).
     *
     * NOTE: Returns null if currencies have not been cached yet; in that case
     * a sync is started so a later call can return them.
     */
    fun getCachedCurrencies(): HashMap<String, MultiCurrencyAttributeModel>? {

        if(mCurrencyDataHolder != null) {

            return mCurrencyDataHolder?.getCurrencyUnitToAttributeMap()

        } else {

            // The results are ignored here; a successful sync still stores the holder for later
            // calls.
            syncCurrencies(object : IMultiCurrencyListCallback{

                override fun onCurrenciesLoaded(currencyModels: List<MultiCurrencyModel.MultiCurrencyDataModel>?) {}

                override fun onAPIError(errorServiceResponse: APIErrorServiceResponse) {}

            })

        }

        return null

    }

    /**
     * Used to set a globally cached multi-currency currency map programmatically.
     */
    fun setCachedCurrencies(currencyMap: HashMap<String, MultiCurrencyAttributeModel>) {

        // An empty list builds an empty map, which is replaced on the next line. getCurrencies
        // then returns an empty list.
        val dataHolder = CurrencyDataHolder(listOf(), 0)

        dataHolder.setCurrencyUnitToAttributeMap(currencyMap)

        mCurrencyDataHolder = dataHolder

    }

    /**
     * Used to set a globally cached multi-currency exchange rates map programmatically.
     */
    fun setCachedExchangeRates(exchangeRatesMap: HashMap<String, MultiCurrencyExchangeAttributeModel>) {

        // The list stays empty, so getExchangeRates returns nothing while only this map is cached.
        val dataHolder = ExchangeDataHolder(listOf(), 0)

        dataHolder.setExchangeRateToAttributeMap(exchangeRatesMap)

        mExchangeDataHolder = dataHolder

    }

    interface IMultiCurrencyExchangeCallback {
        fun onExchangeRatesLoaded(exchangeRates: List<MultiCurrencyExchangeModel.MultiCurrencyExchangeDataModel>?)
        fun onAPIError(errorServiceResponse: APIErrorServiceResponse)
    }

    interface IMultiCurrencyListCallback {
        fun onCurrenciesLoaded(currencyModels: List<MultiCurrencyModel.MultiCurrencyDataModel>?)
        fun onAPIError(errorServiceResponse: APIErrorServiceResponse)
    }

    /**
     * Inner classes give each holder access to the repository instance.
     */
    private inner class ExchangeDataHolder(private var exchangeRates: List<MultiCurrencyExchangeModel.MultiCurrencyExchangeDataModel>,
                             cacheExpirationTimestamp: Long) : BaseDataHolder(cacheExpirationTimestamp) {

        /**
         * exchangeRates is a constructor property, so it is already set when this initializer
         * calls buildDataMap.
         */
        private var exchangeRateToAttributeMap: HashMap<String, MultiCurrencyExchangeAttributeModel> = buildDataMap()

        fun getExchangeRates(): List<MultiCurrencyExchangeModel.MultiCurrencyExchangeDataModel> {
            return exchangeRates
        }

        /**
         * This does not rebuild the map, so the map can drift from the list.
         */
        fun setExchangeRates(exchangeRates: List<MultiCurrencyExchangeModel.MultiCurrencyExchangeDataModel>) {
            this.exchangeRates = exchangeRates
        }

        fun getExchangeRateToAttributeMap(): HashMap<String, MultiCurrencyExchangeAttributeModel> {
            return exchangeRateToAttributeMap
        }

        fun setExchangeRateToAttributeMap(exchangeRateToAttributeMap: HashMap<String, MultiCurrencyExchangeAttributeModel>) {
            this.exchangeRateToAttributeMap = exchangeRateToAttributeMap
        }

        private fun buildDataMap(): HashMap<String, MultiCurrencyExchangeAttributeModel> {

            val rateMap = HashMap<String, MultiCurrencyExchangeAttributeModel> ()

            exchangeRates.forEach {
                // Entries missing an id or attributes are skipped. For a duplicate id the later
                // entry wins, e.g. [("a",A), (null,X), ("a",B)] gives {"a": B}.
                if(it.id != null && it.attributes != null) {
                    rateMap[it.id!!] = it.attributes!!
                }
            }

            return rateMap

        }

    }

    private inner class CurrencyDataHolder(private val currencies: List<MultiCurrencyModel.MultiCurrencyDataModel>,
                             cacheExpirationTimestamp: Long) : BaseDataHolder(cacheExpirationTimestamp) {

        private var currencyUnitToAttributeMap: HashMap<String, MultiCurrencyAttributeModel> = buildDataMap()

        fun getCurrencies(): List<MultiCurrencyModel.MultiCurrencyDataModel> {
            return currencies
        }

        fun getCurrencyUnitToAttributeMap(): HashMap<String, MultiCurrencyAttributeModel> {
            return currencyUnitToAttributeMap
        }

        fun setCurrencyUnitToAttributeMap(currencyUnitToAttributeMap: HashMap<String, MultiCurrencyAttributeModel>) {
            this.currencyUnitToAttributeMap = currencyUnitToAttributeMap
        }

        private fun buildDataMap(): HashMap<String, MultiCurrencyAttributeModel> {

            val multiCurrencyMap = HashMap<String, MultiCurrencyAttributeModel> ()

            currencies.forEach {
                // Same rules as the exchange map: null ids or attributes are dropped, and the last
                // duplicate id wins.
                if(it.id != null && it.attributes != null) {
                    multiCurrencyMap[it.id!!] = it.attributes!!
                }
            }

            return multiCurrencyMap

        }

    }

}
