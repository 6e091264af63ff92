/*
 * Dagger binding that produces AssociationsService instances. attach() resolves the
 * AssociationsAPI and Bus bindings, plus BaseService's members binding. get() builds a new
 * service, passing api and then bus to match that class's constructor order, and then injects
 * BaseService's members. getDependencies() lists the two constructor bindings under get() and the
 * supertype binding under injectMembers(), so the graph can check them before use. Calling get()
 * or injectMembers() before attach() would hit null binding fields.
 */
package com.renratia.android.data.sources.network.services;

import com.renratia.android.data.sources.network.api.AssociationsAPI;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class AssociationsService$$InjectAdapter extends Binding<AssociationsService> {
  private Binding<AssociationsAPI> api;
  private Binding<Bus> bus;
  private Binding<BaseService> supertype;

  public AssociationsService$$InjectAdapter() {
    // Not a singleton (the false flag), and get() always constructs a fresh service.
    super("com.renratia.android.data.sources.network.services.AssociationsService", "members/com.renratia.android.data.sources.network.services.AssociationsService", false, com.renratia.android.data.sources.network.services.AssociationsService.class);
  }

  @Override
  public void attach(Linker linker) {
    api = (Binding<AssociationsAPI>) linker.requestBinding("com.renratia.android.data.sources.network.api.AssociationsAPI", com.renratia.android.data.sources.network.services.AssociationsService.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", com.renratia.android.data.sources.network.services.AssociationsService.class, getClass().getClassLoader());
    supertype = (Binding<BaseService>) linker.requestBinding("members/com.renratia.android.data.sources.network.services.BaseService", com.renratia.android.data.sources.network.services.AssociationsService.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(api);
    getBindings.add(bus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AssociationsService get() {
    // The order is api then bus, the reverse of the other service adapters, because
    // AssociationsService's constructor takes them that way.
    com.renratia.android.data.sources.network.services.AssociationsService result = new com.renratia.android.data.sources.network.services.AssociationsService(api.get(), bus.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.renratia.android.data.sources.network.services.AssociationsService object) {
    supertype.injectMembers(object);
  }

}
