/*
 * Lets the Dagger object graph build EntityFieldsRepository from two constructor dependencies,
 * FieldDefinitionsManager and NetworkDataAccessor. attach resolves both dependencies plus the
 * members binding of BaseRepository. getDependencies lists the two constructor dependencies as get
 * bindings and the superclass binding as a member-injection binding. get builds the instance and
 * then runs superclass injection. Every field is set only by attach, so the Linker must call
 * attach before get or injectMembers.
 */
package com.renratia.android.data.repositories;

import com.renratia.android.data.sources.network.NetworkDataAccessor;
import com.renratia.android.data.sources.network.managers.FieldDefinitionsManager;
import dagger.internal.Binding;
import dagger.internal.Linker;
import java.util.Set;

public final class EntityFieldsRepository$$InjectAdapter extends Binding<EntityFieldsRepository> {
  private Binding<FieldDefinitionsManager> apiManager;

  private Binding<NetworkDataAccessor> networkDataAccessor;

  private Binding<BaseRepository> supertype;

  public EntityFieldsRepository$$InjectAdapter() {
    // The true argument makes this a singleton binding, in line with @Singleton on the repository.
    super("com.renratia.android.data.repositories.EntityFieldsRepository", "members/com.renratia.android.data.repositories.EntityFieldsRepository", true, EntityFieldsRepository.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    apiManager = (Binding<FieldDefinitionsManager>) linker.requestBinding("com.renratia.android.data.sources.network.managers.FieldDefinitionsManager", EntityFieldsRepository.class, getClass().getClassLoader());
    networkDataAccessor = (Binding<NetworkDataAccessor>) linker.requestBinding("com.renratia.android.data.sources.network.NetworkDataAccessor", EntityFieldsRepository.class, getClass().getClassLoader());
    // The extra false and true arguments mean BaseRepository does not need to have injectable
    // members of its own for this request to succeed.
    supertype = (Binding<BaseRepository>) linker.requestBinding("members/com.renratia.android.data.repositories.BaseRepository", EntityFieldsRepository.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(apiManager);
    getBindings.add(networkDataAccessor);
    injectMembersBindings.add(supertype);
  }

  @Override
  public EntityFieldsRepository get() {
    EntityFieldsRepository result = new EntityFieldsRepository(apiManager.get(), networkDataAccessor.get());
    // Constructor injection alone does not fill the superclass's injected members, so they are
    // filled here before the instance is returned.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EntityFieldsRepository object) {
    supertype.injectMembers(object);
  }
}
