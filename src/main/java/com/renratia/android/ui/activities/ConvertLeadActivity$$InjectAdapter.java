/*
 * Supplies Dagger's binding for ConvertLeadActivity through the Binding and Linker API. attach
 * looks up bindings for the three repositories and a members-only binding for
 * BaseEntityEntryActivity. getDependencies reports all four to the linker. get builds an activity,
 * and injectMembers fills its repository fields and then lets the supertype binding fill the
 * inherited members. attach must run before get or injectMembers, because the binding fields stay
 * null until then.
 */
package com.renratia.android.ui.activities;

import com.renratia.android.data.repositories.EntityFieldsCollectionRepository;
import com.renratia.android.data.repositories.EntityRepository;
import com.renratia.android.data.repositories.EntityRepository2;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ConvertLeadActivity$$InjectAdapter extends Binding<ConvertLeadActivity> {
    private Binding<EntityRepository2> repo;
    private Binding<EntityRepository> entityRepo;
    private Binding<EntityFieldsCollectionRepository> fieldCollectionRepo;
    private Binding<BaseEntityEntryActivity> supertype;

    public ConvertLeadActivity$$InjectAdapter() {
      // The first key is for providing instances, the second for members injection, and false
      // marks the binding as not a singleton.
      super("com.renratia.android.ui.activities.ConvertLeadActivity", "members/com.renratia.android.ui.activities.ConvertLeadActivity", false, ConvertLeadActivity.class);
    }

    /**
     * {@inheritDoc}
     *
     * <p>This method is used for initialization purpose only.
     */
    @Override
    public void attach(Linker linker) {
      repo = (Binding<EntityRepository2>) linker.requestBinding("com.renratia.android.data.repositories.EntityRepository2", ConvertLeadActivity.class, getClass().getClassLoader());
      entityRepo = (Binding<EntityRepository>) linker.requestBinding("com.renratia.android.data.repositories.EntityRepository", ConvertLeadActivity.class, getClass().getClassLoader());
      fieldCollectionRepo = (Binding<EntityFieldsCollectionRepository>) linker.requestBinding("com.renratia.android.data.repositories.EntityFieldsCollectionRepository", ConvertLeadActivity.class, getClass().getClassLoader());
      // The "members/" key asks only for member injection of the superclass, so inherited fields
      // are filled without building a BaseEntityEntryActivity.
      supertype = (Binding<BaseEntityEntryActivity>) linker.requestBinding("members/com.renratia.android.ui.activities.BaseEntityEntryActivity", ConvertLeadActivity.class, getClass().getClassLoader(), false, true);
    }

    /**
     * {@inheritDoc}
     *
     * <p>This method is used for injecting types only.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // All four bindings go to injectMembersBindings and none to getBindings, because they are
      // used only for field injection and never as constructor arguments.
      injectMembersBindings.add(repo);
      injectMembersBindings.add(entityRepo);
      injectMembersBindings.add(fieldCollectionRepo);
      injectMembersBindings.add(supertype);
    }

    @Override
    public ConvertLeadActivity get() {
      ConvertLeadActivity result = new ConvertLeadActivity();
      // Construction uses the no-argument constructor, and fields are injected only afterwards.
      injectMembers(result);
      return result;
    }

    @Override
    public void injectMembers(ConvertLeadActivity object) {
      // The activity's own fields are assigned first, then supertype.injectMembers fills the
      // fields declared in BaseEntityEntryActivity.
      object.repo = repo.get();
      object.entityRepo = entityRepo.get();
      object.fieldCollectionRepo = fieldCollectionRepo.get();
      supertype.injectMembers(object);
    }

}
