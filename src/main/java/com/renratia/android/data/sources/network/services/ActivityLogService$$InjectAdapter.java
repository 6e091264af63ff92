/*
 * Dagger binding that builds ActivityLogService instances. attach asks the linker for bindings of
 * the Bus, the ActivityLogAPIService and the BaseService members. getDependencies reports those
 * bindings for graph validation. get constructs the service from the first two and then injects
 * members through the third. attach has to run before get or injectMembers, since the binding
 * fields start null.
 */
package com.renratia.android.data.sources.network.services;

import com.renratia.android.data.sources.network.api.ActivityLogAPIService;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A Binding to inject the ActivityLogService
 */
public final class ActivityLogService$$InjectAdapter extends Binding<ActivityLogService> {
    private Binding<Bus> bus;
    private Binding<ActivityLogAPIService> api;
    private Binding<BaseService> supertype;

    public ActivityLogService$$InjectAdapter() {
        // The first key looks this binding up for provision, the second for members injection;
        // false marks the binding as not a singleton, so each get builds a new service.
        super("com.renratia.android.data.sources.network.services.ActivityLogService",
                "members/com.renratia.android.data.sources.network.services.ActivityLogService",
                false,
                ActivityLogService.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        bus = (Binding<Bus>)linker.requestBinding(
                "com.squareup.otto.Bus",
                ActivityLogService.class,
                getClass().getClassLoader());
        api = (Binding<ActivityLogAPIService>)linker.requestBinding(
                "com.renratia.android.data.sources.network.api.ActivityLogAPIService",
                ActivityLogService.class,
                getClass().getClassLoader());
        // The members/ prefix requests a members-injection binding for the superclass rather than
        // a provider; the two flags relax the linker's checks, as BaseService declares no injected
        // fields of its own.
        supertype = (Binding<BaseService>)linker.requestBinding(
                "members/com.renratia.android.data.sources.network.services.BaseService",
                ActivityLogService.class,
                getClass().getClassLoader(),
                false,
                true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Constructor dependencies go in the first set and the superclass members binding in the
        // second, matching how get uses them.
        getBindings.add(bus);
        getBindings.add(api);
        injectMembersBindings.add(supertype);
    }

    @Override
    public ActivityLogService get() {
        // Constructor injection comes first, then members injection delegated to the BaseService
        // binding.
        ActivityLogService result = new ActivityLogService(bus.get(), api.get());
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ActivityLogService object) {
        supertype.injectMembers(object);
    }
}
