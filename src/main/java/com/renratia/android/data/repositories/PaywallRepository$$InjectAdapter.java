/*
 * Creates PaywallRepository for Dagger's runtime graph. attach looks up the PaywallAPIManager
 * binding and BaseRepository's member binding, and getDependencies reports them for graph checks.
 * get builds the repository with the manager, then applies inherited member injection. attach has
 * to precede get.
 */
package com.renratia.android.data.repositories;

import com.renratia.android.data.sources.network.managers.PaywallAPIManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class PaywallRepository$$InjectAdapter extends Binding<PaywallRepository> {
  private Binding<PaywallAPIManager> apiManager;
  private Binding<BaseRepository> supertype;

  public PaywallRepository$$InjectAdapter() {
    super("com.renratia.android.data.repositories.PaywallRepository", "members/com.renratia.android.data.repositories.PaywallRepository", true, PaywallRepository.class);
  }

  @Override
  public void attach(Linker linker) {
    // The manager is requested by its provider key because it is passed into the constructor,
    // unlike the supertype.
    apiManager = (Binding<PaywallAPIManager>) linker.requestBinding("com.renratia.android.data.sources.network.managers.PaywallAPIManager", PaywallRepository.class, getClass().getClassLoader());
    supertype = (Binding<BaseRepository>) linker.requestBinding("members/com.renratia.android.data.repositories.BaseRepository", PaywallRepository.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(apiManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PaywallRepository get() {
    PaywallRepository result = new PaywallRepository(apiManager.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PaywallRepository object) {
    // Only BaseRepository's members are injected; PaywallRepository itself receives everything
    // through its constructor.
    supertype.injectMembers(object);
  }

}
