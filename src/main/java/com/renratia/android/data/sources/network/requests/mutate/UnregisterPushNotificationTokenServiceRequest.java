/*
 * Bundles what an unregister call needs: the push token, the company and user ids and an access
 * token, all set once in the constructor and exposed as public fields.
 */
package com.renratia.android.data.sources.network.requests.mutate;

import com.renratia.android.data.sources.network.requests.BaseServiceRequest;

import java.math.BigInteger;

/**
 * Service request to unregister push notification tokens.
 */
public class UnregisterPushNotificationTokenServiceRequest extends BaseServiceRequest {

    public String token;
    public BigInteger companyId;
    public BigInteger userId;
    public String accessToken;

    public UnregisterPushNotificationTokenServiceRequest(final String token, final BigInteger companyId, final BigInteger userId, final String accessToken) {
        this.token = token;
        this.companyId = companyId;
        this.userId = userId;
        this.accessToken = accessToken;
    }

}
