// Stand-in for Segment analytics (com.segment.analytics.android:analytics; 4.10.4 is served, but it sends to Segment's servers, an outside service, from the moment it is built).
// A user's traits.
package com.segment.analytics;

import java.util.LinkedHashMap;

public class Traits extends LinkedHashMap<String, Object> {
}
