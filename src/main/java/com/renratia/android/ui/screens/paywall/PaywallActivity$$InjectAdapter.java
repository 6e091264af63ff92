/*
 * Creates PaywallActivity instances and fills their injected fields from other Dagger bindings.
 * attach must run first to resolve the repository binding and the BaseActivity member binding
 * through the linker. getDependencies then reports both, and get or injectMembers use them,
 * setting this class's field before handing the object to the supertype binding.
 */
package com.renratia.android.ui.screens.paywall;

import com.renratia.android.data.repositories.PaywallRepository;
import com.renratia.android.ui.screens.base.activities.BaseActivity;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link dagger.internal.Binding dagger binding} to create a Dagger-compatible version of
 * {@link com.renratia.android.ui.screens.paywall.PaywallActivity PaywallActivity}
 * complete with {@code @Inject} dependency injection fields.
 */
public final class PaywallActivity$$InjectAdapter extends Binding<PaywallActivity> {
  private Binding<PaywallRepository> paywallRepository;
  private Binding<BaseActivity> supertype;

  public PaywallActivity$$InjectAdapter() {
    // The members/ key names field injection for this class, and false leaves the binding
    // unscoped, so each get returns a new activity.
    super("com.renratia.android.ui.screens.paywall.PaywallActivity",
        "members/com.renratia.android.ui.screens.paywall.PaywallActivity",
        false,
        com.renratia.android.ui.screens.paywall.PaywallActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    paywallRepository = (Binding<PaywallRepository>) linker.requestBinding("com.renratia.android.data.repositories.PaywallRepository", com.renratia.android.ui.screens.paywall.PaywallActivity.class, getClass().getClassLoader());
    // The members/ key requests BaseActivity's field injection rather than a provider of
    // BaseActivity itself.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.renratia.android.ui.screens.base.activities.BaseActivity", com.renratia.android.ui.screens.paywall.PaywallActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembersBindings) {
    // Both go in the member-injection set, since the no-argument constructor needs nothing.
    injectMembersBindings.add(paywallRepository);
    injectMembersBindings.add(supertype);
  }

  @Override
  public com.renratia.android.ui.screens.paywall.PaywallActivity get() {
    com.renratia.android.ui.screens.paywall.PaywallActivity result = new com.renratia.android.ui.screens.paywall.PaywallActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.renratia.android.ui.screens.paywall.PaywallActivity object) {
    object.paywallRepository = paywallRepository.get();
    // This class's own field is set first, then the base class's fields are filled through the
    // supertype binding.
    supertype.injectMembers(object);
  }

}
