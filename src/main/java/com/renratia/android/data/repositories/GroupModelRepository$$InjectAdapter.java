/*
 * Dagger binding for GroupModelRepository, whose constructor takes no arguments. get() creates the
 * instance with new and then applies BaseRepository's member injection, which attach() resolves
 * and so must run first.
 */
package com.renratia.android.data.repositories;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

// CHECKSTYLE:OFF Generated code
public final class GroupModelRepository$$InjectAdapter extends Binding<GroupModelRepository> {
  private Binding<BaseRepository> supertype;

  public GroupModelRepository$$InjectAdapter() {
    // The true flag makes this a singleton binding, in line with @Singleton.
    super("com.renratia.android.data.repositories.GroupModelRepository", "members/com.renratia.android.data.repositories.GroupModelRepository", true, GroupModelRepository.class);
  }

  @Override
  public void attach(Linker linker) {
    supertype = (Binding<BaseRepository>)linker.requestBinding("members/com.renratia.android.data.repositories.BaseRepository", GroupModelRepository.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    // With no constructor dependencies, only the members binding is reported.
    injectMembersBindings.add(supertype);
  }

  @Override
  public GroupModelRepository get() {
    GroupModelRepository result = new GroupModelRepository();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GroupModelRepository object) {
    supertype.injectMembers(object);
  }
}
