/*
 * Supplies NotificationsRepository to Dagger's runtime graph. The linker first calls attach to
 * look up the NotificationsAPIManager provider and BaseRepository's member injector.
 * getDependencies then reports both so the graph can be validated. Finally get constructs the
 * repository and runs the inherited member injection. Calling get before attach would dereference
 * null binding fields.
 */
package com.renratia.android.data.repositories;

import com.renratia.android.data.sources.network.managers.NotificationsAPIManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class NotificationsRepository$$InjectAdapter extends Binding<NotificationsRepository> {
  private Binding<NotificationsAPIManager> apiManager;
  private Binding<BaseRepository> supertype;

  public NotificationsRepository$$InjectAdapter() {
    // Two keys are registered: the plain class name for providing instances and the members/ form
    // for field injection. The true flag makes the binding a singleton.
    super("com.renratia.android.data.repositories.NotificationsRepository", "members/com.renratia.android.data.repositories.NotificationsRepository", true, NotificationsRepository.class);
  }

  @Override
  public void attach(Linker linker) {
    apiManager = (Binding<NotificationsAPIManager>) linker.requestBinding("com.renratia.android.data.sources.network.managers.NotificationsAPIManager", NotificationsRepository.class, getClass().getClassLoader());
    // BaseRepository is requested under its members key because only its field injection is
    // needed, never a separate instance. The false flag lets it resolve even when it has no
    // @Inject fields.
    supertype = (Binding<BaseRepository>) linker.requestBinding("members/com.renratia.android.data.repositories.BaseRepository", NotificationsRepository.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(apiManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public NotificationsRepository get() {
    NotificationsRepository result = new NotificationsRepository(apiManager.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NotificationsRepository object) {
    supertype.injectMembers(object);
  }

}
