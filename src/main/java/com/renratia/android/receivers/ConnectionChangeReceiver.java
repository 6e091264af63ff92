package com.renratia.android.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.material.snackbar.Snackbar;
import com.renratia.android.PWApp;
import com.renratia.android.R;
import com.renratia.android.utils.ConnectivityUtil;
import com.renratia.android.utils.LogUtil;

import java.util.Objects;

/**
 * BroadcastReceiver to listen and handle network connection state changes.
 */

public class ConnectionChangeReceiver extends BroadcastReceiver
{
    /**
     * This method is called when the BroadcastReceiver is receiving an Intent broadcast. During this
     * time you can use the other methods on BroadcastReceiver to view/modify the current result values.
     *
     * @param context the context in which the receiver is running
     * @param intent  the intent being received
     */
    @Override
    public void onReceive(Context context, @Nullable Intent intent)
    {
        // Objects.equals tolerates a null action. Intents with any other action are ignored.
        if (intent != null && Objects.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION))
        {
            boolean isOffline;
            Bundle extras = intent.getExtras();

            // Prefer the broadcast's own no-connectivity flag. Only when it is absent is the
            // device's current state queried.
            if (extras != null && extras.containsKey(ConnectivityManager.EXTRA_NO_CONNECTIVITY))
            {
                isOffline = extras.getBoolean(ConnectivityManager.EXTRA_NO_CONNECTIVITY);
            }
            else
            {
                isOffline = !ConnectivityUtil.INSTANCE.isDeviceOnline();
            }

            LogUtil.log(LogUtil.LogLevel.Info, "Connection change occurred! Offline: " + isOffline);

            // Only going offline produces feedback. Regaining a connection neither shows anything
            // nor dismisses the indefinite snackbar from here.
            if (isOffline)
            {
                PWApp.showSnackbar(context.getString(R.string.error_network_connection), Snackbar.LENGTH_INDEFINITE);
            }
        }
    }
}
