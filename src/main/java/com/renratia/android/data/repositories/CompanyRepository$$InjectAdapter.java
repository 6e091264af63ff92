/*
 * Builds CompanyRepository objects for the Dagger 1 graph. attach looks up the CompanyAPIManager
 * binding and the BaseRepository member-injection binding, getDependencies reports both, and get
 * builds the object and then injects its inherited members. attach must come before get.
 */
package com.renratia.android.data.repositories;

import com.renratia.android.data.sources.network.managers.CompanyAPIManager;
import dagger.internal.Binding;
import dagger.internal.Linker;
import java.util.Set;

public final class CompanyRepository$$InjectAdapter extends Binding<CompanyRepository> {
  private Binding<CompanyAPIManager> apiManager;
  private Binding<BaseRepository> supertype;
  public CompanyRepository$$InjectAdapter() {
    // Because this flag is false, each get creates a new CompanyRepository instead of sharing one.
    super("com.renratia.android.data.repositories.CompanyRepository", "members/com.renratia.android.data.repositories.CompanyRepository", false, CompanyRepository.class);
  }
  @Override
  public void attach(Linker linker) {
    apiManager = (Binding<CompanyAPIManager>) linker.requestBinding("com.renratia.android.data.sources.network.managers.CompanyAPIManager", CompanyRepository.class, getClass().getClassLoader());
    supertype = (Binding<BaseRepository>) linker.requestBinding("members/com.renratia.android.data.repositories.BaseRepository", CompanyRepository.class, getClass().getClassLoader(), false, true);
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(apiManager);
    injectMembersBindings.add(supertype);
  }
  @Override
  public CompanyRepository get() {
    CompanyRepository result = new CompanyRepository(apiManager.get());
    // This fills the BaseRepository members, which the constructor does not set.
    injectMembers(result);
    return result;
  }
  @Override
  public void injectMembers(CompanyRepository object) {
    supertype.injectMembers(object);
  }
}
