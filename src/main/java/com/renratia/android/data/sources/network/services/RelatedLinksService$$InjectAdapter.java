/*
 * Lets Dagger's linker produce RelatedLinksService. attach resolves bindings for the Bus and the
 * RelatedLinksAPIService constructor arguments and for BaseService's members. getDependencies
 * lists them for graph checks. get invokes the constructor and then performs superclass field
 * injection on the result. Because the binding fields are set only in attach, it must come before
 * get or injectMembers.
 */
package com.renratia.android.data.sources.network.services;

import com.renratia.android.data.sources.network.api.RelatedLinksAPIService;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Provides the RelatedLinksService
 */
public final class RelatedLinksService$$InjectAdapter extends Binding<RelatedLinksService> {
  private Binding<Bus> bus;
  private Binding<RelatedLinksAPIService> api;
  private Binding<BaseService> supertype;

  public RelatedLinksService$$InjectAdapter() {
    // With false this binding is not a singleton, so each get call creates a new
    // RelatedLinksService.
    super("com.renratia.android.data.sources.network.services.RelatedLinksService", "members/com.renratia.android.data.sources.network.services.RelatedLinksService", false, RelatedLinksService.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", RelatedLinksService.class, getClass().getClassLoader());
    api = (Binding<RelatedLinksAPIService>) linker.requestBinding("com.renratia.android.data.sources.network.api.RelatedLinksAPIService", RelatedLinksService.class, getClass().getClassLoader());
    // The "members/" key asks for BaseService field injection only, and the false flag allows
    // BaseService to have no injected fields.
    supertype = (Binding<BaseService>) linker.requestBinding("members/com.renratia.android.data.sources.network.services.BaseService", RelatedLinksService.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(bus);
    getBindings.add(api);
    injectMembersBindings.add(supertype);
  }

  @Override
  public RelatedLinksService get() {
    RelatedLinksService result = new RelatedLinksService(bus.get(), api.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(RelatedLinksService object) {
    supertype.injectMembers(object);
  }

}
