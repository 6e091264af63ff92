/*
 * Dagger binding that creates AgendaAttendeeListActivity instances and injects their fields.
 * attach must run before get or injectMembers, because it looks up the Gson, VisibilityUtil and
 * EntityRepository bindings by their key strings, plus a members-only binding for BaseActivity.
 * getDependencies reports all four bindings so the linker can check the graph. injectMembers fills
 * this class's three fields, then passes the same object to the BaseActivity binding for the
 * inherited fields.
 */
package com.renratia.android.ui.activities;

import com.google.gson.Gson;
import com.renratia.android.data.repositories.EntityRepository;
import com.renratia.android.utils.VisibilityUtil;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class AgendaAttendeeListActivity$$InjectAdapter extends Binding<AgendaAttendeeListActivity> {
    private Binding<Gson> entityDeserializingGson;
    private Binding<VisibilityUtil> mVisibilityUtil;
    private Binding<EntityRepository> mEntityRepo;
    private Binding<BaseActivity> supertype;

    public AgendaAttendeeListActivity$$InjectAdapter() {
        // The first key lets the activity be requested by type and the second is its
        // members-injection key; false marks it as not a singleton, so each get() builds a fresh
        // activity.
        super("com.renratia.android.ui.activities.AgendaAttendeeListActivity", "members/com.renratia.android.ui.activities.AgendaAttendeeListActivity", false, AgendaAttendeeListActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        entityDeserializingGson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", AgendaAttendeeListActivity.class, getClass().getClassLoader());
        mVisibilityUtil = (Binding<VisibilityUtil>) linker.requestBinding("com.renratia.android.utils.VisibilityUtil", AgendaAttendeeListActivity.class, getClass().getClassLoader());
        mEntityRepo = (Binding<EntityRepository>) linker.requestBinding("com.renratia.android.data.repositories.EntityRepository", AgendaAttendeeListActivity.class, getClass().getClassLoader());
        // The members/ prefix asks only for injection of BaseActivity's fields, so no separate
        // BaseActivity object is ever constructed.
        supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.renratia.android.ui.activities.BaseActivity", AgendaAttendeeListActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(entityDeserializingGson);
        injectMembersBindings.add(mVisibilityUtil);
        injectMembersBindings.add(mEntityRepo);
        injectMembersBindings.add(supertype);
    }

    @Override
    public AgendaAttendeeListActivity get() {
        AgendaAttendeeListActivity result = new AgendaAttendeeListActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(AgendaAttendeeListActivity object) {
        object.entityDeserializingGson = entityDeserializingGson.get();
        object.mVisibilityUtil = mVisibilityUtil.get();
        object.mEntityRepo = mEntityRepo.get();
        // Fields declared here are set first, then the superclass binding fills the inherited
        // fields on the same object.
        supertype.injectMembers(object);
    }

}
