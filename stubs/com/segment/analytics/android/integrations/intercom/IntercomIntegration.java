// Stand-in for Segment's Intercom integration (com.segment.analytics.android.integrations:intercom, not served).
// Intercom is an outside service: the factory only names the integration.
package com.segment.analytics.android.integrations.intercom;

import com.segment.analytics.integrations.Integration;

public class IntercomIntegration extends Integration<Void> {

    public static final Integration.Factory FACTORY = () -> "Intercom";

    private IntercomIntegration() {
    }
}
