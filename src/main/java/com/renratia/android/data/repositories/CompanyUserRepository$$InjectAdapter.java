/*
 * Builds CompanyUserRepository objects for the Dagger 1 graph. attach looks up the
 * CompanyUserAPIManager binding and the BaseRepository member-injection binding, getDependencies
 * reports both, and get builds the object and then injects its inherited members. attach has to
 * run first, or get finds null bindings.
 */
package com.renratia.android.data.repositories;

import com.renratia.android.data.sources.network.managers.CompanyUserAPIManager;
import dagger.internal.Binding;
import dagger.internal.Linker;
import java.util.Set;

public final class CompanyUserRepository$$InjectAdapter extends Binding<CompanyUserRepository> {
  private Binding<CompanyUserAPIManager> apiManager;
  private Binding<BaseRepository> supertype;
  public CompanyUserRepository$$InjectAdapter() {
    // Because this flag is false, the binding is not a singleton and each get returns a new
    // instance.
    super("com.renratia.android.data.repositories.CompanyUserRepository", "members/com.renratia.android.data.repositories.CompanyUserRepository", false, CompanyUserRepository.class);
  }
  @Override
  public void attach(Linker linker) {
    apiManager = (Binding<CompanyUserAPIManager>) linker.requestBinding("com.renratia.android.data.sources.network.managers.CompanyUserAPIManager", CompanyUserRepository.class, getClass().getClassLoader());
    // The false and true flags let BaseRepository have no injectable members and mark it as a
    // library binding.
    supertype = (Binding<BaseRepository>) linker.requestBinding("members/com.renratia.android.data.repositories.BaseRepository", CompanyUserRepository.class, getClass().getClassLoader(), false, true);
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(apiManager);
    injectMembersBindings.add(supertype);
  }
  @Override
  public CompanyUserRepository get() {
    CompanyUserRepository result = new CompanyUserRepository(apiManager.get());
    injectMembers(result);
    return result;
  }
  @Override
  public void injectMembers(CompanyUserRepository object) {
    supertype.injectMembers(object);
  }
}
