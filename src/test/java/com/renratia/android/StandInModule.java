package com.renratia.android;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/** Overrides the app's endpoint binding (ApiModule.provideEndpoint) with the stand-in's API URL. */
@Module(overrides = true, complete = false, library = true)
public final class StandInModule {

    @Provides @Singleton String provideEndpoint() {
        return TestPWApp.server().apiUrl();
    }
}
