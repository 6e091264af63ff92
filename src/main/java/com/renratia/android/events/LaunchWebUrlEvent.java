package com.renratia.android.events;

/**
 * Holds one URL string, set at construction and returned unchanged.
 */
public class LaunchWebUrlEvent {
    private String mUrl;

    public LaunchWebUrlEvent(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
