// Stand-in for Intercom (io.intercom.android:intercom-sdk-base; the served 10.6.0 needs Compose 1.0.2 and viewbinding 7.0.2, which are not served).
// Keeps the push token it is given and tells Intercom's pushes (data "receiver" = "intercom_sdk") from others;
// such a push is only logged, as the messenger is not available.
package io.intercom.android.sdk.push;

import android.app.Application;
import android.util.Log;

import java.util.Map;

public class IntercomPushClient {

    private static final String TAG = "IntercomPushClient";

    private static String token;

    public void sendTokenToIntercom(Application application, String token) {
        synchronized (IntercomPushClient.class) {
            IntercomPushClient.token = token;
        }
    }

    public boolean isIntercomPush(Map<String, String> message) {
        return "intercom_sdk".equals(message.get("receiver"));
    }

    public void handlePush(Application application, Map<String, String> message) {
        Log.i(TAG, "An Intercom push was received; the messenger is not available");
    }

    public static synchronized void clearToken() {
        token = null;
    }
}
