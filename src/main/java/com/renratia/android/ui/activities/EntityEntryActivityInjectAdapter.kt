/*
 * A Dagger Binding that injects members into EntityEntryActivity. attach resolves bindings for the
 * two repositories and for BaseActivity's own members. injectMembers assigns the repository
 * instances, then hands off to the BaseActivity binding for the fields of the superclass.
 */
package com.renratia.android.ui.activities

import com.renratia.android.data.repositories.EntityFieldsCollectionRepository
import com.renratia.android.data.repositories.EntityRepository
import dagger.internal.Binding
import dagger.internal.Linker

class `EntityEntryActivity$$InjectAdapter` : Binding<EntityEntryActivity>("com.renratia.android.ui.activities.EntityEntryActivity", "members/com.renratia.android.ui.activities.EntityEntryActivity", false, EntityEntryActivity::class.java) {
    private lateinit var entityRepo: Binding<EntityRepository>
    private lateinit var entityFieldRepo: Binding<EntityFieldsCollectionRepository>
    private lateinit var supertype: Binding<BaseActivity>

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // If any requestBinding returns null, attach returns at once and leaves the later lateinit
        // bindings unset.
        entityRepo = linker.requestBinding("com.renratia.android.data.repositories.EntityRepository", EntityEntryActivity::class.java, javaClass.classLoader) as Binding<EntityRepository>? ?: return
        entityFieldRepo = linker.requestBinding("com.renratia.android.data.repositories.EntityFieldsCollectionRepository", EntityEntryActivity::class.java, javaClass.classLoader) as Binding<EntityFieldsCollectionRepository>? ?: return
        supertype = linker.requestBinding("members/com.renratia.android.ui.activities.BaseActivity", EntityEntryActivity::class.java, javaClass.classLoader, false, true) as Binding<BaseActivity>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(entityRepo)
        injectMembersBindings.add(entityFieldRepo)
        injectMembersBindings.add(supertype)
    }

    /**
     * Builds an instance with its constructor and injects its members before returning it.
     */
    override fun get(): EntityEntryActivity {
        val result = EntityEntryActivity()
        injectMembers(result)
        return result
    }

    override fun injectMembers(`object`: EntityEntryActivity) {
        `object`.entityRepo = entityRepo.get()
        `object`.entityFieldRepo = entityFieldRepo.get()
        supertype.injectMembers(`object`)
    }
}
