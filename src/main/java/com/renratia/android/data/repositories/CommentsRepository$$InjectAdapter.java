/*
 * Builds CommentsRepository objects for the Dagger 1 graph. attach looks up the CommentsAPIManager
 * binding and the BaseRepository member-injection binding, getDependencies reports both to the
 * graph, and get builds the object and then fills in its inherited members. attach must run before
 * get or injectMembers, because both fields stay null until it does.
 */
package com.renratia.android.data.repositories;

import com.renratia.android.data.sources.network.managers.CommentsAPIManager;
import dagger.internal.Binding;
import dagger.internal.Linker;
import java.util.Set;

public final class CommentsRepository$$InjectAdapter extends Binding<CommentsRepository> {
  private Binding<CommentsAPIManager> apiManager;
  private Binding<BaseRepository> supertype;
  public CommentsRepository$$InjectAdapter() {
    // The true flag makes this binding a singleton, which matches the @Singleton on
    // CommentsRepository.
    super("com.renratia.android.data.repositories.CommentsRepository", "members/com.renratia.android.data.repositories.CommentsRepository", true, CommentsRepository.class);
  }
  @Override
  public void attach(Linker linker) {
    apiManager = (Binding<CommentsAPIManager>) linker.requestBinding("com.renratia.android.data.sources.network.managers.CommentsAPIManager", CommentsRepository.class, getClass().getClassLoader());
    // The false and true flags let BaseRepository have no injectable members and mark it as a
    // library binding.
    supertype = (Binding<BaseRepository>) linker.requestBinding("members/com.renratia.android.data.repositories.BaseRepository", CommentsRepository.class, getClass().getClassLoader(), false, true);
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(apiManager);
    injectMembersBindings.add(supertype);
  }
  @Override
  public CommentsRepository get() {
    CommentsRepository result = new CommentsRepository(apiManager.get());
    // This runs after the constructor, so the BaseRepository members are set before the instance
    // is returned.
    injectMembers(result);
    return result;
  }
  @Override
  public void injectMembers(CommentsRepository object) {
    supertype.injectMembers(object);
  }
}
