package com.renratia.android.services;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.renratia.android.PWApp;
import com.renratia.android.data.sources.network.NetworkDataAccessor;
import com.renratia.android.data.sources.network.responses.APIErrorServiceResponse;
import com.renratia.android.utils.DateUtil;
import com.renratia.android.utils.LogUtil;
import com.renratia.android.utils.SharedPreferencesUtil;
import com.renratia.android.utils.StringUtil;

import io.intercom.android.sdk.push.IntercomPushClient;

/**
 * The {@link JobIntentService} for registering the device's push notification token.
 */

public class PWPushNotificationRegistrationService extends JobIntentService
{
    //region ===================== Properties =========================
    private static final String FCM_CACHE_NAME = "GcmRegistrationCache";

    /**
     * These keys are persisted on devices, so renaming them would orphan tokens and timestamps
     * already cached.
     */
    private static final String FCM_TOKEN_CACHE_KEY = "GcmToken";
    /**
     * The value is epoch milliseconds stored as a string and parsed back with Long.parseLong.
     */
    private static final String FCM_TOKEN_LAST_UPDATED_CACHE_KEY = "GcmTokenLastUpdateTimestamp";
    //endregion

    //region ======================= Class Methods ===========================
    protected static final long FCM_TOKEN_REFRESH_EXPIRATION_IN_MS = 1000 * 60 * 60 * 24; // One day.

    /**
     * Enqueue work for this service under its unique job ID.
     */
    public static void enqueueWork(Context context, Intent intent)
    {
        // Job ID 6 must stay the same for all work of this class and must not be reused by another
        // job service.
        enqueueWork(context, PWPushNotificationRegistrationService.class, 6, intent);
    }
    //endregion

    //region ======================= Lifecycle Methods ===========================
    @Override
    public void onCreate()
    {
        super.onCreate();

        PWApp.get().getActivityBus().register(this);
    }

    @Override
    public void onDestroy()
    {
        PWApp.get().getActivityBus().unregister(this);

        super.onDestroy();
    }
    //endregion

    //region ====================== JobIntentService Overrides =============================

    /**
     * This method is invoked on the worker thread with a request to process.
     *
     * @param intent The value passed to {@link #enqueueWork(Context, Intent)}.
     */
    @Override
    protected void onHandleWork(Intent intent)
    {
        String token = PWPushNotificationRegistrationService.getCachedRegistrationToken();
        // A blank token means there was no prior registration or it was cleared after an error.
        // Either way, a new token is fetched instead of reactivating.
        if (!StringUtil.INSTANCE.isBlank(token))
        {
            reactivateToken();
        }
        else
        {
            registerToken();
        }
    }
    //endregion

    //region ======================= Instance Methods ===========================

    /**
     * Fetch a FCM Token and send to Intercom and Renratia Server
     */
    private void registerToken()
    {
        // The lambda runs later, when the Task succeeds, so exceptions thrown inside it are not
        // caught by this block.
        try
        {
            LogUtil.log(LogUtil.LogLevel.Info, "Register Push Notification Token");

            fetchToken(token -> {
                sendRegistrationToServer(token);
                LogUtil.log(LogUtil.LogLevel.Info, "Fetch FMS Token");
            });
        }
        catch (Exception exception)
        {
            LogUtil.log(LogUtil.LogLevel.Info, exception, "Failed to complete token refresh");
            // If an exception happens while fetching the new token or updating our registration data
            // on a third-party server, this ensures that we'll attempt the update at a later time.
            SharedPreferencesUtil.INSTANCE.putSharedPreferences(FCM_CACHE_NAME, FCM_TOKEN_CACHE_KEY, "");
        }
    }

    /**
     * Enable the existing FCM Token with Renratia Server
     */
    private void reactivateToken()
    {
        // Within one day of the last cacheToken call, reactivation is skipped entirely.
        if (isTokenCacheExpired())
        {
            LogUtil.log(LogUtil.LogLevel.Info, "Re-activate Push Notification Token");

            PWApp.get().getNetworkDataAccessor().reactivatePushNotificationToken(
                    getCachedRegistrationToken(),
                    new NetworkDataAccessor.IPushNotificationTokenCallback() {
                        @Override
                        public void onTokenEnabled(String pushNotificationToken)
                        {
                            cacheToken(pushNotificationToken);
                        }

                        @Override
                        public void onAPIError(APIErrorServiceResponse errorServiceResponse)
                        {
                            LogUtil.log(LogUtil.LogLevel.Error, errorServiceResponse.getErrorMessage());
                        }
                    }
            );
        }
    }

