/*
 * Dagger members-injection binding for the abstract BaseEntityEntryActivity. attach resolves the
 * Gson binding and the BaseActivity members binding. injectMembers sets mEntityDeserializingGson
 * and then lets the BaseActivity binding fill the inherited fields.
 */
package com.renratia.android.ui.activities;

import com.google.gson.Gson;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BaseEntityEntryActivity$$InjectAdapter extends Binding<BaseEntityEntryActivity> {
    private Binding<Gson> mEntityDeserializingGson;
    private Binding<BaseActivity> supertype;

    public BaseEntityEntryActivity$$InjectAdapter() {
        // The null provide key means this type can only have its fields injected and can't be
        // requested by type, which fits an abstract class with no get().
        super(null, "members/com.renratia.android.ui.activities.BaseEntityEntryActivity", false, BaseEntityEntryActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        mEntityDeserializingGson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", BaseEntityEntryActivity.class, getClass().getClassLoader());
        supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.renratia.android.ui.activities.BaseActivity", BaseEntityEntryActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mEntityDeserializingGson);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(BaseEntityEntryActivity object) {
        object.mEntityDeserializingGson = mEntityDeserializingGson.get();
        supertype.injectMembers(object);
    }

}
