/*
 * Provides PipelinesRepository instances through Dagger's runtime linker. attach resolves the
 * PipelinesAPIManager binding and BaseRepository's member-injection binding. get passes the
 * manager into the constructor and then calls injectMembers so inherited fields are set. Both
 * binding fields are null until attach has run.
 */
package com.renratia.android.data.repositories;

import com.renratia.android.data.sources.network.managers.PipelinesAPIManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class PipelinesRepository$$InjectAdapter extends Binding<PipelinesRepository> {
  private Binding<PipelinesAPIManager> apiManager;
  private Binding<BaseRepository> supertype;

  public PipelinesRepository$$InjectAdapter() {
    super("com.renratia.android.data.repositories.PipelinesRepository", "members/com.renratia.android.data.repositories.PipelinesRepository", true, PipelinesRepository.class);
  }

  @Override
  public void attach(Linker linker) {
    apiManager = (Binding<PipelinesAPIManager>) linker.requestBinding("com.renratia.android.data.sources.network.managers.PipelinesAPIManager", PipelinesRepository.class, getClass().getClassLoader());
    supertype = (Binding<BaseRepository>) linker.requestBinding("members/com.renratia.android.data.repositories.BaseRepository", PipelinesRepository.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The manager goes in getBindings because it is fetched with get(), while the supertype goes
    // in injectMembersBindings because only its field injection is used.
    getBindings.add(apiManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PipelinesRepository get() {
    PipelinesRepository result = new PipelinesRepository(apiManager.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PipelinesRepository object) {
    // Delegates entirely to BaseRepository's injector, since this class declares no injectable
    // fields.
    supertype.injectMembers(object);
  }

}
