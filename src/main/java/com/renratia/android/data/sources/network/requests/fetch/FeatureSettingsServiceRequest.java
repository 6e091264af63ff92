package com.renratia.android.data.sources.network.requests.fetch;

import com.renratia.android.data.sources.network.requests.BaseServiceRequest;

/**
 * Container for fetching feature settings
 */

public class FeatureSettingsServiceRequest extends BaseServiceRequest {
}
