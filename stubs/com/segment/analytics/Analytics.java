// Stand-in for Segment analytics (com.segment.analytics.android:analytics; 4.10.4 is served, but it sends to Segment's servers, an outside service, from the moment it is built).
// It keeps the identity it is given, logs the events, and sends nothing.
package com.segment.analytics;

import android.content.Context;
import android.util.Log;

import com.segment.analytics.integrations.Integration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Analytics {

    private static final String TAG = "Analytics";

    private static Analytics singleton;

    private final String writeKey;
    private final boolean trackApplicationLifecycleEvents;
    private final boolean recordScreenViews;
    private final List<Integration.Factory> factories;
    private String userId;
    private final Map<String, Object> traits = new LinkedHashMap<>();

    private Analytics(Builder builder) {
        writeKey = builder.writeKey;
        trackApplicationLifecycleEvents = builder.trackApplicationLifecycleEvents;
        recordScreenViews = builder.recordScreenViews;
        factories = Collections.unmodifiableList(new ArrayList<>(builder.factories));
    }

    public static synchronized void setSingletonInstance(Analytics analytics) {
        if (singleton != null) {
            throw new IllegalStateException("Singleton instance already exists.");
        }
        singleton = analytics;
    }

    public static synchronized Analytics with(Context context) {
        if (singleton == null) {
            singleton = new Builder(context, "").build();
        }
        return singleton;
    }

    public synchronized void identify(String userId, Traits newTraits, Options options) {
        this.userId = userId;
        if (newTraits != null) {
            traits.putAll(newTraits);
        }
    }

    public synchronized void track(String event, Properties properties) {
        Log.d(TAG, "Not sent (analytics sending is not available): " + event + " " + properties);
    }

    public synchronized void reset() {
        userId = null;
        traits.clear();
    }

    public static class Builder {
        private final String writeKey;
        private boolean trackApplicationLifecycleEvents;
        private boolean recordScreenViews;
        private final List<Integration.Factory> factories = new ArrayList<>();

        public Builder(Context context, String writeKey) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
            this.writeKey = writeKey;
        }

        public Builder trackApplicationLifecycleEvents() {
            trackApplicationLifecycleEvents = true;
            return this;
        }

        public Builder recordScreenViews() {
            recordScreenViews = true;
            return this;
        }

        public Builder use(Integration.Factory factory) {
            factories.add(factory);
            return this;
        }

        public Analytics build() {
            return new Analytics(this);
        }
    }
}
