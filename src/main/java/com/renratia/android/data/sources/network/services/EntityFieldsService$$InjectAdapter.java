/*
 * Dagger binding that produces EntityFieldsService instances. attach resolves bindings for the
 * Bus, the EntityFieldsAPIService and the BaseService members. getDependencies hands those to the
 * graph for validation. get calls the constructor with the first two and finishes by injecting
 * superclass members through the third. The binding fields are null until attach runs, so get and
 * injectMembers depend on it having been called.
 */
package com.renratia.android.data.sources.network.services;

import com.renratia.android.data.sources.network.api.EntityFieldsAPIService;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A Binding to inject the EntityFieldsService
 */
public final class EntityFieldsService$$InjectAdapter extends Binding<EntityFieldsService> {
    private Binding<Bus> bus;
    private Binding<EntityFieldsAPIService> api;
    private Binding<BaseService> supertype;

    public EntityFieldsService$$InjectAdapter() {
        // The provision key and the members/ key identify this binding for the two kinds of
        // lookup; false means it is not a singleton, so every get builds a fresh service.
        super("com.renratia.android.data.sources.network.services.EntityFieldsService",
                "members/com.renratia.android.data.sources.network.services.EntityFieldsService",
                false,
                EntityFieldsService.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        bus = (Binding<Bus>)linker.requestBinding(
                "com.squareup.otto.Bus",
                EntityFieldsService.class,
                getClass().getClassLoader());
        api = (Binding<EntityFieldsAPIService>)linker.requestBinding(
                "com.renratia.android.data.sources.network.api.EntityFieldsAPIService",
                EntityFieldsService.class,
                getClass().getClassLoader());
        // A members-injection request for the superclass; the two flags loosen the linker's
        // checks, since BaseService declares no injected fields of its own.
        supertype = (Binding<BaseService>)linker.requestBinding(
                "members/com.renratia.android.data.sources.network.services.BaseService",
                EntityFieldsService.class,
                getClass().getClassLoader(),
                false,
                true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Constructor dependencies are listed as get bindings, the superclass members binding as
        // an injectMembers binding.
        getBindings.add(bus);
        getBindings.add(api);
        injectMembersBindings.add(supertype);
    }

    @Override
    public EntityFieldsService get() {
        // The service is built through its constructor, then the superclass members binding
        // injects into it.
        EntityFieldsService result = new EntityFieldsService(bus.get(), api.get());
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(EntityFieldsService object) {
        supertype.injectMembers(object);
    }
}
