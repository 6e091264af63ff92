/*
 * Supplies ScopedBus instances for dependency injection. attach must run first to resolve the Bus
 * bound under the name "activity". getDependencies reports that binding, and get builds a
 * ScopedBus around the Bus it returns.
 */
package com.renratia.android.ui.activities;

import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ScopedBus$$InjectAdapter extends Binding<ScopedBus> {
  private Binding<Bus> bus;

  public ScopedBus$$InjectAdapter() {
    super("com.renratia.android.ui.activities.ScopedBus", "members/com.renratia.android.ui.activities.ScopedBus", false, ScopedBus.class);
  }

  @Override 
  public void attach(Linker linker) {
    bus = (Binding<Bus>)linker.requestBinding("@javax.inject.Named(value=activity)/com.squareup.otto.Bus", ScopedBus.class, getClass().getClassLoader());
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(bus);
  }

  @Override 
  public ScopedBus get() {
    // Each call constructs a new ScopedBus.
    return new ScopedBus(bus.get());
  }

}
