/*
 * Dagger binding for ApiHeadersInjector. Its keys name the injector class, and get() hands out an
 * instance built with the no-argument constructor.
 */
package com.renratia.android.data.sources.network.api;

import dagger.internal.Binding;

/**
 * A Binding<ApiHeadersInjector> implementation which satisfies Dagger's injection
 * requirements for ApiHeadersInjector.
 */
public final class ApiHeadersInjector$$InjectAdapter extends Binding<ApiHeadersInjector> {

    /**
     * The false argument marks the binding as not a singleton, so every get() call yields a
     * separate injector object.
     */
    public ApiHeadersInjector$$InjectAdapter() {
        super("com.renratia.android.data.sources.network.api.ApiHeadersInjector", "members/com.renratia.android.data.sources.network.api.ApiHeadersInjector", false, ApiHeadersInjector.class);
    }

    @Override public ApiHeadersInjector get() {
        return new ApiHeadersInjector();
    }
}
