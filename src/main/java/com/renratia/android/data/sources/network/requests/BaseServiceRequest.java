/*
 * Common base for network request containers. It holds a referrer, the callback that receives
 * results and an operation type, and offers a cache key hook that subclasses can override.
 */
package com.renratia.android.data.sources.network.requests;

import com.renratia.android.data.sources.network.NetworkDataAccessor;
import com.renratia.android.utils.constants.AppConstants;

public abstract class BaseServiceRequest {
    public Object                                                referrer;
    /**
     * The callback and operation type are transient, so serialization skips them.
     */
    protected transient NetworkDataAccessor.INetworkDataAccessorCallback mCallback;
    public transient AppConstants.EntityOperationType operationType;

    //
    // Getters/Setters
    //

    public void setCallback(NetworkDataAccessor.INetworkDataAccessorCallback callback) {
        mCallback = callback;
    }

    public NetworkDataAccessor.INetworkDataAccessorCallback getCallback() {
        return mCallback;
    }

    /**
     * Returns null by default, meaning the request has no cache key unless a subclass supplies
     * one.
     */
    public String getCacheKey() {
        return null;
    }
}
