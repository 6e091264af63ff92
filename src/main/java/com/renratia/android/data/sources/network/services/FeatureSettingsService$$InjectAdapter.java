/*
 * Gives Dagger's linker a way to create FeatureSettingsService. attach requests bindings for the
 * Bus and FeatureSettingsAPI constructor arguments and for BaseService's members. getDependencies
 * hands them to the linker for validation. get constructs the service from the resolved values and
 * then injects the superclass fields. Until attach has run the binding fields are null, so get and
 * injectMembers depend on it being called first.
 */
package com.renratia.android.data.sources.network.services;

import com.renratia.android.data.sources.network.api.FeatureSettingsAPI;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Provides the FeatureSettingsService
 */
public final class FeatureSettingsService$$InjectAdapter extends Binding<FeatureSettingsService> {
  private Binding<Bus> bus;
  private Binding<FeatureSettingsAPI> api;
  private Binding<BaseService> supertype;

  public FeatureSettingsService$$InjectAdapter() {
    // The false argument keeps this from being a singleton, so a new FeatureSettingsService comes
    // from every get call.
    super("com.renratia.android.data.sources.network.services.FeatureSettingsService", "members/com.renratia.android.data.sources.network.services.FeatureSettingsService", false, FeatureSettingsService.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", FeatureSettingsService.class, getClass().getClassLoader());
    api = (Binding<FeatureSettingsAPI>) linker.requestBinding("com.renratia.android.data.sources.network.api.FeatureSettingsAPI", FeatureSettingsService.class, getClass().getClassLoader());
    // Under the "members/" key only BaseService's field injection is requested; the false flag
    // lets that class declare no injected fields.
    supertype = (Binding<BaseService>) linker.requestBinding("members/com.renratia.android.data.sources.network.services.BaseService", FeatureSettingsService.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(bus);
    getBindings.add(api);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FeatureSettingsService get() {
    FeatureSettingsService result = new FeatureSettingsService(bus.get(), api.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FeatureSettingsService object) {
    supertype.injectMembers(object);
  }

}
