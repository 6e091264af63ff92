/*
 * Carries a feature-settings request together with the settings data entries it produced.
 */
package com.renratia.android.data.sources.network.responses.fetch

import com.renratia.android.data.models.FeatureSettingsModel
import com.renratia.android.data.sources.network.requests.fetch.FeatureSettingsServiceRequest

/**
 * This is a plain class, not a data class, so equals, hashCode and toString come from the default
 * implementations rather than these two fields.
 */
class FeatureSettingsServiceResponse(
        val request: FeatureSettingsServiceRequest,
        val featureSettings: List<FeatureSettingsModel.FeatureSettingsDataModel>
)
