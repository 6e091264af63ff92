/*
 * Builds FiltersRepository instances for Dagger's runtime object graph. attach resolves a
 * FiltersAPIManager binding and the BaseRepository members binding; get calls the constructor with
 * the resolved manager and then injects the inherited members. attach must run before get or
 * injectMembers, because both binding fields stay null until then.
 */
package com.renratia.android.data.repositories;

import com.renratia.android.data.sources.network.managers.FiltersAPIManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class FiltersRepository$$InjectAdapter extends Binding<FiltersRepository> {
  private Binding<FiltersAPIManager> apiManager;
  private Binding<BaseRepository> supertype;

  public FiltersRepository$$InjectAdapter() {
    // The true flag marks the binding as a singleton, so the linker shares one instance, matching
    // the class's @Singleton annotation.
    super("com.renratia.android.data.repositories.FiltersRepository", "members/com.renratia.android.data.repositories.FiltersRepository", true, FiltersRepository.class);
  }

  @Override
  public void attach(Linker linker) {
    apiManager = (Binding<FiltersAPIManager>) linker.requestBinding("com.renratia.android.data.sources.network.managers.FiltersAPIManager", FiltersRepository.class, getClass().getClassLoader());
    supertype = (Binding<BaseRepository>) linker.requestBinding("members/com.renratia.android.data.repositories.BaseRepository", FiltersRepository.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(apiManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FiltersRepository get() {
    // The object is fully constructed before member injection runs, so inherited fields are filled
    // only after the constructor returns.
    FiltersRepository result = new FiltersRepository(apiManager.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FiltersRepository object) {
    supertype.injectMembers(object);
  }

}
