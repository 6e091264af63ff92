/*
 * Dagger binding for HttpLoggingInjector. Because of the false singleton flag, each get() call
 * builds a new instance with the no-argument constructor.
 */
package com.renratia.android.data.sources.network.api;

import dagger.internal.Binding;

/**
 * A Binding<HttpLoggingInjector> implementation which satisfies Dagger's injection
 * requirements for HttpLoggingInjector.
 */
public final class HttpLoggingInjector$$InjectAdapter extends Binding<HttpLoggingInjector> {

    public HttpLoggingInjector$$InjectAdapter() {
        super("com.renratia.android.data.sources.network.api.HttpLoggingInjector", "members/com.renratia.android.data.sources.network.api.HttpLoggingInjector", false, HttpLoggingInjector.class);
    }

    @Override public HttpLoggingInjector get() {
        return new HttpLoggingInjector();
    }
}
