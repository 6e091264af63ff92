/*
 * Supplies Dagger with member injection for EntityCreateFragment. attach asks the Linker for
 * bindings for the two repositories, Gson and BaseFragment's members. getDependencies reports all
 * four as member-injection dependencies, and injectMembers assigns the repositories and Gson from
 * their bindings, then passes the object to the BaseFragment binding. attach must run before get
 * or injectMembers, since both dereference the fields it sets.
 */
package com.renratia.android.ui.fragments

import com.google.gson.Gson
import com.renratia.android.data.repositories.EntityFieldsCollectionRepository
import com.renratia.android.data.repositories.EntityRepository
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import dagger.internal.Binding
import dagger.internal.Linker

// Dagger looks this adapter up by its class name.
class `EntityCreateFragment$$InjectAdapter` : Binding<EntityCreateFragment>(
    "com.renratia.android.ui.fragments.EntityCreateFragment",
    "members/com.renratia.android.ui.fragments.EntityCreateFragment",
    false,
    EntityCreateFragment::class.java) {
    /**
     * Stays null until attach sets it.
     */
    private var entityFieldRepo: Binding<EntityFieldsCollectionRepository>? = null
    private var entityRepo: Binding<EntityRepository>? = null
    private var gson: Binding<Gson>? = null
    private var supertype: Binding<BaseFragment<*>>? = null

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // If the linker returns null for any request, attach stops there and the later fields stay
        // null; injectMembers would then throw at the first null with !!.
        entityFieldRepo = linker.requestBinding(
            "com.renratia.android.data.repositories.EntityFieldsCollectionRepository", EntityCreateFragment::class.java,
            javaClass.classLoader) as Binding<EntityFieldsCollectionRepository>? ?: return
        entityRepo = linker.requestBinding(
            "com.renratia.android.data.repositories.EntityRepository", EntityCreateFragment::class.java,
            javaClass.classLoader) as Binding<EntityRepository>? ?: return
        gson = linker.requestBinding(
            "com.google.gson.Gson", EntityCreateFragment::class.java,
            javaClass.classLoader) as Binding<Gson>? ?: return
        // Uses the "members/" key, so this binding injects BaseFragment's fields instead of
        // providing an instance.
        supertype = linker.requestBinding("members/com.renratia.android.ui.screens.base.fragments.BaseFragment",
            EntityCreateFragment::class.java, javaClass.classLoader, false, true) as Binding<BaseFragment<*>>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>?>,
        injectMembersBindings: MutableSet<Binding<*>?>) {
        injectMembersBindings.add(entityFieldRepo)
        injectMembersBindings.add(entityRepo)
        injectMembersBindings.add(gson)
        injectMembersBindings.add(supertype)
    }

    /**
     * Builds a fresh fragment with its no-argument constructor, so it has no "entityType" argument
     * until one is set.
     */
    override fun get(): EntityCreateFragment {
        val result = EntityCreateFragment()
        injectMembers(result)
        return result
    }

    override fun injectMembers(`object`: EntityCreateFragment) {
        `object`.entityFieldRepo = entityFieldRepo!!.get()
        `object`.entityRepo = entityRepo!!.get()
        `object`.gson = gson!!.get()
        // The fragment's own fields are set first, then the superclass's.
        supertype!!.injectMembers(`object`)
    }
}
