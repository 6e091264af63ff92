/*
 * Lets the Dagger object graph build EmailRepository. attach looks up the bindings for
 * EmailAPIManager and for BaseRepository's members. getDependencies reports them so the graph can
 * link them. get builds the repository with the resolved manager and then injects the superclass
 * members. Both fields stay null until attach has run, so attach must come before get or
 * injectMembers.
 */
package com.renratia.android.data.repositories;

import com.renratia.android.data.sources.network.managers.EmailAPIManager;
import dagger.internal.Binding;
import dagger.internal.Linker;
import java.util.Set;

public final class EmailRepository$$InjectAdapter extends Binding<EmailRepository> {
  private Binding<EmailAPIManager> apiManager;

  private Binding<BaseRepository> supertype;

  public EmailRepository$$InjectAdapter() {
    // The true argument marks this binding as a singleton, which matches @Singleton on
    // EmailRepository.
    super("com.renratia.android.data.repositories.EmailRepository", "members/com.renratia.android.data.repositories.EmailRepository", true, EmailRepository.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    apiManager = (Binding<EmailAPIManager>) linker.requestBinding("com.renratia.android.data.sources.network.managers.EmailAPIManager", EmailRepository.class, getClass().getClassLoader());
    supertype = (Binding<BaseRepository>) linker.requestBinding("members/com.renratia.android.data.repositories.BaseRepository", EmailRepository.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(apiManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public EmailRepository get() {
    EmailRepository result = new EmailRepository(apiManager.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EmailRepository object) {
    supertype.injectMembers(object);
  }
}
