/*
 * Injects the members of SuggestedContactsActivity for Dagger. attach asks the linker for the
 * EntityRepository2 binding and the BaseActivity members binding. getDependencies reports both as
 * member-injection dependencies, and injectMembers fills the activity from them. attach must run
 * before the other methods, because they read the lateinit binding fields it sets.
 */
package com.renratia.android.ui.screens.suggestedcontacts

import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.ui.screens.base.activities.BaseActivity
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * Dagger binding that injects the members of [SuggestedContactsActivity]; it is looked up by name.
 */
class `SuggestedContactsActivity$$InjectAdapter` : Binding<SuggestedContactsActivity>(
        "com.renratia.android.ui.screens.suggestedcontacts.SuggestedContactsActivity",
        "members/com.renratia.android.ui.screens.suggestedcontacts.SuggestedContactsActivity",
        /* singleton = */ false,
        SuggestedContactsActivity::class.java) {

    private lateinit var entityRepository: Binding<EntityRepository2>
    private lateinit var supertype: Binding<BaseActivity<*>>

    override fun attach(linker: Linker) {
        // Keys are plain class-name strings, and the "members/" prefix on the supertype key asks
        // for BaseActivity's member injector, not for an instance of it.
        entityRepository = linker.requestBinding("com.renratia.android.data.repositories.EntityRepository2", SuggestedContactsActivity::class.java, javaClass.classLoader) as Binding<EntityRepository2>? ?: return
        supertype = linker.requestBinding("members/com.renratia.android.ui.screens.base.activities.BaseActivity", SuggestedContactsActivity::class.java, javaClass.classLoader, false, true) as Binding<BaseActivity<*>>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(entityRepository)
        injectMembersBindings.add(supertype)
    }

    /**
     * Because the binding is not a singleton, each call builds a new activity and injects it right
     * away.
     */
    override fun get() = SuggestedContactsActivity().apply {
        injectMembers(this)
    }

    override fun injectMembers(activity: SuggestedContactsActivity) {
        // The activity's own field is set first, and the supertype binding then fills the fields
        // BaseActivity declares.
        activity.entityRepository = entityRepository.get()
        supertype.injectMembers(activity)
    }
}
