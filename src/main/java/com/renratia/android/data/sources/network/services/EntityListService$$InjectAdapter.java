/*
 * Supplies EntityListService instances to Dagger's linker. attach resolves bindings for the Bus
 * and ListAPI constructor arguments and for the members binding of BaseService. getDependencies
 * reports those three so the graph can be checked. get builds the service through its constructor
 * and then runs field injection for the superclass. attach must run before get or injectMembers,
 * because the three binding fields stay null until then.
 */
package com.renratia.android.data.sources.network.services;

import com.renratia.android.data.sources.network.api.ListAPI;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Provides the EntityListService
 */
public final class EntityListService$$InjectAdapter extends Binding<EntityListService> {
  private Binding<Bus> bus;
  private Binding<ListAPI> api;
  private Binding<BaseService> supertype;

  public EntityListService$$InjectAdapter() {
    // The false flag marks this binding as not a singleton, so every get call builds a new
    // EntityListService.
    super("com.renratia.android.data.sources.network.services.EntityListService", "members/com.renratia.android.data.sources.network.services.EntityListService", false, EntityListService.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", EntityListService.class, getClass().getClassLoader());
    api = (Binding<ListAPI>) linker.requestBinding("com.renratia.android.data.sources.network.api.ListAPI", EntityListService.class, getClass().getClassLoader());
    // The "members/" key asks only for field injection of the superclass, not for a way to
    // construct it; the false flag lets BaseService have no injected fields at all.
    supertype = (Binding<BaseService>) linker.requestBinding("members/com.renratia.android.data.sources.network.services.BaseService", EntityListService.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(bus);
    getBindings.add(api);
    injectMembersBindings.add(supertype);
  }

  @Override
  public EntityListService get() {
    EntityListService result = new EntityListService(bus.get(), api.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EntityListService object) {
    supertype.injectMembers(object);
  }

}