    /**
     * Fetch the FCM token and hand it to the given {@link OnSuccessListener}.
     */
    public void fetchToken(OnSuccessListener<String> onSuccessListener)
    {
        // The listener sees only success. A failed getToken leaves the cache untouched, so nothing
        // records the failure.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(onSuccessListener);
    }

    public static boolean isTokenCacheExpired()
    {
        boolean isExpired = true;

        try
        {
            // A missing or non-numeric timestamp throws NumberFormatException, which counts as
            // expired. Example: a stored 1000 plus 86,400,000 gives 86,401,000.
            Long pushNotificationExpirationTime = Long.parseLong(SharedPreferencesUtil.INSTANCE.getSharedPreferencesString(FCM_CACHE_NAME, FCM_TOKEN_LAST_UPDATED_CACHE_KEY))
                    + FCM_TOKEN_REFRESH_EXPIRATION_IN_MS;

            // Uses <=, so the cache is still fresh at exactly the expiry millisecond.
            if (DateUtil.INSTANCE.getCurrentTimestampInMillis() <= pushNotificationExpirationTime)
            {
                isExpired = false;
            }

        }
        catch (NumberFormatException ignored)
        {
            // No valid cached timestamp; treat the cache as expired.
        }

        return isExpired;
    }
    //endregion

    //region ======================== Push Notification Methods ===========================

    /**
     * Send token to Intercom and Renratia Server
     *
     * @param token FCM token for the device
     */
    private void sendRegistrationToServer(String token)
    {
        // Send token to Intercom
        IntercomPushClient pushClient = new IntercomPushClient();
        // Intercom receives the token before the server responds, whatever the server's outcome.
        pushClient.sendTokenToIntercom(PWApp.get(), token);

        // Send token to Renratia Server
        PWApp.get().getNetworkDataAccessor().registerPushNotificationToken(
                token,
                new NetworkDataAccessor.IPushNotificationTokenCallback()
                {
                    @Override
                    public void onTokenEnabled(String pushNotificationToken)
                    {
                        cacheToken(pushNotificationToken);
                    }

                    @Override
                    public void onAPIError(APIErrorServiceResponse apiErrorServiceResponse)
                    {
                        LogUtil.log(LogUtil.LogLevel.Error, apiErrorServiceResponse.getErrorMessage());
                    }
                });
    }

    /**
     * Called only from server success callbacks, and it stores the token those callbacks return.
     */
    private static void cacheToken(String pushNotificationToken)
    {
        String cacheUpdateTimestamp = String.valueOf(DateUtil.INSTANCE.getCurrentTimestampInMillis());
        SharedPreferencesUtil.INSTANCE.putSharedPreferences(FCM_CACHE_NAME, FCM_TOKEN_CACHE_KEY, pushNotificationToken);
        SharedPreferencesUtil.INSTANCE.putSharedPreferences(FCM_CACHE_NAME, FCM_TOKEN_LAST_UPDATED_CACHE_KEY, cacheUpdateTimestamp);
    }

    public static String getCachedRegistrationToken()
    {
        return SharedPreferencesUtil.INSTANCE.getSharedPreferencesString(FCM_CACHE_NAME, FCM_TOKEN_CACHE_KEY);
    }

    public static String getCachedRegistrationTokenLastUpdateTimestamp()
    {
        return SharedPreferencesUtil.INSTANCE.getSharedPreferencesString(FCM_CACHE_NAME, FCM_TOKEN_LAST_UPDATED_CACHE_KEY);
    }

    /**
     * Only the token is removed. The timestamp stays, but a blank token sends onHandleWork down
     * the registration path.
     */
    public static void clearCachedRegistrationToken()
    {
        SharedPreferencesUtil.INSTANCE.removeSharedPreferences(FCM_CACHE_NAME, FCM_TOKEN_CACHE_KEY);
    }
    //endregion
}
