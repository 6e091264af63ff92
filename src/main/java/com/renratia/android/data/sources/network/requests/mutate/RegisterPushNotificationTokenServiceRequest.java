package com.renratia.android.data.sources.network.requests.mutate;

import com.renratia.android.data.sources.network.NetworkDataAccessor;
import com.renratia.android.data.sources.network.requests.BaseServiceRequest;

/**
 * Service request to register push notification tokens.
 */
public class RegisterPushNotificationTokenServiceRequest extends BaseServiceRequest {

    private String mToken;

    // If true, the registration should reactivate a previously deactivated token.
    private boolean mReenableToken;

    /**
     * This form leaves mReenableToken false, so the token is registered without reactivating a
     * deactivated one.
     */
    public RegisterPushNotificationTokenServiceRequest(final String token, final NetworkDataAccessor.IPushNotificationTokenCallback callback) {
        mToken = token;
        mCallback = callback;
    }

    /**
     * Constructor.
     * @param token new push notification token
     * @param reactivateToken whether or not this should reactivate a disabled token.
     * @param callback Interface to communicate response.
     */
    public  RegisterPushNotificationTokenServiceRequest(final String token, final boolean reactivateToken, final NetworkDataAccessor.IPushNotificationTokenCallback callback) {
        // Chaining first keeps the token and callback assignment in one place; the reactivate flag
        // is the only extra state.
        this(token, callback);
        mReenableToken = reactivateToken;
    }

    /**
     * Get the token to register
     * @return notification token
     */
    public String getToken() {
        return mToken;
    }

    /**
     * Returns if the token registration should reactivate a deactivated token.
     * True -- should reactivate deactivated token
     * False -- should not reactivate deactivated token
     * @return whether a deactivated token should be reactivated
     */
    public boolean shouldReactivateToken() {
        return mReenableToken;
    }

}
