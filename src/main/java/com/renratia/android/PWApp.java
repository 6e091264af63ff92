package com.renratia.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.renratia.android.data.repositories.ActivityLogRepository;
import com.renratia.android.data.repositories.EntityRepository;
import com.renratia.android.data.repositories.EntityTypeListRepository;
import com.renratia.android.data.repositories.FeatureSettingsRepository;
import com.renratia.android.data.repositories.PipelinesRepository;
import com.renratia.android.data.repositories.RelatedLinksRepository;
import com.renratia.android.data.repositories.SortListRepository;
import com.renratia.android.data.sources.network.NetworkDataAccessor;
import com.renratia.android.data.sources.network.services.BaseService;
import com.renratia.android.modules.ApiModule;
import com.renratia.android.modules.AppModule;
import com.renratia.android.modules.IAppContainer;
import com.renratia.android.modules.UiModule;
import com.renratia.android.observers.CallContentObserver;
import com.renratia.android.observers.SmsContentObserver;
import com.renratia.android.receivers.ConnectionChangeReceiver;
import com.renratia.android.services.BackgroundPrefetchDataService;
import com.renratia.android.utils.ImageUtil;
import com.renratia.android.utils.PWConnectivityUtil;
import com.renratia.android.utils.analytics.AnalyticsTracker;
import com.renratia.android.utils.toggles.FeatureTogglesUtil;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import javax.inject.Inject;

import dagger.ObjectGraph;
import retrofit2.Retrofit;

/**
 * The application: owns the Dagger object graph and the two Otto buses, tracks the current
 * activity, and shows app-wide snackbars. Written in Java so that Kotlin callers can use both the
 * property form (PWApp.get().activityBus, PWApp.context) and the getter form of each member.
 */
public class PWApp extends Application {

    /** The running application; Kotlin reads it as PWApp.context. */
    public static Context context;

    private static PWApp instance;

    private ObjectGraph objectGraph;

    // The plain bus carries service requests and responses; the activity bus carries UI events,
    // delivered on the main thread whatever thread posts them, as their handlers touch views.
    private final Bus serviceBus = new Bus(ThreadEnforcer.ANY);
    private final Bus activityBus = new MainThreadBus();

    /** A bus that hands a post from another thread to the main looper. */
    protected static class MainThreadBus extends Bus {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        public MainThreadBus() {
            super(ThreadEnforcer.ANY);
        }

        @Override
        public void post(Object event) {
            if (Looper.myLooper() == Looper.getMainLooper()) super.post(event);
            else mainHandler.post(() -> super.post(event));
        }
    }

    private Activity currentActivity;
    private int startedActivities;

    @Inject
    IAppContainer appContainer;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;

        objectGraph = createObjectGraph(new ApiModule(), new UiModule(), new AppModule(this));
        objectGraph.inject(this);
        for (BaseService service : objectGraph.get(NetworkDataAccessor.class).getAllServices()) {
            getServiceBus().register(service);
        }

        FeatureTogglesUtil.INSTANCE.setup();
        ImageUtil.INSTANCE.initImageLoader(this);
        objectGraph.get(AnalyticsTracker.class).initialize();
        registerActivityLifecycleCallbacks(new CurrentActivityTracker());
        registerReceiver(new ConnectionChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        BackgroundPrefetchDataService.Companion.scheduleBackgroundPrefetchJobs(this);
        CallContentObserver.Companion.observeFromStart(this);
        SmsContentObserver.Companion.observeFromStart(this);
    }

    // Static access

    public static PWApp get() {
        return instance;
    }

    public static PWApp get(Context context) {
        return (PWApp) context.getApplicationContext();
    }

    public static Context getContext() {
        return instance;
    }

    public static void showSnackbar(String message) {
        showSnackbar(null, message, Snackbar.LENGTH_LONG, null, null);
    }

    public static void showSnackbar(String message, int duration) {
        showSnackbar(null, message, duration, null, null);
    }

    public static void showSnackbar(String message, int duration, String actionName, View.OnClickListener action) {
        showSnackbar(null, message, duration, actionName, action);
    }

    public static void showSnackbar(Context context, String message) {
        showSnackbar(context, message, Snackbar.LENGTH_LONG, null, null);
    }

    public static void showSnackbar(Context context, String message, int duration) {
        showSnackbar(context, message, duration, null, null);
    }

    /**
     * Shows the message over the given activity, or over the current one when the context is not
     * an activity. Does nothing when there is no message or no activity to show it in.
     */
    public static void showSnackbar(Context context, String message, int duration, String actionName, View.OnClickListener action) {
        PWApp app = get();
        Activity activity = context instanceof Activity ? (Activity) context : app.currentActivity;
        if (message == null || activity == null) {
            return;
        }
        ViewGroup container = app.appContainer.get(activity, app);
        if (container == null) {
            return;
        }
        Snackbar snackbar = Snackbar.make(container, message, duration);
        if (actionName != null && action != null) {
            snackbar.setAction(actionName, action);
        }
        snackbar.show();
    }

    // Object graph

    /**
     * Builds the object graph from the app's modules. A run or a test may add a module that
     * overrides one of their bindings, such as the API endpoint.
     */
    protected ObjectGraph createObjectGraph(Object... modules) {
        return ObjectGraph.create(modules);
    }

    public void inject(Object object) {
        objectGraph.inject(object);
    }

    public Bus getActivityBus() {
        return activityBus;
    }

    public Bus getServiceBus() {
        return serviceBus;
    }

    public Gson getEntityDeserializingGson() {
        return objectGraph.get(Gson.class);
    }

    public Retrofit getRestAdapter() {
        return objectGraph.get(Retrofit.class);
    }

    public NetworkDataAccessor getNetworkDataAccessor() {
        return objectGraph.get(NetworkDataAccessor.class);
    }

    public PWConnectivityUtil getConnectivityUtil() {
        return objectGraph.get(PWConnectivityUtil.class);
    }

    public ActivityLogRepository getActivityLogDataRepository() {
        return objectGraph.get(ActivityLogRepository.class);
    }

    public EntityTypeListRepository getEntityTypeListRepository() {
        return objectGraph.get(EntityTypeListRepository.class);
    }

    public EntityRepository getEntityRepository() {
        return objectGraph.get(EntityRepository.class);
    }

    public SortListRepository getSortListRepository() {
        return objectGraph.get(SortListRepository.class);
    }

    public RelatedLinksRepository getRelatedLinksRepository() {
        return objectGraph.get(RelatedLinksRepository.class);
    }

    public FeatureSettingsRepository getFeatureSettingsRepository() {
        return objectGraph.get(FeatureSettingsRepository.class);
    }

    public PipelinesRepository getPipelineStatisticsDataRepository() {
        return objectGraph.get(PipelinesRepository.class);
    }

    // Activities

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public boolean isAppInForeground() {
        return startedActivities > 0;
    }

    private class CurrentActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            currentActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    }
}
