/*
 * Caches feature settings fetched through the app-wide network accessor in a ListDataHolder that
 * expires one day after a successful fetch. getFeatureSettings serves the cached list while it is
 * valid and otherwise calls syncFeatureSettings, which replaces the holder and builds a map from
 * attribute name to attribute settings. setCachedFeatureSettings installs such a map directly with
 * no list, and clear drops the holder.
 */
package com.renratia.android.data.repositories

import com.renratia.android.PWApp
import com.renratia.android.data.models.FeatureAttributeSettingsModel
import com.renratia.android.data.models.FeatureSettingsModel
import com.renratia.android.data.sources.cache.BaseDataHolder
import com.renratia.android.data.sources.cache.CacheExpirationPolicy
import com.renratia.android.data.sources.network.NetworkDataAccessor
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.LogUtil
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FeatureSettingsRepository @Inject constructor()
    : BaseRepository() {

    private var listDataHolder: ListDataHolder? = null

    fun getFeatureSettings(callback: IFeatureSettingsCallback) {
        // Calls made while a fetch is still pending also find no holder, so each one starts its
        // own request.
        if (listDataHolder == null || listDataHolder!!.isCacheExpired) {
            syncFeatureSettings(callback)
        } else {
            // A holder installed by setCachedFeatureSettings carries a null list, so callbacks
            // must accept null.
            callback.onFeatureSettingsLoaded(listDataHolder!!.featureSettings)
        }
    }

    fun syncFeatureSettings(callback: IFeatureSettingsCallback) {
        PWApp.get().networkDataAccessor.fetchFeatureSettings(object : NetworkDataAccessor.IFeatureSettingsCallback {
            override fun onFeatureSettingsLoaded(featureSettings: List<FeatureSettingsModel.FeatureSettingsDataModel>) {
                // Expiry is the time of the fetch plus one day.
                listDataHolder = ListDataHolder(
                    featureSettings,
                    DateUtil.getCurrentTimestampInMillis() + CacheExpirationPolicy.OneDay.milliseconds)
                callback.onFeatureSettingsLoaded(featureSettings)
            }

            override fun onAPIError(errorServiceResponse: APIErrorServiceResponse) {
                // A failure leaves the existing holder in place, so an expired cache stays and is
                // fetched again on the next get.
                LogUtil.log(LogUtil.LogLevel.Error, errorServiceResponse.errorMessage)
                callback.onAPIError(errorServiceResponse)
            }
        })
    }

    /**
     * Returns null until a fetch succeeds or a map is set.
     */
    fun getCachedFeatureAttributeSettings() : HashMap<String, FeatureAttributeSettingsModel>? {
        return listDataHolder?.attributeNameToSettingsMap
    }

    override fun clear() {
        listDataHolder = null
    }

    fun setCachedFeatureSettings(featureSettingsMap: HashMap<String, FeatureAttributeSettingsModel>) {
        // The holder builds an empty map from the null list, which is then replaced by the given
        // map.
        listDataHolder = ListDataHolder(null, 0)
        listDataHolder?.attributeNameToSettingsMap = featureSettingsMap
    }

    private inner class ListDataHolder(val featureSettings: List<FeatureSettingsModel.FeatureSettingsDataModel>?,
                                   cacheExpirationTimestamp: Long): BaseDataHolder(cacheExpirationTimestamp) {

        /**
         * Built once when the holder is constructed, so it reflects only that holder's list.
         */
        var attributeNameToSettingsMap = buildDataMap()

        private fun buildDataMap(): HashMap<String, FeatureAttributeSettingsModel> {
            val map = HashMap<String, FeatureAttributeSettingsModel>()

            featureSettings?.let { featureSettings->
                for (featureSetting in featureSettings) {
                    val name = featureSetting.attributes?.name
                    val attributeSettings = featureSetting.attributes?.settingsModel

                    // Entries without a name or without settings are skipped, and when a name
                    // repeats, the later entry overwrites the earlier one.
                    name?.let {
                        attributeSettings?.let {
                            map[name] = attributeSettings
                        }
                    }
                }
            }

            return map
        }
    }

    interface IFeatureSettingsCallback {
        fun onFeatureSettingsLoaded(featureSettings: List<FeatureSettingsModel.FeatureSettingsDataModel>?)
        fun onAPIError(errorServiceResponse: APIErrorServiceResponse)
    }
}
