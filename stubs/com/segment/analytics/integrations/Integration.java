// Stand-in for Segment analytics (com.segment.analytics.android:analytics; 4.10.4 is served, but it sends to Segment's servers, an outside service, from the moment it is built).
// A destination that analytics calls are forwarded to.
package com.segment.analytics.integrations;

public abstract class Integration<T> {

    public interface Factory {
        String key();
    }
}
