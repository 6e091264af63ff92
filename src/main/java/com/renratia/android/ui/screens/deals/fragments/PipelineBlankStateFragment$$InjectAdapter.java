/*
 * Supplies and injects PipelineBlankStateFragment through Dagger's runtime binding graph. attach
 * resolves the bindings for the EntityRepository2 field and for BaseFragment's own members. Both
 * start null, so attach must run before get or injectMembers. get creates the fragment with its
 * no-argument constructor and injects it. injectMembers sets the repository field and then
 * delegates the inherited fields to the BaseFragment binding.
 */
package com.renratia.android.ui.screens.deals.fragments;

import com.renratia.android.data.repositories.EntityRepository2;
import com.renratia.android.ui.screens.base.fragments.BaseFragment;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class PipelineBlankStateFragment$$InjectAdapter extends Binding<PipelineBlankStateFragment> {
  private Binding<EntityRepository2> entityRepository;
  private Binding<BaseFragment> supertype;

  public PipelineBlankStateFragment$$InjectAdapter() {
    // The binding is keyed both as a provider and as a members injector. It is not a singleton, so
    // each get call yields a new fragment.
    super("com.renratia.android.ui.screens.deals.fragments.PipelineBlankStateFragment", "members/com.renratia.android.ui.screens.deals.fragments.PipelineBlankStateFragment", false, PipelineBlankStateFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    entityRepository = (Binding<EntityRepository2>) linker.requestBinding("com.renratia.android.data.repositories.EntityRepository2", PipelineBlankStateFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.renratia.android.ui.screens.base.fragments.BaseFragment", PipelineBlankStateFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used for field/method injection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(entityRepository);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PipelineBlankStateFragment get() {
    PipelineBlankStateFragment result = new PipelineBlankStateFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Call to inject the rest of a subclass.
   */
  @Override
  public void injectMembers(PipelineBlankStateFragment object) {
    object.entityRepository = entityRepository.get();
    supertype.injectMembers(object);
  }
}
