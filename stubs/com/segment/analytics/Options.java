// Stand-in for Segment analytics (com.segment.analytics.android:analytics; 4.10.4 is served, but it sends to Segment's servers, an outside service, from the moment it is built).
// Per-call options: settings for each integration, by its key.
package com.segment.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class Options {

    private final Map<String, Object> integrations = new LinkedHashMap<>();

    public Options setIntegrationOptions(String integrationKey, Map<String, Object> options) {
        integrations.put(integrationKey, options);
        return this;
    }
}
