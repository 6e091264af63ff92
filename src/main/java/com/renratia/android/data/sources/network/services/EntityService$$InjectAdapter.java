/*
 * Lets Dagger's linker build EntityService. attach looks up bindings for the Bus and the
 * EntityAPIService constructor arguments and for BaseService's members. getDependencies exposes
 * them for graph checks. get calls the constructor with the resolved values and then applies the
 * superclass field injection. The binding fields are only filled by attach, so it has to precede
 * get and injectMembers.
 */
package com.renratia.android.data.sources.network.services;

import com.renratia.android.data.sources.network.api.EntityAPIService;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Provides the EntityService
 */
public final class EntityService$$InjectAdapter extends Binding<EntityService> {
  private Binding<Bus> bus;
  private Binding<EntityAPIService> api;
  private Binding<BaseService> supertype;

  public EntityService$$InjectAdapter() {
    // Passing false means no singleton, so each get call returns a new EntityService.
    super("com.renratia.android.data.sources.network.services.EntityService", "members/com.renratia.android.data.sources.network.services.EntityService", false, EntityService.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", EntityService.class, getClass().getClassLoader());
    api = (Binding<EntityAPIService>) linker.requestBinding("com.renratia.android.data.sources.network.api.EntityAPIService", EntityService.class, getClass().getClassLoader());
    // The "members/" key requests only field injection for BaseService; with the false flag,
    // BaseService needs no injected fields.
    supertype = (Binding<BaseService>) linker.requestBinding("members/com.renratia.android.data.sources.network.services.BaseService", EntityService.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(bus);
    getBindings.add(api);
    injectMembersBindings.add(supertype);
  }

  @Override
  public EntityService get() {
    EntityService result = new EntityService(bus.get(), api.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EntityService object) {
    supertype.injectMembers(object);
  }

}
