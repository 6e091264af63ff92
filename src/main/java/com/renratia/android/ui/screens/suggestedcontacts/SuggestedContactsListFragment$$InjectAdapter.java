/*
 * Dagger binding that creates SuggestedContactsListFragment instances and fills their injected
 * fields. attach looks up the EntityRepository2 binding and the BaseFragment members binding from
 * the linker. getDependencies reports both to the graph, and get and injectMembers use them, so
 * attach must run before either of these is called.
 */
package com.renratia.android.ui.screens.suggestedcontacts;

import com.renratia.android.data.repositories.EntityRepository2;
import com.renratia.android.ui.screens.base.fragments.BaseFragment;
import dagger.internal.Binding;
import dagger.internal.Linker;
import java.util.Set;

public final class SuggestedContactsListFragment$$InjectAdapter extends Binding<SuggestedContactsListFragment> {
  private Binding<EntityRepository2> entityRepository;
  private Binding<BaseFragment<?>> supertype;

  public SuggestedContactsListFragment$$InjectAdapter() {
    // The first key names the type itself, and the "members/" key names injection into an existing
    // instance.
    super("com.renratia.android.ui.screens.suggestedcontacts.SuggestedContactsListFragment", "members/com.renratia.android.ui.screens.suggestedcontacts.SuggestedContactsListFragment", false, SuggestedContactsListFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    entityRepository = (Binding<EntityRepository2>) linker.requestBinding("com.renratia.android.data.repositories.EntityRepository2", SuggestedContactsListFragment.class, getClass().getClassLoader());
    // The "members/" key asks for BaseFragment's field injection rather than a way to build a
    // BaseFragment, so the superclass fields can be filled on this fragment.
    supertype = (Binding<BaseFragment<?>>) linker.requestBinding("members/com.renratia.android.ui.screens.base.fragments.BaseFragment", SuggestedContactsListFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(entityRepository);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SuggestedContactsListFragment get() {
    SuggestedContactsListFragment result = new SuggestedContactsListFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SuggestedContactsListFragment object) {
    object.entityRepository = entityRepository.get();
    // The subclass field is set first, and then the BaseFragment binding fills the inherited
    // fields on the same object.
    supertype.injectMembers(object);
  }

}
