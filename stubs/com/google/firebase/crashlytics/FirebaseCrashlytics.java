// Stand-in for FirebaseCrashlytics (com.google.firebase:firebase-crashlytics): crash reporting is an outside
// service that needs the project's own Firebase credentials. This one keeps the user id and custom keys it
// is given and writes logs and recorded exceptions to the device log; nothing is sent anywhere.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";

    private static FirebaseCrashlytics instance;

    private final Map<String, String> customKeys = new LinkedHashMap<>();
    private String userId;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public synchronized void setUserId(String identifier) {
        userId = identifier;
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public synchronized void setCustomKey(String key, boolean value) {
        customKeys.put(key, Boolean.toString(value));
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "Non-fatal exception (not reported: crash reporting is not available)", throwable);
    }

    public void log(String message) {
        Log.i(TAG, message);
    }
}
