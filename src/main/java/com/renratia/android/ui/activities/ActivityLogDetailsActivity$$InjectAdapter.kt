/*
 * Supplies Dagger with the members binding for ActivityLogDetailsActivity. attach looks up
 * bindings for the Gson, CommentRepository and ActivityLogRepository fields, and for the
 * BaseActivity members binding. getDependencies reports them to the linker, and injectMembers
 * copies their values into an activity. The linker must call attach before the other methods,
 * because each of them dereferences the fields it fills with !!.
 */
package com.renratia.android.ui.activities

import com.google.gson.Gson
import com.renratia.android.data.repositories.ActivityLogRepository
import com.renratia.android.data.repositories.CommentRepository
import dagger.internal.Binding
import dagger.internal.Linker

// Dagger resolves this adapter by its class name, so the name must stay as it is.
class `ActivityLogDetailsActivity$$InjectAdapter` : Binding<ActivityLogDetailsActivity>("com.renratia.android.ui.activities.ActivityLogDetailsActivity", "members/com.renratia.android.ui.activities.ActivityLogDetailsActivity", false, ActivityLogDetailsActivity::class.java) {
    private var entityDeserializingGson: Binding<Gson>? = null
    private var commentRepository: Binding<CommentRepository>? = null
    private var activityLogRepo: Binding<ActivityLogRepository>? = null
    private var supertype: Binding<BaseActivity>? = null

    @Suppress("UNCHECKED_CAST")
    override fun attach(binder: Linker) {
        // Each request is keyed by the type's fully qualified name. The elvis return stops at the
        // first null result, so the later requests are never made.
        entityDeserializingGson = binder.requestBinding("com.google.gson.Gson", ActivityLogDetailsActivity::class.java, javaClass.classLoader) as Binding<Gson>? ?: return
        commentRepository = binder.requestBinding("com.renratia.android.data.repositories.CommentRepository", ActivityLogDetailsActivity::class.java, javaClass.classLoader) as Binding<CommentRepository>? ?: return
        activityLogRepo = binder.requestBinding("com.renratia.android.data.repositories.ActivityLogRepository", ActivityLogDetailsActivity::class.java, javaClass.classLoader) as Binding<ActivityLogRepository>? ?: return
        // The "members/" key asks for BaseActivity's field injection rather than a provider, so
        // the superclass's fields get filled too.
        supertype = binder.requestBinding("members/com.renratia.android.ui.activities.BaseActivity", ActivityLogDetailsActivity::class.java, javaClass.classLoader, false, true) as Binding<BaseActivity>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        // All four go into the members-injection set and none into getBindings, because the
        // activity comes from its no-argument constructor and only its fields need values.
        injectMembersBindings.add(entityDeserializingGson!!)
        injectMembersBindings.add(commentRepository!!)
        injectMembersBindings.add(activityLogRepo!!)
        injectMembersBindings.add(supertype!!)
    }

    override fun get(): ActivityLogDetailsActivity {
        // Each call builds a new activity and reuses injectMembers, so both paths fill the same
        // fields.
        val result = ActivityLogDetailsActivity()
        injectMembers(result)
        return result
    }

    override fun injectMembers(`object`: ActivityLogDetailsActivity) {
        `object`.entityDeserializingGson = entityDeserializingGson!!.get()
        `object`.commentRepository = commentRepository!!.get()
        `object`.activityLogRepo = activityLogRepo!!.get()
        supertype!!.injectMembers(`object`)
    }
}
