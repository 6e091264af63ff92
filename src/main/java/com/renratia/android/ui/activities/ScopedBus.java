/*
 * Wraps the Bus named "activity" and remembers its subscribers in a set, mirroring them onto the
 * bus only while active. resume() sets the flag and registers all remembered objects, and pause()
 * clears it and unregisters them. register and unregister always update the set but touch the bus
 * only while active. post goes straight to the bus whatever the flag says.
 */
package com.renratia.android.ui.activities;

import com.renratia.android.utils.PWLogUtil;
import com.squareup.otto.Bus;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Keeps track of subscribers and registers them with the bus only while the scope is active.
 */
public class ScopedBus {
    private final Bus bus;
    /**
     * Starts false, so objects registered before the first resume() reach the bus only then.
     */
    private boolean active;
    private final Set<Object> objects = new HashSet<>();

    @Inject
    ScopedBus(@Named("activity") Bus bus) {
        this.bus = bus;
    }

    public void register(Object object) {
        objects.add(object);
        if (active) {
            bus.register(object);
        }
    }

    public void unregister(Object object) {
        // Unknown objects are logged and ignored rather than passed to the bus.
        if (!isRegistered(object)) {
            PWLogUtil.log(PWLogUtil.LogLevel.Warning, "Attempt to unregister bus that was not registered - " + object);
            return;
        }

        objects.remove(object);
        if (active) {
            bus.unregister(object);
        }
    }

    public boolean isRegistered(Object object) {
         return objects.contains(object);
    }

    public void post(Object event) {
        bus.post(event);
    }

    void pause() {
        active = false;
        for (Object object : objects) {
            bus.unregister(object);
        }
    }

    void resume() {
        active = true;
        for (Object object : objects) {
            bus.register(object);
        }
    }
}
