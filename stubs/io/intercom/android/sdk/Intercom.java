// Stand-in for Intercom (io.intercom.android:intercom-sdk-base; the served 10.6.0 needs Compose 1.0.2 and viewbinding 7.0.2, which are not served).
// Intercom's messenger is an outside service: it is not available here, and nothing is shown or sent.
package io.intercom.android.sdk;

import android.util.Log;

public class Intercom {

    private static final String TAG = "Intercom";

    private static Intercom client;

    private Intercom() {
    }

    public static synchronized Intercom client() {
        if (client == null) {
            client = new Intercom();
        }
        return client;
    }

    public void displayMessenger() {
        Log.i(TAG, "The Intercom messenger is not available");
    }

    public void logout() {
        io.intercom.android.sdk.push.IntercomPushClient.clearToken();
    }
}
