package com.renratia.android.modules;

import android.app.Application;
import android.content.Context;

import com.renratia.android.PWApp;
import com.renratia.android.utils.analytics.AnalyticsTracker;
import com.renratia.android.utils.analytics.SegmentAnalyticsTracker;
import com.squareup.otto.Bus;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Module that binds what ApiModule and UiModule request but do not provide: the application, its
 * context, the analytics tracker and the two Otto buses PWApp owns. Its injects list (every class
 * that calls inject(this) or that PWApp gets from the graph) is kept as key strings in
 * AppModule$$ModuleAdapter, so that classes left out of a build do not break this one.
 */
@Module(
   complete = false,
   library = true
 )
public class AppModule {

    private final PWApp app;

    public AppModule(PWApp app) {
        this.app = app;
    }

    @Provides
    Application provideApplication() {
        return app;
    }

    @Provides
    Context provideContext() {
        return app;
    }

    @Provides
    @Singleton
    AnalyticsTracker provideAnalyticsTracker() {
        return new SegmentAnalyticsTracker(app);
    }

    @Provides
    Bus provideServiceBus() {
        return app.getServiceBus();
    }

    @Provides
    @Named("activity")
    Bus provideActivityBus() {
        return app.getActivityBus();
    }
}
