/*
 * Supplies and member-injects EntityListFragment. attach resolves bindings for the three
 * repositories and for BaseFragment's members, and getDependencies reports them to the graph.
 * injectMembers copies each repository into the fragment's fields, then lets the BaseFragment
 * binding inject the inherited members. attach must complete before get or injectMembers, since
 * the lateinit bindings are set only there.
 */
package com.renratia.android.ui.screens.entitylist.fragments

import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.data.repositories.FiltersRepository
import com.renratia.android.data.repositories.PipelinesRepository
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import dagger.internal.Binding
import dagger.internal.Linker

/** A [javax.inject.Provider] implementation for [EntityListFragment]. */
class `EntityListFragment$$InjectAdapter` : Binding<EntityListFragment> {

    private lateinit var entityRepository: Binding<EntityRepository2>
    private lateinit var pipelinesRepository: Binding<PipelinesRepository>
    private lateinit var filtersRepository: Binding<FiltersRepository>
    private lateinit var supertype: Binding<BaseFragment<*>>

    /**
     * Registers under both the fragment's provide key and its members key.
     */
    constructor() :
            super("com.renratia.android.ui.screens.entitylist.fragments.EntityListFragment",
            "members/com.renratia.android.ui.screens.entitylist.fragments.EntityListFragment",
            false,
            EntityListFragment::class.java)

    /**
     * If the linker returns null for any binding, attach returns at once, leaving that binding and
     * all later ones unset. The BaseFragment binding is requested by its members key.
     */
    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        entityRepository = linker.requestBinding(
            "com.renratia.android.data.repositories.EntityRepository2",
            EntityListFragment::class.java, javaClass.classLoader
        ) as Binding<EntityRepository2>? ?: return
        pipelinesRepository = linker.requestBinding(
            "com.renratia.android.data.repositories.PipelinesRepository",
            EntityListFragment::class.java, javaClass.classLoader
        ) as Binding<PipelinesRepository>? ?: return
        filtersRepository = linker.requestBinding(
            "com.renratia.android.data.repositories.FiltersRepository",
            EntityListFragment::class.java, javaClass.classLoader
        ) as Binding<FiltersRepository>? ?: return
        supertype = linker.requestBinding(
            "members/com.renratia.android.ui.screens.base.fragments.BaseFragment",
            EntityListFragment::class.java, javaClass.classLoader, false, true
        ) as Binding<BaseFragment<*>>? ?: return
    }

    /**
     * All four are members-injection dependencies. None is needed to construct the fragment, which
     * has a no-argument constructor.
     */
    override fun getDependencies(
        getBindings: MutableSet<Binding<*>>,
        injectMembersBindings: MutableSet<Binding<*>>
    ) {
        injectMembersBindings.add(entityRepository)
        injectMembersBindings.add(pipelinesRepository)
        injectMembersBindings.add(filtersRepository)
        injectMembersBindings.add(supertype)
    }

    override fun get(): EntityListFragment =
        EntityListFragment().also { injectMembers(it) }

    /**
     * The fragment's own repository fields are set first, then the inherited members.
     */
    override fun injectMembers(target: EntityListFragment) {
        target.entityRepository = entityRepository.get()
        target.pipelinesRepository = pipelinesRepository.get()
        target.filtersRepository = filtersRepository.get()
        supertype.injectMembers(target)
    }
}
