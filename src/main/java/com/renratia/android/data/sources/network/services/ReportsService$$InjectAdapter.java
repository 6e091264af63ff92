/*
 * Dagger binding that creates ReportsService objects. attach() links the Bus and ReportsAPIService
 * bindings and BaseService's members binding. get() passes bus and api to the constructor in that
 * order, then runs injectMembers(), which delegates to the supertype binding so that BaseService's
 * injected fields are filled. getDependencies() reports the constructor bindings for get() and the
 * supertype binding for injectMembers(), so the graph can verify them. attach() must come before
 * get() or injectMembers(), or those fields are still null.
 */
package com.renratia.android.data.sources.network.services;

import com.renratia.android.data.sources.network.api.ReportsAPIService;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ReportsService$$InjectAdapter extends Binding<ReportsService> {
  private Binding<Bus> bus;
  private Binding<ReportsAPIService> api;
  private Binding<BaseService> supertype;

  public ReportsService$$InjectAdapter() {
    // Declared non-singleton through the false flag, and get() returns a new ReportsService each
    // time.
    super("com.renratia.android.data.sources.network.services.ReportsService", "members/com.renratia.android.data.sources.network.services.ReportsService", false, com.renratia.android.data.sources.network.services.ReportsService.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", com.renratia.android.data.sources.network.services.ReportsService.class, getClass().getClassLoader());
    api = (Binding<ReportsAPIService>) linker.requestBinding("com.renratia.android.data.sources.network.api.ReportsAPIService", com.renratia.android.data.sources.network.services.ReportsService.class, getClass().getClassLoader());
    supertype = (Binding<BaseService>) linker.requestBinding("members/com.renratia.android.data.sources.network.services.BaseService", com.renratia.android.data.sources.network.services.ReportsService.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(bus);
    getBindings.add(api);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ReportsService get() {
    // bus then api, matching ReportsService's constructor.
    com.renratia.android.data.sources.network.services.ReportsService result = new com.renratia.android.data.sources.network.services.ReportsService(bus.get(), api.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.renratia.android.data.sources.network.services.ReportsService object) {
    supertype.injectMembers(object);
  }

}
