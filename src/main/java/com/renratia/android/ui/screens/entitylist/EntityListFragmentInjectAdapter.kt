/*
 * Injects an EntityListFragment's two fields and then its BaseFragment members. attach must run
 * first: it asks the linker for the Gson, EntityRepository2 and BaseFragment members bindings that
 * the other methods use. get builds a fragment with the no-argument constructor and injects it.
 */
package com.renratia.android.ui.screens.entitylist

/**
 * Dagger binding for [EntityListFragment]; Dagger resolves it by its class name.
 */
@Suppress("UNCHECKED_CAST")
class `EntityListFragment$$InjectAdapter` : dagger.internal.Binding<com.renratia.android.ui.screens.entitylist.EntityListFragment>("com.renratia.android.ui.screens.entitylist.EntityListFragment", "members/com.renratia.android.ui.screens.entitylist.EntityListFragment", false, com.renratia.android.ui.screens.entitylist.EntityListFragment::class.java) {
    private lateinit var entityAwareGsonParser: dagger.internal.Binding<com.google.gson.Gson>
    private lateinit var entityRepository: dagger.internal.Binding<com.renratia.android.data.repositories.EntityRepository2>
    /**
     * A members-only binding, keyed with the "members/" prefix, that sets only the fields
     * BaseFragment declares.
     */
    private lateinit var supertype: dagger.internal.Binding<com.renratia.android.ui.screens.base.fragments.BaseFragment<*>>

    override fun attach(linker: dagger.internal.Linker) {
        entityAwareGsonParser = linker.requestBinding("com.google.gson.Gson", com.renratia.android.ui.screens.entitylist.EntityListFragment::class.java, javaClass.classLoader) as dagger.internal.Binding<com.google.gson.Gson>
        entityRepository = linker.requestBinding("com.renratia.android.data.repositories.EntityRepository2", com.renratia.android.ui.screens.entitylist.EntityListFragment::class.java, javaClass.classLoader) as dagger.internal.Binding<com.renratia.android.data.repositories.EntityRepository2>
        supertype = linker.requestBinding("members/com.renratia.android.ui.screens.base.fragments.BaseFragment", com.renratia.android.ui.screens.entitylist.EntityListFragment::class.java, javaClass.classLoader, false, true) as dagger.internal.Binding<com.renratia.android.ui.screens.base.fragments.BaseFragment<*>>
    }

    /**
     * All three are listed as members-injection dependencies and none as get dependencies, because
     * construction takes no arguments.
     */
    override fun getDependencies(getBindings: MutableSet<dagger.internal.Binding<*>>, injectMembersBindings: MutableSet<dagger.internal.Binding<*>>) {
        injectMembersBindings.add(entityAwareGsonParser)
        injectMembersBindings.add(entityRepository)
        injectMembersBindings.add(supertype)
    }

    override fun get(): com.renratia.android.ui.screens.entitylist.EntityListFragment {
        val result = com.renratia.android.ui.screens.entitylist.EntityListFragment()
        injectMembers(result)
        return result
    }

    override fun injectMembers(instance: com.renratia.android.ui.screens.entitylist.EntityListFragment) {
        // This class's own fields are set before BaseFragment's; if attach has not run, the
        // lateinit fields throw.
        instance.entityAwareGsonParser = entityAwareGsonParser.get()
        instance.entityRepository = entityRepository.get()
        supertype.injectMembers(instance)
    }
}
