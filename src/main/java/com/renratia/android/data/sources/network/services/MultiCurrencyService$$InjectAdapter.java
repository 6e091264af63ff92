/*
 * Dagger binding for MultiCurrencyService. attach() requests the Bus and MultiCurrencyAPI bindings
 * along with BaseService's members binding. get() constructs the service from bus and api, in that
 * order, and then fills BaseService's injected members through injectMembers(). getDependencies()
 * separates what get() needs, the two constructor bindings, from what injectMembers() needs, the
 * supertype binding, so the graph can validate each. attach() must have run before either get() or
 * injectMembers(), since both use the fields it assigns.
 */
package com.renratia.android.data.sources.network.services;

import com.renratia.android.data.sources.network.api.MultiCurrencyAPI;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class MultiCurrencyService$$InjectAdapter extends Binding<MultiCurrencyService> {
  private Binding<Bus> bus;
  private Binding<MultiCurrencyAPI> api;
  private Binding<BaseService> supertype;

  public MultiCurrencyService$$InjectAdapter() {
    // The false flag makes this a non-singleton binding, and each get() call creates a new
    // service.
    super("com.renratia.android.data.sources.network.services.MultiCurrencyService", "members/com.renratia.android.data.sources.network.services.MultiCurrencyService", false, com.renratia.android.data.sources.network.services.MultiCurrencyService.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", com.renratia.android.data.sources.network.services.MultiCurrencyService.class, getClass().getClassLoader());
    api = (Binding<MultiCurrencyAPI>) linker.requestBinding("com.renratia.android.data.sources.network.api.MultiCurrencyAPI", com.renratia.android.data.sources.network.services.MultiCurrencyService.class, getClass().getClassLoader());
    supertype = (Binding<BaseService>) linker.requestBinding("members/com.renratia.android.data.sources.network.services.BaseService", com.renratia.android.data.sources.network.services.MultiCurrencyService.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(bus);
    getBindings.add(api);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MultiCurrencyService get() {
    // Argument order matches MultiCurrencyService's constructor, bus first.
    com.renratia.android.data.sources.network.services.MultiCurrencyService result = new com.renratia.android.data.sources.network.services.MultiCurrencyService(bus.get(), api.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.renratia.android.data.sources.network.services.MultiCurrencyService object) {
    supertype.injectMembers(object);
  }

}
