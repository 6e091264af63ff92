/*
 * Builds SuggestedContactService for the Dagger 1 object graph. attach resolves bindings from the
 * Linker for the bus, the API and the member injection of BaseService, and getDependencies reports
 * them. get calls the constructor with the two resolved values, then runs member injection through
 * the superclass binding. attach has to run before get or injectMembers, because the three binding
 * fields stay null until it does.
 */
package com.renratia.android.data.sources.network.services;

import com.renratia.android.data.sources.network.api.SuggestedContactAPI;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class SuggestedContactService$$InjectAdapter extends Binding<SuggestedContactService> {
    private Binding<Bus> bus;
    private Binding<SuggestedContactAPI> api;
    private Binding<BaseService> supertype;

    public SuggestedContactService$$InjectAdapter() {
        // The keys name the class for provision and for member injection, and the false flag
        // leaves the binding unscoped, so each get builds a fresh service.
        super("com.renratia.android.data.sources.network.services.SuggestedContactService", "members/com.renratia.android.data.sources.network.services.SuggestedContactService", false, SuggestedContactService.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @SuppressWarnings("unchecked") @Override public void attach(Linker linker) {
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", SuggestedContactService.class, getClass().getClassLoader());
        api = (Binding<SuggestedContactAPI>) linker.requestBinding("com.renratia.android.data.sources.network.api.SuggestedContactAPI", SuggestedContactService.class, getClass().getClassLoader());
        // The "members/" key requests only field injection for BaseService, not a way to construct
        // it, so it can fill an object that get has already built.
        supertype = (Binding<BaseService>) linker.requestBinding("members/com.renratia.android.data.sources.network.services.BaseService", SuggestedContactService.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to obtain dependency information.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(bus);
        getBindings.add(api);
        // The superclass binding goes in the members set because it is only used to inject into an
        // existing instance, never to provide one.
        injectMembersBindings.add(supertype);
    }

    @Override public SuggestedContactService get() {
        // Constructor arguments come from the attached bindings, and injectMembers then fills
        // whatever BaseService injects into fields after construction.
        SuggestedContactService result = new SuggestedContactService(bus.get(), api.get());
        injectMembers(result);
        return result;
    }

    @Override public void injectMembers(SuggestedContactService object) {
        supertype.injectMembers(object);
    }

}
