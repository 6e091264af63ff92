/*
 * Wires PipelineNameFragment into the Dagger 1 object graph. attach looks up two bindings: one for
 * the EntityRepository2 instance and one that only performs BaseFragment's field injection.
 * getDependencies reports both as members-injection dependencies. get and injectMembers read those
 * bindings, so attach has to run before either is used.
 */
package com.renratia.android.ui.screens.deals.fragments;

import com.renratia.android.data.repositories.EntityRepository2;
import com.renratia.android.ui.screens.base.fragments.BaseFragment;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class PipelineNameFragment$$InjectAdapter extends Binding<PipelineNameFragment> {
  private Binding<EntityRepository2> entityRepository;
  private Binding<BaseFragment<?>> supertype;

  public PipelineNameFragment$$InjectAdapter() {
    // The first key lets the graph hand out fully built fragments, and the second key lets an
    // existing fragment be injected; false means the binding is not a singleton, so every get
    // returns a new fragment.
    super("com.renratia.android.ui.screens.deals.fragments.PipelineNameFragment", "members/com.renratia.android.ui.screens.deals.fragments.PipelineNameFragment", false, PipelineNameFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    entityRepository = (Binding<EntityRepository2>)linker.requestBinding("com.renratia.android.data.repositories.EntityRepository2", PipelineNameFragment.class, getClass().getClassLoader());
    // The members/ key asks only for BaseFragment's field injection, not for a way to construct
    // one; false relaxes the need for injectable fields and true marks the lookup as a library
    // binding.
    supertype = (Binding<BaseFragment<?>>)linker.requestBinding("members/com.renratia.android.ui.screens.base.fragments.BaseFragment", PipelineNameFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(entityRepository);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PipelineNameFragment get() {
    PipelineNameFragment result = new PipelineNameFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PipelineNameFragment object) {
    object.entityRepository = entityRepository.get();
    // The fragment's own field is set first, then the base class binding fills the inherited
    // injected fields on the same object.
    supertype.injectMembers(object);
  }
}
