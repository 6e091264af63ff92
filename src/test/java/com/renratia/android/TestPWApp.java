package com.renratia.android;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.renratia.crmserver.CrmServer;
import com.squareup.otto.Bus;

import java.io.IOException;
import java.util.Arrays;

import dagger.ObjectGraph;

/**
 * The app as the tests and the start command run it: Robolectric takes this class in place of the
 * manifest's PWApp (its "Test" + name rule). Its object graph is the app's own, with one module
 * more that points the API endpoint at the CRM server's stand-in on 127.0.0.1, started on first
 * use and kept for the run.
 */
public class TestPWApp extends PWApp {

    private static CrmServer server;

    // On a device Retrofit answers the services' calls on the main thread, where their callbacks touch views; on the
    // host JVM it answers on OkHttp's threads. The service bus hands the answers to the main thread, as a device does.
    private final Bus serviceBus = new MainThreadBus();
    private static ObjectGraph graph;

    public static synchronized CrmServer server() {
        if (server == null) {
            CrmServer started = new CrmServer();
            try {
                started.start(Integer.getInteger("crm.port", 0));
            } catch (IOException e) {
                throw new IllegalStateException("The CRM server stand-in did not start", e);
            }
            server = started;
        }
        return server;
    }

    @Override
    public void onCreate() {
        // Robolectric registers the manifest's androidx.startup provider, but WorkManager's initializer does not
        // run there; the app's workers (contact sync, auto-logging) need it, so start it as the provider would.
        try {
            WorkManager.getInstance(this);
        } catch (IllegalStateException notStarted) {
            WorkManager.initialize(this, new Configuration.Builder().build());
        }
        // A device creates the manifest's providers at start; Robolectric only on first use. Picasso's gives it its
        // context (the file preview), so it is started here.
        getContentResolver().acquireContentProviderClient("com.renratia.android.com.squareup.picasso").close();
        super.onCreate();
    }

    @Override
    public Bus getServiceBus() {
        return serviceBus;
    }

    /** The running app's object graph. */
    public static ObjectGraph graph() {
        return graph;
    }

    @Override
    protected ObjectGraph createObjectGraph(Object... modules) {
        Object[] all = Arrays.copyOf(modules, modules.length + 1);
        all[modules.length] = new StandInModule();
        graph = super.createObjectGraph(all);
        return graph;
    }
}
