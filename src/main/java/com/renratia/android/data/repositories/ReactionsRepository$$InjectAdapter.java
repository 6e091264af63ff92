/*
 * Builds ReactionsRepository for Dagger's runtime graph. attach asks the linker for the
 * ReactionsAPIManager binding and for BaseRepository's member binding. get constructs the
 * repository with the resolved manager and then runs member injection through the supertype
 * binding. attach has to come first, because both fields stay null until it runs.
 */
package com.renratia.android.data.repositories;

import com.renratia.android.data.sources.network.managers.ReactionsAPIManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ReactionsRepository$$InjectAdapter extends Binding<ReactionsRepository> {
  private Binding<ReactionsAPIManager> apiManager;
  private Binding<BaseRepository> supertype;

  public ReactionsRepository$$InjectAdapter() {
    // The provider key and the members/ key both name ReactionsRepository, and the true flag
    // requests singleton scope.
    super("com.renratia.android.data.repositories.ReactionsRepository", "members/com.renratia.android.data.repositories.ReactionsRepository", true, ReactionsRepository.class);
  }

  @Override
  public void attach(Linker linker) {
    apiManager = (Binding<ReactionsAPIManager>) linker.requestBinding("com.renratia.android.data.sources.network.managers.ReactionsAPIManager", ReactionsRepository.class, getClass().getClassLoader());
    supertype = (Binding<BaseRepository>) linker.requestBinding("members/com.renratia.android.data.repositories.BaseRepository", ReactionsRepository.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(apiManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ReactionsRepository get() {
    // apiManager.get() resolves the manager dependency before the constructor runs.
    ReactionsRepository result = new ReactionsRepository(apiManager.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ReactionsRepository object) {
    supertype.injectMembers(object);
  }

}
