package com.renratia.android.data.repositories;

import com.renratia.android.PWApp;
import com.renratia.android.session.Session;

import java.math.BigInteger;

/**
 * Base of the repositories: the signed-in user's company, the device's connection state, and the
 * data a repository holds, which clear() drops. Written in Java so that Kotlin subclasses can use
 * both companyId and getCompanyId(), isConnected and isConnected().
 */
public abstract class BaseRepository {

    /**
     * The company of the stored session; null when nobody is signed in.
     */
    public BigInteger getCompanyId() {
        return Session.Companion.getCompanyId();
    }

    public boolean isConnected() {
        return PWApp.get().getConnectivityUtil().isDeviceOnline();
    }

    /**
     * How long, in milliseconds, data a repository caches stays fresh; 0 for one that caches
     * nothing.
     */
    public long getCacheExpirationPolicy() {
        return 0L;
    }

    public abstract void clear();
}
