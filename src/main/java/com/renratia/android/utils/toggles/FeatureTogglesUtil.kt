/*
 * Configures Firebase Remote Config at startup with an hourly minimum fetch interval and XML
 * defaults, then fetches and activates.
 */
package com.renratia.android.utils.toggles

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.renratia.android.R

object FeatureTogglesUtil {

    fun setup() {
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600L)
            .build()
        FirebaseRemoteConfig.getInstance().apply {
            setConfigSettingsAsync(configSettings)
            setDefaultsAsync(R.xml.remote_config_defaults)
            // Not awaited, so toggle reads until it completes see defaults or previously activated
            // values.
            fetchAndActivate()
        }
    }
}
