/*
 * Dagger binding that builds AddressService. attach() looks up the Bus and AddressAPI bindings and
 * BaseService's members binding. get() then constructs the service from the first two and injects
 * BaseService's members into it. getDependencies() reports the two constructor bindings as needed
 * by get() and the supertype binding as needed by injectMembers(), which lets the object graph
 * validate them. attach() has to run first, because get() and injectMembers() read the fields it
 * sets and would otherwise fail on null.
 */
package com.renratia.android.data.sources.network.services;

import com.renratia.android.data.sources.network.api.AddressAPI;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class AddressService$$InjectAdapter extends Binding<AddressService> {
  private Binding<Bus> bus;
  private Binding<AddressAPI> api;
  private Binding<BaseService> supertype;

  public AddressService$$InjectAdapter() {
    // The false flag marks the binding as non-singleton, and get() creates a new AddressService on
    // every call; the members/ key identifies field injection rather than construction.
    super("com.renratia.android.data.sources.network.services.AddressService", "members/com.renratia.android.data.sources.network.services.AddressService", false, com.renratia.android.data.sources.network.services.AddressService.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", com.renratia.android.data.sources.network.services.AddressService.class, getClass().getClassLoader());
    api = (Binding<AddressAPI>) linker.requestBinding("com.renratia.android.data.sources.network.api.AddressAPI", com.renratia.android.data.sources.network.services.AddressService.class, getClass().getClassLoader());
    supertype = (Binding<BaseService>) linker.requestBinding("members/com.renratia.android.data.sources.network.services.BaseService", com.renratia.android.data.sources.network.services.AddressService.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(bus);
    getBindings.add(api);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AddressService get() {
    // Arguments follow AddressService's constructor order, bus first and then api.
    com.renratia.android.data.sources.network.services.AddressService result = new com.renratia.android.data.sources.network.services.AddressService(bus.get(), api.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.renratia.android.data.sources.network.services.AddressService object) {
    supertype.injectMembers(object);
  }

}
