/*
 * Injects PipelinePostCreationFragment through the Dagger 1 graph. The repository field comes from
 * its own binding. Inherited fields are delegated to BaseFragment's members-only binding. Both
 * bindings are resolved in attach and reported by getDependencies, and get and injectMembers then
 * use them, so they must not be called before attach.
 */
package com.renratia.android.ui.screens.deals.fragments;

import com.renratia.android.data.repositories.EntityRepository2;
import com.renratia.android.ui.screens.base.fragments.BaseFragment;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class PipelinePostCreationFragment$$InjectAdapter extends Binding<PipelinePostCreationFragment> {
  private Binding<EntityRepository2> entityRepository;
  private Binding<BaseFragment<?>> supertype;

  public PipelinePostCreationFragment$$InjectAdapter() {
    // The non-singleton flag (false) means each get call constructs and injects a separate
    // fragment.
    super("com.renratia.android.ui.screens.deals.fragments.PipelinePostCreationFragment", "members/com.renratia.android.ui.screens.deals.fragments.PipelinePostCreationFragment", false, PipelinePostCreationFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    entityRepository = (Binding<EntityRepository2>)linker.requestBinding("com.renratia.android.data.repositories.EntityRepository2", PipelinePostCreationFragment.class, getClass().getClassLoader());
    // Only BaseFragment's field injection is requested here, looked up as a library binding that
    // need not declare injected fields.
    supertype = (Binding<BaseFragment<?>>)linker.requestBinding("members/com.renratia.android.ui.screens.base.fragments.BaseFragment", PipelinePostCreationFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(entityRepository);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PipelinePostCreationFragment get() {
    PipelinePostCreationFragment result = new PipelinePostCreationFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PipelinePostCreationFragment object) {
    object.entityRepository = entityRepository.get();
    // The repository is assigned before the supertype pass, which then fills the fields declared
    // in BaseFragment.
    supertype.injectMembers(object);
  }
}
