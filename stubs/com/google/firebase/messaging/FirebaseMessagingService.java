// Stand-in for FirebaseMessagingService (com.google.firebase:firebase-messaging): push delivery is an outside
// service, so nothing calls these callbacks except the app itself or a test.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
